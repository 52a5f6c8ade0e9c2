/*
 * Shows a single day label in the corner above the channel column and left of the timeline. The
 * pool holds one view, because at most one is expected on screen.
 */
package cz.garrolix.androidtv.epg.layer

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import cz.garrolix.android.repository.epg2.item.EpgItem.DayItem
import cz.garrolix.androidtv.epg.adapter.EpgViewport
import cz.garrolix.androidtv.epg.item.EpgDayView

class EpgDayLayer(viewport: EpgViewport, parent: ViewGroup) :
    EpgLayer<DayItem, EpgDayView>(viewport, parent) {

    override val hasDynamicCoordinates = true
    override val needsInvalidateOnScroll = true
    override val poolCapacity = 1

    override fun createItemView(context: Context) = EpgDayView(context)

    override fun bindItemView(item: DayItem, view: EpgDayView) {
        view.bind(item)
    }

    /**
     * The area is anchored to the top-left of visibleArea, so it moves with scrolling on both
     * axes. For that reason it is recomputed on every refresh, and the view also receives
     * onScrollChanged.
     */
    override fun computeItemDrawArea(item: DayItem): Rect {
        return Rect(
            viewport.visibleArea.left,
            viewport.visibleArea.top,
            viewport.visibleArea.left + viewport.channelWidthPx,
            viewport.visibleArea.top + viewport.timelineHeightPx
        )
    }
}
