/*
 * Models the items shown in home-screen category rows as a closed hierarchy: poster items
 * (continue-watching and recommendations) and channel items (favorite and last-played). Every item
 * carries its playable, its content, its position within the category, the category id and the
 * category's own position. Channel variants narrow the playable to LivePlayable. Only
 * recommendations can carry a recommendation id. Equality and hashing consider only the concrete
 * class and the playable.
 */
package cz.garrolix.androidtv.homescreen.wrapper

import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable

sealed class CategoryItem(
    open val playable: Playable,
    open val content: Content,
    open val position: Int,
    open val categoryId: String,
    open val categoryPosition: Int,
    open val categoryRecommendationId: String? = null
) {
    sealed class Poster(
        override val playable: Playable,
        override val content: Content,
        override val position: Int,
        override val categoryId: String,
        override val categoryPosition: Int,
        override val categoryRecommendationId: String?
    ): CategoryItem(
        playable = playable,
        content = content,
        position = position,
        categoryId = categoryId,
        categoryPosition = categoryPosition,
        categoryRecommendationId = categoryRecommendationId
) {

        /**
         * Always passes a null recommendation id to the parent, so continue-watching items never
         * carry one.
         */
        class ContinueWatching(
            override val playable: Playable,
            override val content: Content,
            override val position: Int,
            override val categoryId: String,
            override val categoryPosition: Int
        ) : Poster(
            playable = playable,
            content = content,
            position = position,
            categoryId = categoryId,
            categoryPosition = categoryPosition,
            categoryRecommendationId = null
        )

        /**
         * isSeries is kept only here and is ignored by equals and hashCode.
         */
        class Recommendation(
            override val playable: Playable,
            override val content: Content,
            val isSeries: Boolean = false,
            override val position: Int,
            override val categoryId: String,
            override val categoryPosition: Int,
            override val categoryRecommendationId: String?
        ): Poster(
            playable = playable,
            content = content,
            position = position,
            categoryId = categoryId,
            categoryPosition = categoryPosition,
            categoryRecommendationId = categoryRecommendationId
        )
    }


    /**
     * Omits the recommendation id, so channel items keep the parent default of null.
     */
    sealed class Channel(
        override val playable: LivePlayable,
        override val content: Content,
        override val position: Int,
        override val categoryId: String,
        override val categoryPosition: Int,
        ): CategoryItem(
        playable = playable,
        content = content,
        position = position,
        categoryId = categoryId,
        categoryPosition = categoryPosition
    ) {
        class Favorite(
            override val playable: LivePlayable,
            override val content: Content,
            override val position: Int,
            override val categoryId: String,
            override val categoryPosition: Int
        ): Channel(
            playable = playable,
            content = content,
            position = position,
            categoryId = categoryId,
            categoryPosition = categoryPosition
        )

        class LastPlayed(
            override val playable: LivePlayable,
            override val content: Content,
            override val position: Int,
            override val categoryId: String,
            override val categoryPosition: Int
        ): Channel(
            playable = playable,
            content = content,
            position = position,
            categoryId = categoryId,
            categoryPosition = categoryPosition
        )
    }

    /**
     * Two items are equal only when they are the same concrete subclass with equal playables.
     * Content, position and category fields are ignored, so two Favorite items for one channel in
     * different slots compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass keeps a Favorite and a LastPlayed with the same playable unequal.
        if (javaClass != other?.javaClass) return false

        other as CategoryItem

        if (playable != other.playable) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes only the playable, which matches the fields that equals compares.
        return playable.hashCode()
    }
}
