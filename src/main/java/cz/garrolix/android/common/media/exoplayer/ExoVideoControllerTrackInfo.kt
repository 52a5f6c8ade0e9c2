/*
 * Lists the supported track groups of one type from the player's current tracks and derives a
 * locale for each. The order is kept, so while the tracks stay unchanged a position in the locale
 * list selects the same group in ExoVideoControllerTrackSelector.
 */
package cz.garrolix.android.common.media.exoplayer

import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import java.util.Locale

/**
 * The selectable tracks of one kind in the player's current media: one entry per track group, in
 * group order (the index used to select it), as the group's language.
 */
class ExoVideoControllerTrackInfo(
    private val player: Player,
    @Suppress("unused") private val trackSelector: DefaultTrackSelector
) {
    fun getGroups(trackType: TrackType): List<Tracks.Group> =
        player.currentTracks.groups.filter { it.type == trackType.media3TrackType && it.isSupported }

    fun getLocales(trackType: TrackType): List<Locale> =
        getGroups(trackType).map { group ->
            val language = (0 until group.length).firstNotNullOfOrNull { group.getTrackFormat(it).language }
            // A group whose formats have no language, or only an empty one, gives Locale.ROOT.
            if (language.isNullOrEmpty()) Locale.ROOT else Locale.forLanguageTag(language)
        }
}
