package cz.garrolix.androidtv.detail

import cz.garrolix.android.entities.content.ActionType
import cz.garrolix.android.entities.content.ContentAction
import cz.garrolix.android.entities.content.getContentIdValue

private const val BUTTONS_REFRESH_DURATION = 60_000L

/**
 * Maps an action to the detail sub-screen it opens, or null when the action opens none. The flags
 * are checked in order, so an action marked both ways opens MoreInfo.
 */
fun ContentAction.toDetailScreen(): DetailScreen? {
    val arguments = arguments
    val contentIdValue = arguments?.getContentIdValue()

    return when {
        isShowMoreInfo -> DetailScreen.MoreInfo
        isShowEpisodesInfo -> DetailScreen.Episodes
        // A CONTENT action without a readable content id in its arguments falls through to null.
        type == ActionType.CONTENT && contentIdValue != null -> {
            DetailScreen.SimilarShows(contentIdValue)
        }
        else -> null
    }
}
