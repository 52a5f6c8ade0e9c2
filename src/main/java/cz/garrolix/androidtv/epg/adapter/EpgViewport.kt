/*
 * Maps EPG times to horizontal pixel positions at 12 px per minute, offset by the channel header
 * column. It also keeps three rectangles derived from the scroll view's visible area. channelCount
 * should be set before setAreas, because the draw area is clamped to the total height that
 * channelCount implies. setAreas must run before any area is read or getFullyVisibleChannelCount
 * is called.
 */
package cz.garrolix.androidtv.epg.adapter

import android.content.Context
import android.graphics.Rect
import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.androidtv.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.Minutes

// Extension of the draw area above and below the visible area
private const val RENDER_AREA_EXTENSION_VERTICAL_PX = 300

// Extension of the draw area left and right of the visible area
private const val RENDER_AREA_EXTENSION_HORIZONTAL_PX = 450

/**
 * Viewport for the EPG - provides time <-> coordinate mapping and visibility bounds
 */
@Singleton
class EpgViewport @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val timeInfo: TimeInfo,
    private val epgEdgeInfo: EpgEdgeInfo,
) {
    var channelCount = 0

    lateinit var visibleArea: Rect private set

    // Visible area without the channel header column and the timeline
    lateinit var eventsVisibleArea: Rect private set

    /**
     * Visible area widened by 450 px on each side and 300 px above and below, then clamped to the
     * total content width and height.
     */
    lateinit var drawArea: Rect private set

    val channelWidthPx: Int = appContext.resources.getDimensionPixelSize(R.dimen.epg_channel_header_width)

    val channelHeightPx: Int = appContext.resources.getDimensionPixelSize(R.dimen.epg_channel_header_height)

    val timelineHeightPx: Int = appContext.resources.getDimensionPixelSize(R.dimen.epg_hour_height)

    private val minuteWidthPx = 12

    /**
     * Pixel width of the whole EPG time range, computed once from the edges on first use; a
     * 24-hour range gives 1440 * 12 = 17280.
     */
    private val maxTimeToX: Int by lazy {
        val minutes = Minutes.minutesBetween(epgEdgeInfo.leftEdge, epgEdgeInfo.rightEdge).minutes
        minutes * minuteWidthPx
    }

    private fun limitHorizontal(x: Int): Int {
        return x.coerceIn(0, getTotalWidth())
    }

    private fun limitVertical(y: Int): Int {
        return y.coerceIn(0, getTotalHeight())
    }

    fun setAreas(scrollViewArea: Rect) {
        visibleArea = scrollViewArea

        drawArea = Rect(
            /* left = */ limitHorizontal(scrollViewArea.left - RENDER_AREA_EXTENSION_HORIZONTAL_PX),
            /* top = */ limitVertical(scrollViewArea.top - RENDER_AREA_EXTENSION_VERTICAL_PX),
            /* right = */ limitHorizontal(scrollViewArea.right + RENDER_AREA_EXTENSION_HORIZONTAL_PX),
            /* bottom = */ limitVertical(scrollViewArea.bottom + RENDER_AREA_EXTENSION_VERTICAL_PX),
        )

        // Copied so that shifting left and top does not change the caller's rectangle.
        eventsVisibleArea = Rect(scrollViewArea)
        eventsVisibleArea.left += channelWidthPx
        eventsVisibleArea.top += timelineHeightPx
    }

    /**
     * Integer division drops a partly visible row, e.g. 750 px of event height with 100 px rows
     * gives 7.
     */
    fun getFullyVisibleChannelCount(): Int {
        return eventsVisibleArea.height() / channelHeightPx
    }

    fun timeToX(dateTime: DateTime): Int {
        // Minutes from the left edge are clamped to the time range before the header width is
        // added, so any time before the left edge maps to channelWidthPx.
        return channelWidthPx + (Minutes.minutesBetween(epgEdgeInfo.leftEdge, dateTime).minutes * minuteWidthPx)
            .coerceIn(0, maxTimeToX)
    }

    fun xToTime(x: Int): DateTime {
        // Inverse of timeToX: the division truncates, so x = channelWidthPx + 30 gives two minutes
        // after the left edge, and the result is clamped to the edges.
        return epgEdgeInfo.leftEdge.plusMinutes((x - channelWidthPx) / minuteWidthPx)
            .coerceIn(epgEdgeInfo.leftEdge, epgEdgeInfo.rightEdge) as DateTime
    }

    fun liveX(): Int {
        return timeToX(timeInfo.now)
    }

    fun getTotalWidth(): Int {
        return channelWidthPx + timeToX(epgEdgeInfo.rightEdge)
    }

    fun getTotalHeight(): Int {
        return timelineHeightPx + channelCount * channelHeightPx
    }
}
