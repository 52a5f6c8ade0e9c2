/*
 * Builds on the selector's current parameters, so other settings stay, then re-enables the track
 * type and overrides it with the first track of the chosen group.
 */
package cz.garrolix.android.common.media.exoplayer

import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/** Selects the track group at an index (as listed by [ExoVideoControllerTrackInfo]). */
class ExoVideoControllerTrackSelector(private val trackSelector: DefaultTrackSelector) {

    fun selectTrack(player: Player, trackType: TrackType, index: Int) {
        val groups = ExoVideoControllerTrackInfo(player, trackSelector).getGroups(trackType)
        // An index outside the list leaves the selection unchanged.
        val group = groups.getOrNull(index) ?: return
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setTrackTypeDisabled(trackType.media3TrackType, false)
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, 0))
        )
    }
}
