/*
 * Turns playback positions inside the current main ad into one-shot tracking callbacks on its
 * listener. sendTrackingEvents works on percentages of the ad for quartiles, completion and
 * progress offsets. onAdFramePlayed works on raw positions for rewind, first frame and first
 * second, the skip countdown and icons. Every milestone sent is remembered here until clear, which
 * also hides visible icons and resets the countdown.
 */
package cz.garrolix.android.vast.exoplayer.frames_manager

import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd
import cz.garrolix.android.vast.model.VastEvent
import cz.garrolix.android.vast.model.VastEventType
import cz.garrolix.android.vast.model.VastIcon
import org.joda.time.DateTime

private const val FIRST_SECOND_MS = 1000L

/**
 * Follows the playback position (broadcast time, ms) inside the current main ad and reports its
 * milestones once each: first frame and second, quartiles, completion, progress events at their
 * offsets, a rewind (position going back), the remaining skip time and which icons are on screen.
 * [clear] starts over (a new ad).
 */
class AdViewedFramesManager(private val listener: AdViewedFramesListener) {

    interface AdViewedFramesListener : ViewedFramesListener {
        fun getCurrentAd(): VastAd?
        fun getCurrentClientAdIndex(): Int?
        fun getClientAds(): Map<String, List<VastClientAd>>
        fun onRewind()
        fun onFirstQuartilePlayed()
        fun onMidpointPlayed()
        fun onThirdQuartilePlayed()
        fun onCompletelyPlayed()
        fun onProgressDurationPlayed(event: VastEvent)
        fun onSkipTimeChanged(remainingSkipTimeS: Double?)
        fun onIconDisplayed(vastIcon: VastIcon)
        fun onIconHidden(vastIcon: VastIcon)
    }

    private var lastPosition: Long? = null
    /**
     * Position of the first frame; the first second is measured from here, not from the ad start.
     */
    private var firstFramePosition: Long? = null
    private var firstSecondSent = false
    private val sentQuartiles = mutableSetOf<VastEventType>()
    private val sentProgressEvents = mutableSetOf<VastEvent>()
    private var completeSent = false
    private var remainingSkipTimeS: Double? = null
    private val visibleIcons = mutableListOf<VastIcon>()

    fun getRemainingSkipTimeS(): Double? = remainingSkipTimeS

    fun getVisibleIcons(): List<VastIcon> = visibleIcons.toList()

    /** Quartile and progress events of the current ad for the position [broadcastTime]. */
    fun sendTrackingEvents(broadcastTime: DateTime) {
        val ad = listener.getCurrentAd() ?: return
        // While a client ad plays, the main ad's quartiles and progress events are not sent.
        if (listener.getCurrentClientAdIndex() != null) return
        val durationMs = ad.duration.millis
        if (durationMs <= 0) return
        // Example: for a 30 s ad, 8 s in gives 26.7 %, so only the first quartile fires; a jump
        // straight to 80 % fires all three quartiles in one call.
        val percent = (broadcastTime.millis - ad.startTime.millis) * 100.0 / durationMs
        if (percent < 0) return

        // Set.add returns false for a type already sent, which keeps each quartile to a single
        // call.
        if (percent >= 25 && sentQuartiles.add(VastEventType.FIRST_QUARTILE)) listener.onFirstQuartilePlayed()
        if (percent >= 50 && sentQuartiles.add(VastEventType.MIDPOINT)) listener.onMidpointPlayed()
        if (percent >= 75 && sentQuartiles.add(VastEventType.THIRD_QUARTILE)) listener.onThirdQuartilePlayed()
        if (percent >= 100) onCompletelyPlayedEvent()

        // Events compare by value, so progress events with the same type, URL and offset are sent
        // once.
        ad.events
            .filter { it.type == VastEventType.PROGRESS && it.offsetPercent != null }
            .filter { it.offsetPercent!! <= percent && it !in sentProgressEvents }
            .forEach { event ->
                sentProgressEvents.add(event)
                listener.onProgressDurationPlayed(event)
            }
    }

    /** A frame of the current ad at [position] (broadcast time, ms) was shown. */
    fun onAdFramePlayed(position: Long) {
        val ad = listener.getCurrentAd() ?: return

        val last = lastPosition
        // The rewind is reported but tracking goes on from the new position; milestones already
        // sent are not undone.
        if (last != null && position < last) {
            listener.onRewind()
        }
        lastPosition = position

        val first = firstFramePosition
        // The first call only records the position, so the first second needs a later frame at
        // least 1000 ms past it.
        if (first == null) {
            firstFramePosition = position
            listener.onFirstFramePlayed()
        } else if (!firstSecondSent && position - first >= FIRST_SECOND_MS) {
            firstSecondSent = true
            listener.onFirstSecondPlayed()
        }

        updateSkipTime(ad, position)
        updateIcons(ad, position)
    }

    /**
     * Sends completion at most once per ad, whether it is reached at 100 % in sendTrackingEvents
     * or called directly; nothing is sent without a current ad.
     */
    fun onCompletelyPlayedEvent() {
        if (!completeSent && listener.getCurrentAd() != null) {
            completeSent = true
            listener.onCompletelyPlayed()
        }
    }

    fun clear() {
        lastPosition = null
        firstFramePosition = null
        firstSecondSent = false
        sentQuartiles.clear()
        sentProgressEvents.clear()
        completeSent = false
        // The listener hears null only when a countdown was being shown.
        if (remainingSkipTimeS != null) {
            remainingSkipTimeS = null
            listener.onSkipTimeChanged(null)
        }
        visibleIcons.toList().forEach { listener.onIconHidden(it) }
        visibleIcons.clear()
    }

    private fun updateSkipTime(ad: VastAd, position: Long) {
        val skipOffset = ad.skipOffset ?: return
        // Example: with a skip offset of 5 s, a position 2.3 s into the ad leaves 2700 ms,
        // reported as 3.0; from 5 s on the value is 0.0.
        val remainingMs = ad.startTime.millis + skipOffset.millis - position
        // Whole seconds are reported, so the listener is told only when the shown number changes.
        val remainingS = if (remainingMs > 0) Math.ceil(remainingMs / 1000.0) else 0.0
        if (remainingS != remainingSkipTimeS) {
            remainingSkipTimeS = remainingS
            listener.onSkipTimeChanged(remainingS)
        }
    }

    /**
     * An icon shows from its start time inclusive to its end time exclusive. visibleIcons compares
     * icons by value, so a callback fires only when an icon's state changes.
     */
    private fun updateIcons(ad: VastAd, position: Long) {
        ad.icons.forEach { icon ->
            val shouldShow = position >= icon.startTime.millis && position < icon.endTime.millis
            val shown = icon in visibleIcons
            if (shouldShow && !shown) {
                visibleIcons.add(icon)
                listener.onIconDisplayed(icon)
            } else if (!shouldShow && shown) {
                visibleIcons.remove(icon)
                listener.onIconHidden(icon)
            }
        }
    }
}
