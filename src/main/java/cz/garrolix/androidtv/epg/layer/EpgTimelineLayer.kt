package cz.garrolix.androidtv.epg.layer

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup

import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidtv.epg.adapter.EpgViewport
import cz.garrolix.androidtv.epg.item.EpgTimelineView

import kotlin.math.max
import kotlin.math.min

/**
 * Timeline layer class is reponsible for drawing timeline items horizontally at the top of the EPG screen.
 */

class EpgTimelineLayer(viewport: EpgViewport, parent: ViewGroup) : EpgLayer<EpgItem.TimelineItem, EpgTimelineView>(viewport, parent) {
    /**
     * Scrolling alone does not redraw this layer.
     */
    override val needsInvalidateOnScroll = false
    override val poolCapacity = 10
    /**
     * The draw area reads visibleArea.top, so the strip stays pinned to the top while scrolling
     * vertically. Its left edge is clamped to channelWidthPx so it never runs under the channel
     * column, and its right edge is clamped to totalWidth.
     */
    override val hasDynamicCoordinates = true

    override fun createItemView(context: Context): EpgTimelineView = EpgTimelineView(context)

    override fun bindItemView(item: EpgItem.TimelineItem, view: EpgTimelineView) = view.bind(item)

    /**
     * Calculates item view draw area.
     *
     * @param item the [EpgItem] instance.
     */

    override fun computeItemDrawArea(item: EpgItem.TimelineItem): Rect = Rect(
        max(viewport.channelWidthPx, viewport.timeToX(item.drawFrom)),
        viewport.visibleArea.top,
        min(viewport.timeToX(item.drawTo), viewport.getTotalWidth()),
        viewport.visibleArea.top + viewport.timelineHeightPx,
    )
}
