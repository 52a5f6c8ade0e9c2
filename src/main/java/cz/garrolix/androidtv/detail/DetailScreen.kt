/*
 * Closed set of detail sub-screens; only similar shows carry an id.
 */
package cz.garrolix.androidtv.detail

sealed class DetailScreen {

    data object MoreInfo : DetailScreen()
    data class SimilarShows(val id: String) : DetailScreen()
    data object Episodes : DetailScreen()
}
