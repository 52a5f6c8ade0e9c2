/*
 * Lays out programme events in the grid, horizontally by time and vertically by channel. Their
 * areas are computed once, when the view is laid out, because the grid itself scrolls. Their views
 * are still notified on scroll. The layer hands its live view map to the focus manager, routes
 * each view's focus changes and focus searches to that manager, and forwards clicks to the
 * supplied listener.
 */
package cz.garrolix.androidtv.epg.layer

import android.content.Context
import android.graphics.Rect
import android.view.ViewGroup
import cz.garrolix.android.repository.epg2.item.EpgItem.Event
import cz.garrolix.androidtv.epg.adapter.EpgViewport
import cz.garrolix.androidtv.epg.focus.EpgFocusManager
import cz.garrolix.androidtv.epg.focus.EpgFocusManager.LayerListener
import cz.garrolix.androidtv.epg.item.EpgEventView

class EpgEventLayer(
    viewport: EpgViewport,
    parent: ViewGroup,
    private val focusManager: EpgFocusManager,
    private val onEventClickedListener: (Event) -> Unit
) : EpgLayer<Event, EpgEventView>(viewport, parent) {

    override val hasDynamicCoordinates = false
    override val needsInvalidateOnScroll = true
    override val poolCapacity = 1000

    init {
        focusManager.eventLayerListener = object : LayerListener<Event, EpgEventView> {
            // The getter returns usedViews itself rather than a copy, so the focus manager always
            // sees the views currently laid out.
            override val availableViews: Map<Event, EpgViewData<Event, EpgEventView>>
                get() = usedViews
        }
    }

    override fun createItemView(context: Context) =
        EpgEventView(context, focusManager::onFocusChanged, focusManager::onFocusSearch)

    override fun bindItemView(item: Event, view: EpgEventView) {
        view.bind(item)
        // The click listener is replaced on every bind, so a reused view reports the event it
        // currently shows.
        view.setOnClickListener { onEventClickedListener(item) }
    }

    /**
     * The width comes from timeToX(to) minus timeToX(from). An event ending later than it starts
     * therefore gets a proportionally wider cell.
     */
    override fun computeItemDrawArea(item: Event): Rect {
        val yPos = viewport.timelineHeightPx + item.channelIndex * viewport.channelHeightPx
        return Rect(
            viewport.timeToX(item.from),
            yPos,
            viewport.timeToX(item.to),
            yPos + viewport.channelHeightPx
        )
    }
}
