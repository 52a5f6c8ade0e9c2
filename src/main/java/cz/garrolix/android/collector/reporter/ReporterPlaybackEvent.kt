/*
 * Closed set of playback moments. Because the class is sealed, a when over it can cover every
 * subtype without an else branch. Every subtype carries a nullable scopePosition; Seek adds a
 * target position and whether the user caused it, and End adds whether the program finished.
 */
package cz.garrolix.android.collector.reporter

/**
 * A moment of a playback reported in the watching flow; [scopePosition] is the position (ms) in the stream.
 */
sealed class ReporterPlaybackEvent {
    abstract val scopePosition: Long?

    data class StopBeforeStart(override val scopePosition: Long?) : ReporterPlaybackEvent()
    data class PlaybackStartedAfterLiveTimeShiftTransition(override val scopePosition: Long?) : ReporterPlaybackEvent()
    data class Pause(override val scopePosition: Long?) : ReporterPlaybackEvent()
    data class Resume(override val scopePosition: Long?) : ReporterPlaybackEvent()
    data class Seek(override val scopePosition: Long?, val targetPosition: Long?, val isFromUser: Boolean) : ReporterPlaybackEvent()
    data class Shutdown(override val scopePosition: Long?) : ReporterPlaybackEvent()
    data class End(override val scopePosition: Long?, val isProgramFinished: Boolean) : ReporterPlaybackEvent()
}
