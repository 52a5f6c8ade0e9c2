/*
 * Builds the navigation directions that leave the content detail screen, each tied to an action id
 * from R. The more-info and episodes actions carry no arguments. The similar-content action puts
 * its similarContentId string into the arguments bundle under "similarContentId". The private
 * constructor leaves the companion functions as the only way in.
 */
package cz.garrolix.androidtv.eventdetail.content

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cz.garrolix.androidtv.R

class ContentDetailFragmentDirections private constructor() {
    companion object {
        fun actionContentDetailFragmentToMoreInfoDetailFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_contentDetailFragment_to_moreInfoDetailFragment)
        }

        fun actionContentDetailFragmentToEpisodesDetailFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_contentDetailFragment_to_episodesDetailFragment)
        }

        fun actionContentDetailFragmentToSimilarContentFragment(similarContentId: String): NavDirections {
            return ContentDetailFragmentDirections.ActionContentDetailFragmentToSimilarContentFragment(
                similarContentId
            )
        }
    }

    /**
     * Being a data class, two directions with the same content id compare equal. The bundle is
     * rebuilt on each read of arguments.
     */
    private data class ActionContentDetailFragmentToSimilarContentFragment(val similarContentId: String) :
        NavDirections {
        override val actionId: Int
            get() {
                return R.id.action_contentDetailFragment_to_similarContentFragment
            }

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("similarContentId", this.similarContentId)
                return result
            }
    }
}
