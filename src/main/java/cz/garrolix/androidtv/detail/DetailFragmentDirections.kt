/*
 * Builds the navigation actions that leave the detail screen for the similar-content, more-info
 * and episodes screens. Callers use only the companion factories. These return the NavDirections
 * interface and keep the action classes private. Each action pairs a fixed action id with a Bundle
 * that holds its arguments under fixed string keys, and the destination must read them back with
 * the same keys. The Bundle is rebuilt each time arguments is read, so changes made to a returned
 * Bundle are not kept.
 */
package cz.garrolix.androidtv.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.androidtv.R
import java.io.Serializable

/**
 * The private constructor makes the companion the only entry point, and no instance of this class
 * is ever created.
 */
class DetailFragmentDirections private constructor() {

    companion object {
        fun actionDetailFragmentToSimilarContentFragment(similarContentId: String): NavDirections =
            ActionDetailFragmentToSimilarContentFragment(similarContentId)

        fun actionDetailFragmentToMoreInfoFragment(content: Content): NavDirections =
            ActionDetailFragmentToMoreInfoFragment(content)

        /**
         * playCollectorData may be null. A null value is still written to the bundle under its key
         * rather than left out.
         */
        fun actionDetailFragmentToEpisodesInfoFragment(content: Content, detailContext: DetailContext, playCollectorData: PlayCollectorData?):
                NavDirections = ActionDetailFragmentToEpisodesInfoFragment(content, detailContext, playCollectorData)
    }

    /**
     * Because this is a data class, two actions with equal arguments compare equal and have the
     * same hash.
     */
    private data class ActionDetailFragmentToSimilarContentFragment(
        val similarContentId: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_detailFragment_to_similarContentFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The key similarContentId must match the argument name the destination reads.
            result.putString("similarContentId", this.similarContentId)
            return result
        }
    }

    private data class ActionDetailFragmentToMoreInfoFragment(
        val content: Content
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_detailFragment_to_moreInfoFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check runs against the declared Content class, not the runtime object, so every
            // call takes the same branch. If Content implements both interfaces, Parcelable is
            // chosen.
            if (Parcelable::class.java.isAssignableFrom(Content::class.java)) {
                result.putParcelable("content", this.content as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Content::class.java)) {
                result.putSerializable("content", this.content as Serializable)
            } else {
                // This is reached only if Content implements neither interface. The failure
                // appears when arguments is read, not when the action is created.
                throw UnsupportedOperationException(Content::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionDetailFragmentToEpisodesInfoFragment(
        val content: Content,
        val detailContext: DetailContext,
        val playCollectorData: PlayCollectorData?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_detailFragment_to_episodesInfoFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Content::class.java)) {
                result.putParcelable("content", this.content as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Content::class.java)) {
                result.putSerializable("content", this.content as Serializable)
            } else {
                throw UnsupportedOperationException(Content::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // DetailContext goes through the same selection as content, under its own key.
            if (Parcelable::class.java.isAssignableFrom(DetailContext::class.java)) {
                result.putParcelable("detailContext", this.detailContext as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DetailContext::class.java)) {
                result.putSerializable("detailContext", this.detailContext as Serializable)
            } else {
                throw UnsupportedOperationException(DetailContext::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(PlayCollectorData::class.java)) {
                // The nullable cast lets a null playCollectorData through, so the key is present
                // with a null value.
                result.putParcelable("playCollectorData", this.playCollectorData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlayCollectorData::class.java)) {
                result.putSerializable("playCollectorData", this.playCollectorData as Serializable?)
            } else {
                throw UnsupportedOperationException(PlayCollectorData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
