/*
 * Moves D-pad focus between the event views of an EPG grid and scrolls the grid when needed.
 * onFocusSearch works out a target from the views the event layer has laid out. A found target is
 * returned, sometimes after a scroll. A missing one triggers a scroll and is kept as
 * pendingNextFocusItem while scrollView is returned, until requestPendingFocusIfNeeded resolves it
 * against the new views. lastHorizontalFocusedArea keeps the column of the last horizontal move,
 * so vertical moves follow a steady x line. eventLayerListener must be assigned before any search,
 * and the scroll view reads this state through the listener installed in init.
 */
package cz.garrolix.androidtv.epg.focus

import android.graphics.Rect
import android.view.View
import cz.garrolix.android.common.extensions.overlapsInclusive
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidtv.epg.EpgScrollView
import cz.garrolix.androidtv.epg.adapter.EpgViewport
import cz.garrolix.androidtv.epg.item.EpgEventView
import cz.garrolix.androidtv.epg.item.EpgItemView
import cz.garrolix.androidtv.epg.layer.EpgViewData
import timber.log.Timber

class EpgFocusManager(
        private val viewport: EpgViewport,
        private val scrollView: EpgScrollView,
        private val focusedItemHolder: EpgFocusedItemHolder,
        private val adapterListener: AdapterListener
) {

    companion object {
        /**
         * Share of the visible events width treated as an edge band: with a 1000 px wide area, a
         * horizontal target within 200 px of the edge it moves toward makes the grid scroll first.
         */
        private const val EDGE_FOCUS_BEFORE_SCROLL_FRACTION = 0.2f
        /**
         * Share of the visible width that the focus line for vertical moves keeps away from each
         * visible edge.
         */
        private const val EDGE_FOCUSED_LINE_X_FRACTION = 0.2f
    }

    interface AdapterListener {
        fun getChannelItem(channelIndex: Int): EpgItem.ChannelItem?
        fun onFocusedItemChanged(previousItem: EpgItem.Event?, currentItem: EpgItem.Event?)
    }

    interface LayerListener<I : EpgItem, V : EpgItemView<I>> {
        val availableViews: Map<I, EpgViewData<I, V>>
    }

    /**
     * Set when a search finds no target; cleared by requestPendingFocusIfNeeded once a view is
     * resolved, or by a later search that finds a known target.
     */
    var pendingNextFocusItem: EpgNextFocus.Unknown? = null
    var lastFocusedItem: EpgItem.Event? = null
        private set
    /**
     * Draw area of the last event reached horizontally or by pending resolution; while null,
     * computeFocusedLineX returns 0.
     */
    private var lastHorizontalFocusedArea: Rect? = null

    /**
     * While true, onFocusSearch returns null at once and the scroll view listener reports a jump
     * in progress.
     */
    var isPerformingJump = false
    /**
     * Accessed by searches, the scroll view listener and pending resolution, so reading it before
     * assignment throws.
     */
    lateinit var eventLayerListener: LayerListener<EpgItem.Event, EpgEventView>

    init {
        scrollView.focusListener = setupScrollViewListener()
    }

    /**
     * Returns the view that should take focus, or null to keep focus where it is: during a jump,
     * when the current item stays visible after scrolling, or when a horizontal target is still
     * too close to the edge after a scroll.
     */
    fun onFocusSearch(item: EpgItem.Event, direction: EpgDirection): View? {
        Timber.d("#FocusSearch searching focus of $item -> $direction")

        if (isPerformingJump) {
            return null
        }

        val nextFocus = computeNextFocus(item, direction)
        return when (nextFocus) {
            is EpgNextFocus.Known -> onNextFocusFound(nextFocus, direction)
            is EpgNextFocus.Unknown -> onNextFocusNotFound(nextFocus, item, direction)
        }
    }

    /**
     * Vertical targets are centred by a smooth scroll and returned as they are. Horizontal targets
     * inside the edge band first scroll one jump and are refused if the predicted area would still
     * leave them in the band. Only horizontal moves update lastHorizontalFocusedArea.
     */
    private fun onNextFocusFound(nextFocus: EpgNextFocus.Known, direction: EpgDirection): View? {
        pendingNextFocusItem = null
        if (direction.isVertical) {
            scrollVerticallyAndCenterArea(nextFocus.area)
            return nextFocus.view
        }
        if (needsHorizontalScroll(nextFocus.area, direction)) {
            scrollView.scrollInDirection(direction)
            if (!canFocusNextHorizontalItem(nextFocus.area, direction)) {
                return null
            }
        }
        lastHorizontalFocusedArea = nextFocus.area
        return nextFocus.view
    }
    /**
     * Example: a visible area from 200 to 1200 gives a 200 px band, so a LEFT target needs a
     * scroll if its right edge is below 400, and a RIGHT target if its left edge is past 1000.
     */
    private fun needsHorizontalScroll(nextArea: Rect, direction: EpgDirection): Boolean {
        val normalRatioWidth = viewport.eventsVisibleArea.width() * EDGE_FOCUS_BEFORE_SCROLL_FRACTION
        val normalLeftX = viewport.eventsVisibleArea.left + normalRatioWidth
        val normalRightX = viewport.eventsVisibleArea.right - normalRatioWidth
        return if (direction == EpgDirection.LEFT) {
            nextArea.right < normalLeftX
        } else {
            nextArea.left > normalRightX
        }
    }

    /**
     * Predicts the visible area after one getNextJumpDiff scroll, clamped between the channel
     * column width and the total width. It accepts the target if it lies clear of that area's edge
     * band, or if it sits within the band from the start or end of the content, where no further
     * scroll is possible.
     */
    private fun canFocusNextHorizontalItem(nextArea: Rect, direction: EpgDirection): Boolean {
        val expectedScrollDp = scrollView.getNextJumpDiff(direction)
        val scrollDpWithDirection = if (direction == EpgDirection.LEFT) -expectedScrollDp else expectedScrollDp
        val targetAreaLeft = (viewport.eventsVisibleArea.left + scrollDpWithDirection).coerceIn(viewport.channelWidthPx, viewport.getTotalWidth())
        val targetAreaRight = (viewport.eventsVisibleArea.right + scrollDpWithDirection).coerceIn(viewport.channelWidthPx, viewport.getTotalWidth())
        val targetAreaWidth = (targetAreaRight - targetAreaLeft).toFloat()
        val normalRatioWidth = targetAreaWidth * EDGE_FOCUS_BEFORE_SCROLL_FRACTION

        if (direction == EpgDirection.LEFT) {
            if (nextArea.left <= normalRatioWidth || nextArea.right >= targetAreaLeft + normalRatioWidth) {
                return true
            }
        } else {
            if (nextArea.right >= viewport.getTotalWidth() - normalRatioWidth || nextArea.left <= targetAreaRight - normalRatioWidth) {
                return true
            }
        }
        return false
    }
    /**
     * Example: centreY 900, channel height 100 and a 600 px events area give 900 - 100 - 300 =
     * 500. The result is clamped to [0, totalHeight - visibleHeight] so the scroll never passes
     * the content.
     */
    private fun scrollVerticallyAndCenterArea(nextArea: Rect) {
        val nextAreaY = (nextArea.centerY() + -viewport.channelHeightPx - viewport.eventsVisibleArea.height() / 2)
                .coerceAtLeast(0)
                .coerceAtMost(viewport.getTotalHeight() - viewport.visibleArea.height())
        scrollView.smoothScrollTo2(y = nextAreaY)
    }

    /**
     * Scrolls one jump even when no target is known. If the current item will still be visible, it
     * keeps focus (null). Otherwise the target is kept as pending and scrollView takes focus.
     */
    private fun onNextFocusNotFound(nextFocus: EpgNextFocus.Unknown, item: EpgItem.Event, direction: EpgDirection): View? {
        scrollView.scrollInDirection(direction)
        val currentViewData = eventLayerListener.availableViews[item]
        if (currentViewData != null && wouldBeItemVisibleAfterScroll(currentViewData.drawArea, direction)) {
            return null
        }
        pendingNextFocusItem = nextFocus
        return scrollView
    }

    /**
     * Shifts a copy of the visible events area by one jump. Its edges are clamped between the
     * timeline height or the channel width and the total size, and the item's area is then tested
     * for inclusive overlap.
     */
    private fun wouldBeItemVisibleAfterScroll(itemArea: Rect, direction: EpgDirection): Boolean {
        val scrollDp = scrollView.getNextJumpDiff(direction)
        val copy = Rect(viewport.eventsVisibleArea)

        when (direction) {
            EpgDirection.UP, EpgDirection.DOWN -> {
                val scrollDpWithDirection = if (direction == EpgDirection.UP) -1 else 1
                copy.bottom = (copy.bottom + scrollDpWithDirection * scrollDp).coerceIn(viewport.timelineHeightPx, viewport.getTotalHeight())
                copy.top = (copy.top + scrollDpWithDirection * scrollDp).coerceIn(viewport.timelineHeightPx, viewport.getTotalHeight())
            }
            EpgDirection.LEFT, EpgDirection.RIGHT -> {
                val scrollDpWithDirection = if (direction == EpgDirection.LEFT) -1 else 1
                copy.left = (copy.left + scrollDpWithDirection * scrollDp).coerceIn(viewport.channelWidthPx, viewport.getTotalWidth())
                copy.right = (copy.right + scrollDpWithDirection * scrollDp).coerceIn(viewport.channelWidthPx, viewport.getTotalWidth())
            }
        }
        return overlapsInclusive(copy, itemArea)
    }

    private fun computeNextFocus(item: EpgItem.Event, direction: EpgDirection): EpgNextFocus {
        // A focused item that is not among the laid-out views cannot be measured, so its neighbour
        // is treated as unknown.
        val currentViewData = eventLayerListener.availableViews[item] ?: return EpgNextFocus.Unknown.Directional(item, direction)
        val nextFocus = when (direction) {
            EpgDirection.UP,
            EpgDirection.DOWN -> computeNextVerticalFocus(item, currentViewData, direction)
            EpgDirection.LEFT,
            EpgDirection.RIGHT -> computeNextHorizontalFocus(item, currentViewData, direction)
        }
        Timber.d("#FocusSearch compute next focus -> $nextFocus")
        return nextFocus
    }

    /**
     * Picks, within the same channel, the view whose left edge is the nearest one to the left or
     * right of the focused view's left edge.
     */
    private fun computeNextHorizontalFocus(item: EpgItem.Event, focusedViewData: EpgViewData<EpgItem.Event, EpgEventView>, direction: EpgDirection): EpgNextFocus {
        val views = eventLayerListener.availableViews

        var nextViewData = views
                .filter { it.key.channelIndex == item.channelIndex }
                .let { filteredViews ->
                    if (direction == EpgDirection.LEFT) {
                        filteredViews
                                .filter { it.value.drawArea.left < focusedViewData.drawArea.left }
                                .maxByOrNull { it.value.drawArea.left }
                    } else {
                        filteredViews
                                .filter { it.value.drawArea.left > focusedViewData.drawArea.left }
                                .minByOrNull { it.value.drawArea.left }
                    }
                }

        return nextViewData?.let {
            EpgNextFocus.Known(it.key, it.value.view, it.value.drawArea)
        } ?: EpgNextFocus.Unknown.Directional(item, direction)
    }

    private fun computeNextVerticalFocus(item: EpgItem.Event, focusedViewData: EpgViewData<EpgItem.Event, EpgEventView>, direction: EpgDirection): EpgNextFocus {
        // Going UP on the first channel or DOWN on the last one returns the current item as Known,
        // so focus stays and the view is only re-centred vertically.
        val shouldNotPerformNormalSearch = (direction == EpgDirection.UP && item.channelIndex == 0)
                || (direction == EpgDirection.DOWN && item.channelIndex >= viewport.channelCount - 1)
        if (shouldNotPerformNormalSearch) {
            return EpgNextFocus.Known(item, focusedViewData.view, focusedViewData.drawArea)
        }

        // find next view with matching x in required direction
        val views = eventLayerListener.availableViews
        // Candidates are the views whose horizontal span contains the focus line; of those, the
        // nearest row above or below by top edge wins.
        var nextViewData = views
                .filter {
                    val viewData = it.value
                    val start = viewData.drawArea.left
                    val end = viewData.drawArea.right
                    val lineX = computeFocusedLineX()
                    start <= lineX && end >= lineX
                }
                .also {
                    Timber.d("#FocusSearch $direction matched ${it.size}")
                }
                .let {
                    if (direction == EpgDirection.UP) {
                        it.filter { it.value.drawArea.top < focusedViewData.drawArea.top }.also {
                            Timber.d("#FocusSearch $direction #2 matched ${it.size}")
                        }.maxByOrNull { it.value.drawArea.top }
                    } else {
                        it.filter { it.value.drawArea.top > focusedViewData.drawArea.top }.also {
                            Timber.d("#FocusSearch $direction #2 matched ${it.size}")
                        }.minByOrNull { it.value.drawArea.top }.also {
                            Timber.d("#FocusSearch matched item ${it?.value?.drawArea}")
                        }
                    }
                }
        return nextViewData
                ?.let {
                    EpgNextFocus.Known(it.key, it.value.view, it.value.drawArea)
                } ?: EpgNextFocus.Unknown.Directional(item, direction)
    }

    /**
     * Starts from viewport.liveX() and falls back to the centre of the last horizontal area when
     * the live x is outside it. When the line is more than the inset from both content ends, it is
     * clamped into the visible area shrunk by the inset. Example: visible 200..1200 with a 200 px
     * inset moves a line at 1300 to 1000.
     */
    private fun computeFocusedLineX(): Int {
        val lastHorizontalFocusedArea = lastHorizontalFocusedArea ?: return 0
        var focusedLineX = viewport.liveX()

        if (focusedLineX !in lastHorizontalFocusedArea.left..lastHorizontalFocusedArea.right) {
            // fall back to the center of the last horizontally focused area
            focusedLineX = lastHorizontalFocusedArea.centerX()
        }

        // ensure that the focused x is at least EDGE_FOCUSED_LINE_X_FRACTION from the edges
        val edgeInset = viewport.eventsVisibleArea.width() * EDGE_FOCUSED_LINE_X_FRACTION
        if (focusedLineX < viewport.getTotalWidth() - edgeInset && focusedLineX > edgeInset) {
            focusedLineX = focusedLineX.coerceIn((viewport.eventsVisibleArea.left + edgeInset).toInt(), (viewport.eventsVisibleArea.right - edgeInset).toInt())
        }
        return focusedLineX
    }

    /**
     * Losing focus clears the holder but keeps lastFocusedItem, so the scroll view can hand focus
     * back to that event later.
     */
    fun onFocusChanged(item: EpgItem.Event, hasFocus: Boolean) {
        val previousFocusedItem = focusedItemHolder.focusedItem
        if (hasFocus) {
            lastFocusedItem = item
            focusedItemHolder.focusedItem = item
            adapterListener.onFocusedItemChanged(previousFocusedItem, item)
        } else {
            focusedItemHolder.focusedItem = null
            adapterListener.onFocusedItemChanged(previousFocusedItem, null)
        }
    }

    private fun setupScrollViewListener(): EpgScrollViewFocusListener {
        return object : EpgScrollViewFocusListener {
            /**
             * Null when no event has been focused yet or when its view is not laid out.
             */
            override fun getLastFocusedItem(): View? {
                val lastFocusedItem = this@EpgFocusManager.lastFocusedItem ?: return null
                return this@EpgFocusManager.eventLayerListener.availableViews[lastFocusedItem]?.view
            }

            override fun hasPendingFocusedItem(): Boolean {
                return this@EpgFocusManager.pendingNextFocusItem != null
            }

            override fun isPerformingJump(): Boolean {
                return this@EpgFocusManager.isPerformingJump
            }
        }
    }

    /**
     * Meant to run after a scroll has changed the laid-out views. When no view is found, the
     * pending target stays set and a later call tries again. Focus is requested only if the grid
     * already holds it; otherwise the view is just remembered as lastFocusedItem.
     */
    fun requestPendingFocusIfNeeded() {
        val pendingFocus = pendingNextFocusItem ?: return
        computeNextPendingFocus(pendingFocus)?.let {
            if (canRequestFocus()) {
                it.view.requestFocus()
            } else {
                lastFocusedItem = it.item
            }
            lastHorizontalFocusedArea = it.drawArea
            pendingNextFocusItem = null
        }
    }

    /**
     * True when the scroll view has focus or the holder records a focused event.
     */
    fun canRequestFocus(): Boolean = scrollView.hasFocus() || focusedItemHolder.focusedItem != null

    /**
     * Looks only at views that overlap the visible events area. It aims at the pending channel,
     * else the last focused channel, else 0, and at the pending time's x, else the focus line.
     * Example: channel 3 with 100 px rows and a 50 px timeline gives aimedY 350.
     */
    private fun computeNextPendingFocus(pendingFocus: EpgNextFocus.Unknown): EpgViewData<EpgItem.Event, EpgEventView>? {
        val eventViews = eventLayerListener.availableViews.values.filter {
            overlapsInclusive(it.drawArea, viewport.eventsVisibleArea)
        }

        val aimedChannelIndex = pendingFocus.channelIndex ?: lastFocusedItem?.channelIndex ?: 0
        val aimedTime = pendingFocus.time
        val aimedX = aimedTime?.let { viewport.timeToX(it) } ?: computeFocusedLineX()
        val aimedY = aimedChannelIndex * viewport.channelHeightPx + viewport.timelineHeightPx
        return EpgClosestViewFinder(eventViews, aimedX, aimedY, aimedChannelIndex)
                .find(pendingFocus.closestViewFilter)
    }
}
