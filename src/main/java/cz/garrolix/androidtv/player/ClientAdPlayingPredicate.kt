/*
 * Returns true only when a playback exists and its playable is an ad; a null playback gives false.
 */
package cz.garrolix.androidtv.player

import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.entities.playable.AdPlayable

object ClientAdPlayingPredicate : (Playback?) -> Boolean {
    override operator fun invoke(playback: Playback?) = playback?.playable is AdPlayable
}
