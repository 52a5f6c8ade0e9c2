/*
 * Models the cells of the track selection grid: audio and subtitle entries that know whether they
 * are in use, a heading, and an empty placeholder.
 */
package cz.garrolix.android.common.media.model

import java.util.Locale

/** An entry of the track selection grid. */
abstract class Track {
    abstract val isSelected: Boolean

    /** Whether the entry shows the check mark (the track in use). */
    val isChecked: Boolean get() = isSelected
}

/** An audio track of the playback: its [index] among the player's audio tracks and language. */
data class AudioTrack(
    val index: Int,
    val locale: Locale?,
    override val isSelected: Boolean,
) : Track()

/**
 * Subtitle entries: a Disabled entry that turns subtitles off, and Enabled entries that each carry
 * an index and a locale.
 */
sealed class SubtitleTrack : Track() {
    /** The "off" entry. */
    data class Disabled(override val isSelected: Boolean) : SubtitleTrack()

    data class Enabled(
        val index: Int,
        val locale: Locale?,
        override val isSelected: Boolean,
    ) : SubtitleTrack()
}

/** The heading of the grid. */
data class TrackTitle(val title: String)

/** A placeholder cell of the grid. */
object TrackEmpty
