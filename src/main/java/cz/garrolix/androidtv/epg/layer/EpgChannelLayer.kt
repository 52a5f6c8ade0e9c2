/*
 * Places one channel header per row in a column pinned to the left edge of the visible area, below
 * the timeline. The x position follows visibleArea.left, so the coordinates are dynamic and are
 * recomputed on each refresh. Scroll callbacks are not sent to these views.
 */
package cz.garrolix.androidtv.epg.layer

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import cz.garrolix.android.repository.epg2.item.EpgItem.ChannelItem
import cz.garrolix.androidtv.epg.adapter.EpgViewport
import cz.garrolix.androidtv.epg.item.EpgChannelView

class EpgChannelLayer(viewport: EpgViewport, parent: ViewGroup) :
    EpgLayer<ChannelItem, EpgChannelView>(viewport, parent) {

    override val hasDynamicCoordinates = true
    override val needsInvalidateOnScroll = false
    /**
     * Up to 25 released header views are kept for reuse.
     */
    override val poolCapacity = 25

    override fun createItemView(context: Context) = EpgChannelView(context)

    override fun bindItemView(item: ChannelItem, view: EpgChannelView) {
        view.bind(item)
    }

    override fun computeItemDrawArea(item: ChannelItem): Rect {
        // With timelineHeightPx 60, channelHeightPx 80 and channelIndex 2, yPos = 60 + 160 = 220.
        val yPos = viewport.timelineHeightPx + item.channelIndex * viewport.channelHeightPx
        return Rect(
            viewport.visibleArea.left,
            yPos,
            viewport.visibleArea.left + viewport.channelWidthPx,
            yPos + viewport.channelHeightPx
        )
    }
}
