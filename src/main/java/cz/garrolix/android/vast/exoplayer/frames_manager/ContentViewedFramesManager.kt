/*
 * Sends the programme's first frame and first second to its listener once each, timed by broadcast
 * time, until clear.
 */
package cz.garrolix.android.vast.exoplayer.frames_manager

import org.joda.time.DateTime

private const val FIRST_SECOND_MS = 1000L

/**
 * Watches the programme (not ads) for audience measurement: reports the first frame, then the
 * first full second, once per programme (until [clear]).
 */
class ContentViewedFramesManager(private val listener: ContentViewedFramesListener) {

    interface ContentViewedFramesListener : ViewedFramesListener

    private var firstFrameTime: DateTime? = null
    private var firstSecondSent = false

    fun sendTrackingEvents(broadcastTime: DateTime) {
        val first = firstFrameTime
        if (first == null) {
            firstFrameTime = broadcastTime
            listener.onFirstFramePlayed()
            // The first call only records the time; the first second needs a later call at least
            // 1000 ms after it.
            return
        }
        if (!firstSecondSent && broadcastTime.millis - first.millis >= FIRST_SECOND_MS) {
            firstSecondSent = true
            listener.onFirstSecondPlayed()
        }
    }

    fun clear() {
        firstFrameTime = null
        firstSecondSent = false
    }
}
