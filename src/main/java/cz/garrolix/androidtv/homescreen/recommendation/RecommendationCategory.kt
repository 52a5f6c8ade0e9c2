/*
 * Holds one recommendation category together with its index and its poster items.
 */
package cz.garrolix.androidtv.homescreen.recommendation

import cz.garrolix.androidtv.content.ContentCategoryWrapper
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem

data class RecommendationCategory(
        val contentCategory: ContentCategoryWrapper,
        val index: Int,
        val items: List<CategoryItem.Poster.Recommendation>,
) {

    /**
     * Equality compares only the category id, so two instances with a different index or different
     * items still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendationCategory) return false
        if (this.contentCategory.id != other.contentCategory.id) return false
        return true
    }

    override fun hashCode(): Int {
        return contentCategory.hashCode()
    }
}
