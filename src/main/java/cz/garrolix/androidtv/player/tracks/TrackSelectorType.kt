/*
 * Picks between the subtitle and audio track lists for TrackFragment.
 */
package cz.garrolix.androidtv.player.tracks

enum class TrackSelectorType {
    SUBTITLES,
    AUDIO,
}
