/*
 * Turns the player's position into broadcast wall-clock time, using the current window's start
 * time.
 */
package cz.garrolix.android.vast

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer

/**
 * Wall-clock time (epoch ms) of the current position, from the stream's program date time (the
 * window start); -1 when the stream has none, null with nothing loaded.
 */
fun ExoPlayer.getBroadcastPositionMs(): Long? {
    val timeline = currentTimeline
    if (timeline.isEmpty) return null
    val window = timeline.getWindow(currentMediaItemIndex, Timeline.Window())
    if (window.windowStartTimeMs == C.TIME_UNSET) return -1L
    // Example: a window start of T and a position of 90 000 ms give T + 90 000.
    return window.windowStartTimeMs + currentPosition
}
