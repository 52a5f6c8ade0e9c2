/*
 * Three states of a break's transition jingle; only Ready carries the client ad to play.
 */
package cz.garrolix.android.vast

import cz.garrolix.android.vast.model.VastClientAd

/** The transition jingle of the current break: none, loaded and ready, or playing. */
sealed class TransitionJingle {
    data object Empty : TransitionJingle()
    data class Ready(val transitionJingle: VastClientAd) : TransitionJingle()
    data object InProgress : TransitionJingle()
}
