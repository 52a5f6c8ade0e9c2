/*
 * Holds the track grid's rows: one TrackTitle at position 0 followed by the tracks, all replaced
 * at once by setupData.
 */
package cz.garrolix.androidtv.player.tracks.grid

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PresenterSelector
import cz.garrolix.android.common.media.model.Track
import cz.garrolix.android.common.media.model.TrackTitle

class TrackGridAdapter(presenterSelector: PresenterSelector) :
    ArrayObjectAdapter(presenterSelector) {

    fun setupData(title: TrackTitle, tracks: List<Track>) {
        // Clearing first keeps exactly one title at index 0 across repeated calls.
        clear()
        add(0, title)
        addAll(1, tracks)
        notifyChanged()
    }
}
