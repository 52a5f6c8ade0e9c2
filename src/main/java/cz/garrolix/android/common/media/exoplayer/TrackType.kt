/*
 * Maps each user-selectable track kind to the Media3 track type used to filter track groups.
 */
package cz.garrolix.android.common.media.exoplayer

import androidx.media3.common.C

/** Track kinds the user can choose, with their Media3 track type. */
enum class TrackType(val media3TrackType: Int) {
    AUDIO(C.TRACK_TYPE_AUDIO),
    SUBTITLE(C.TRACK_TYPE_TEXT),
}
