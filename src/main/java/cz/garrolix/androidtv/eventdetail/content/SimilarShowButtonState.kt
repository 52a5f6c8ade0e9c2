/*
 * Caches the similar-shows lookup in one of three states: not yet tried, tried without a usable
 * action, or found with its button.
 */
package cz.garrolix.androidtv.eventdetail.content

import cz.garrolix.androidtv.eventdetail.buttons.ContentActionButton

@Deprecated("Used only for backward compatibility of some VODs, after that can be removed.")
sealed class SimilarShowButtonState {
    data class Button(val button: ContentActionButton) : SimilarShowButtonState()
    object NotLoaded : SimilarShowButtonState()
    object None : SimilarShowButtonState()
}
