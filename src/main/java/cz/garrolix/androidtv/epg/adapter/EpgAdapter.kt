package cz.garrolix.androidtv.epg.adapter

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cz.garrolix.android.common.extensions.isEqualOrBefore
import cz.garrolix.android.common.extensions.isIn
import cz.garrolix.android.common.rx.plusAssign
import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.repository.channel.ChannelPositionUtil
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.epg2.Epg2Repository
import cz.garrolix.android.repository.epg2.EpgRequestChunk
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.android.repository.epg2.item.EpgItem.ChannelItem
import cz.garrolix.android.repository.epg2.item.EpgItem.Event
import cz.garrolix.android.repository.epg2.item.EpgItem.TimelineItem
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.epg.EpgScrollView
import cz.garrolix.androidtv.epg.detail.EpgDetail
import cz.garrolix.androidtv.epg.focus.EpgFocusManager
import cz.garrolix.androidtv.epg.focus.EpgFocusedItemHolder
import cz.garrolix.androidtv.epg.focus.EpgNextFocus.Unknown.Jump
import cz.garrolix.androidtv.epg.layer.EpgChannelLayer
import cz.garrolix.androidtv.epg.layer.EpgDayLayer
import cz.garrolix.androidtv.epg.layer.EpgEventLayer
import cz.garrolix.androidtv.epg.layer.EpgLayer
import cz.garrolix.androidtv.epg.layer.EpgTimelineLayer
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import timber.log.Timber

// Time to full refresh
private const val EPG_ADAPTER_FULL_REFRESH_MS = 20_000L

/**
 * The EPG UI is composed of four layers.
 * Layer [eventLayer] draws events and makes sure focus is set up correctly.
 * Layers [channelLayer], [timelineLayer] and [dayLayer] may be drawn in front - draws static UI not to be affected by scrolling.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class EpgAdapter @AssistedInject constructor(
    @Assisted private val liveIndicator: ViewGroup,
    @Assisted private val scrollView: EpgScrollView,
    @Assisted private val layerContainer: FrameLayout,
    // The EPG detail takes care of updating the UI according to the focused item.
    // It is implemented separately because the EPG detail is not necessarily in
    // the same view hierarchy as the rest of the EPG.
    @Assisted private val detail: EpgDetail?,
    @Assisted private val onEventClickedListener: ((EpgItem.Event) -> Unit),
    @Assisted private val onLoadedStateChanged: ((Boolean) -> Unit),
    @Assisted private val initialConfiguration: EpgAdapterConfiguration?,
    @Assisted private val epg2Repository: Epg2Repository,
    private val channelPositions: ChannelPositions,
    private val channelPositionUtil: ChannelPositionUtil,
    private val viewport: EpgViewport,
    private val epgEdgeInfo: EpgEdgeInfo,
    private val timeInfo: TimeInfo,
    private val pinBus: PinBus,
    @ApplicationContext private val appContext: Context,
) {

    private var fullEpgRefreshJob: Job? = null  // Scheduled full EPG refresh
    private var isInitialized: Boolean = false
    // State interconnecting focus between adjacent elements
    private val focusedItemHolder = EpgFocusedItemHolder()
    private val focusManager = EpgFocusManager(viewport, scrollView, focusedItemHolder, createFocusManagerListener())

    // Layers
    private val eventLayer = EpgEventLayer(viewport, layerContainer, focusManager, onEventClickedListener)
    private val channelLayer = EpgChannelLayer(viewport, layerContainer)
    private val timelineLayer = EpgTimelineLayer(viewport, layerContainer)
    private val dayLayer = EpgDayLayer(viewport, layerContainer)
    private val layers: List<EpgLayer<out EpgItem, *>> = listOf(eventLayer, channelLayer, timelineLayer, dayLayer)

    private val uiDisposables = CompositeDisposable() // Disposables related to UI events of the scroll view, detail etc.

    private fun buildTimelineElements(): List<EpgItem.TimelineItem> {
        val list = mutableListOf<EpgItem.TimelineItem>()
        // One item every 30 minutes from leftEdge to rightEdge, both inclusive. The right edge
        // gets its own type only if it lies an exact multiple of 30 minutes from the left edge.
        var dt: DateTime = epgEdgeInfo.leftEdge
        while (dt.isEqualOrBefore(epgEdgeInfo.rightEdge)) {
            val type = when {
                dt.isEqual(epgEdgeInfo.leftEdge) -> TimelineItem.Type.LEFT_EDGE
                dt.isEqual(epgEdgeInfo.rightEdge) -> TimelineItem.Type.RIGHT_EDGE
                else -> TimelineItem.Type.REGULAR
            }
            list.add(EpgItem.TimelineItem(dt, type))
            dt = dt.plusMinutes(30)
        }
        return list
    }

    // Values created once; these are intended to be static
    private val timelineElements: List<EpgItem.TimelineItem> = buildTimelineElements()
    /**
     * A single mutable item, updated in place by the scroll listener.
     */
    private val dayElement = listOf(EpgItem.DayItem(timeInfo.now))  // Time will be updated on scroll changes
    /**
     * Displayed positions are 1-based, while channelIndex is 0-based.
     */
    private val channelElements = epg2Repository.channels.mapIndexed { index, channel ->
        ChannelItem(channel, index, channelPositionUtil.getDisplayedPosition(channel, index + 1))
    }

    /**
     * Runs on the main thread, because refreshLayers touches views.
     */
    private val epgAdapterScope = CoroutineScope(Dispatchers.Main)

    @AssistedFactory
    interface Factory {
        fun create(
            liveIndicator: @JvmSuppressWildcards ViewGroup,
            scrollView: @JvmSuppressWildcards EpgScrollView,
            layerContainer: @JvmSuppressWildcards FrameLayout,
            detail: @JvmSuppressWildcards EpgDetail?,
            onEventClickedListener: (EpgItem.Event) -> Unit,
            onLoadedStateChanged: (Boolean) -> Unit,
            initialConfiguration: @JvmSuppressWildcards EpgAdapterConfiguration?,
            epg2Repository: @JvmSuppressWildcards Epg2Repository,
        ): EpgAdapter
    }

    /**
     * Called after EPG has been created or reloaded (init flow)
     */
    fun initialize() {
        // Guards against a second setup. Otherwise listeners and subscriptions would be registered
        // twice. destroy resets the flag.
        if (isInitialized) return
        isInitialized = true

        // Must be set before the scroll limits and container size are computed, because
        // totalHeight depends on it.
        viewport.channelCount = channelElements.size

        scrollView.adapterListener = object : EpgScrollViewAdapterListener {
            override fun getMaxHorizontalScroll() =
                    // Subtracting channel width so that the rightmost EPG column displays always fully
                    max(0, viewport.getTotalWidth() - viewport.visibleArea.width() - viewport.channelWidthPx)

            override fun getMaxVerticalScroll() =
                    // Extra bottom margin below the last channel row
                    max(0, viewport.getTotalHeight() - viewport.visibleArea.height()) +
                            appContext.resources.getDimensionPixelSize(R.dimen.epg_bottom_margin)
        }
        updateLayerContainerSize()
        layers.forEach { it.initialize() }
        // Areas must be known before the initial jump and the data request, since both convert
        // between pixels and time using the visible area.
        viewport.setAreas(scrollView.computeVisibleArea())

        startObservingScrollChanges()
        startObservingPinLock()
        handleInitialConfiguration()
        refreshLayers()    // To draw fixed UI at first
        requestData()   // After scrollView.compute... to sync properly
    }

    private fun handleInitialConfiguration() {
        when (val conf = initialConfiguration) {
            null -> {
                Timber.d("#e2 #conf Jumping to live time of first event")
                // With no saved configuration, the view starts at the current time on the first
                // channel.
                performJump(Jump.Exact(timeInfo.now, 0), true)
            }
            // We got a configuration, jump to the event & scroll to saved position
            else -> {
                Timber.d("#e2 #conf Jumping to configuration")
                jumpToEvent(conf.event, useLiveTimeIfPossible = true, customScroll = conf.scrollPoint)
            }
        }
    }

    private fun updateLayerContainerSize() {
        layerContainer.layoutParams = FrameLayout.LayoutParams(viewport.getTotalWidth(), viewport.getTotalHeight())
    }

    private fun startObservingScrollChanges() {
        scrollView.scrollChangeListener = { _, _ ->
            val area = scrollView.computeVisibleArea()
            viewport.setAreas(area)
            // Keeps the day header in step with the time at the left edge of the events area.
            dayElement[0].day = getLeftEdgeTime()
            requestData()
            refreshLayers()
        }
    }

    // Force refresh EPG events when PIN lock closes (some events may have been whitelisted etc.)
    private fun startObservingPinLock() {
        uiDisposables += pinBus.pinUnlockedEvent.subscribe { pinUnlockNeeded: Boolean ->
            if (!pinUnlockNeeded) {
                refreshLayers()
            }
        }
    }

    private fun requestData() {
        epg2Repository.input.onNext(computeInputChunk())
    }

    /**
     * Input to be used for the region of the EPG currently visible to the user.
     */
    private fun computeInputChunk(): EpgRequestChunk {
        val fromChannelIndex = 0
        // coerceIn needs min <= max. With 0 channels the bound would be -1 and coerceIn would
        // throw.
        val toChannelIndex = max(0, epg2Repository.channels.size - 1)  // If this was a 0-channel EPG, range would be broken without max(0)

        return EpgRequestChunk(
                floor(viewport.eventsVisibleArea.top.toDouble() / viewport.channelHeightPx).toInt().coerceIn(fromChannelIndex, toChannelIndex),
                ceil(viewport.eventsVisibleArea.bottom.toDouble() / viewport.channelHeightPx).toInt().coerceIn(fromChannelIndex, toChannelIndex),
                viewport.xToTime(viewport.eventsVisibleArea.left),
                viewport.xToTime(viewport.eventsVisibleArea.right)
        )
    }

    fun refreshLayers() {
        val output = epg2Repository.latestData
        eventLayer.refresh(output.events)
        channelLayer.refresh(output.channels)
        timelineLayer.refresh(timelineElements)
        dayLayer.refresh(dayElement)
        refreshLiveIndicatorPosition()
        requestPendingFocusIfPossible()
        rescheduleRefreshLayersJob()
    }

    /**
     * Fixed red line indicating the current time
     */
    private fun refreshLiveIndicatorPosition() {
        val startX = viewport.visibleArea.left
        // Stop line before it moves into channel column
        val minX = viewport.channelWidthPx
        // Right edge of usable EPG area.
        val maxX = viewport.visibleArea.right - startX   // maxX = channel width plus full epg event area width

        // We want only to translate X
        val posX = viewport.timeToX(timeInfo.now) - startX

        // The line is shown only between the channel column and the right edge of the visible
        // area. It is hidden otherwise.
        val withinVisibleBounds = minX <= posX && posX < maxX
        liveIndicator.visibility = if (withinVisibleBounds) View.VISIBLE else View.GONE
        if (withinVisibleBounds) {
            // Centres the indicator view on posX by shifting it left by half its width.
            liveIndicator.translationX = posX.toFloat() - liveIndicator.width / 2
        }
    }

    // Refresh the layers again after 20 seconds
    private fun rescheduleRefreshLayersJob() {
        // Only one delayed refresh is kept. Every refreshLayers call restarts the 20-second
        // countdown, so refreshes keep repeating while the adapter lives.
        fullEpgRefreshJob?.cancel()
        fullEpgRefreshJob = epgAdapterScope.launch {
            delay(EPG_ADAPTER_FULL_REFRESH_MS)
            refreshLayers()
        }
    }

    /**
     * Call when the underlying data of [eventLayer] need to be invalidated.
     *
     * This method collects all displayed Event elements. Thus,
     * for the view itself it's intended more a hard reset than setting new elements.
     *
     * Call when the underlying data has changed, basically a big piece of component data is different.
     */
    fun invalidateLayers() {
        // Keeps the last focused position as a pending jump so focus can return there after the
        // hard reset. An already pending jump takes precedence.
        focusManager.lastFocusedItem?.let {
            if (focusManager.pendingNextFocusItem == null) {
                focusManager.pendingNextFocusItem = Jump.Exact(it.centerTime, it.channelIndex)
            }
        }
        // Removes every displayed event view so the next refresh rebinds everything from the new
        // data.
        eventLayer.collectAll()
        refreshLayers()
    }

    private fun requestPendingFocusIfPossible() {
        val isLoaded = epg2Repository.isLatestRangeLoaded
        if (isLoaded) {
            focusManager.requestPendingFocusIfNeeded()
        }
        // Reported on every refresh, whether or not the loaded state actually changed.
        onLoadedStateChanged(isLoaded)
    }

    fun getLeftEdgeTime(): DateTime {
        return viewport.xToTime(viewport.eventsVisibleArea.left)
    }

    /**
     * Jump to a channel with specified [channelPosition] in EPG.
     * If such a channel is not present in the EPG, no action is performed.
     */
    fun jumpToChannel(channelPosition: Int) {
        // Position is the displayed channel number. Channels not found in the repository list are
        // ignored.
        val channel = channelPositions.getChannel(channelPosition) ?: return
        val channelIndex = epg2Repository.channels.indexOf(channel)
        if (channelIndex >= 0) {
            Timber.d("#JumpToChannel computed raw jump to channelIndex @ $channelIndex")
            performJump(Jump.Channel(channelIndex))
        }
    }

    fun jumpToDay(day: DateTime) {
        // Save current T.O.D. position in viewport, jump to same time on a different day
        val nowTod = getLeftEdgeTime()
        // Seconds and milliseconds are taken from day as they are, only hour and minute are
        // replaced.
        val goalTime = day
                .withHourOfDay(nowTod.hourOfDay)
                .withMinuteOfHour(nowTod.minuteOfHour)
        performJump(Jump.Time(goalTime))
    }

    /**
     * Make the specified event focused (and scroll to it), centering it on the x axis
     * unless [customScroll] is given.
     */
    private fun jumpToEvent(event: Event, useLiveTimeIfPossible: Boolean, customScroll: Point? = null) {
        // A live event is targeted at the current time instead of its centre, but only when the
        // caller allows it.
        val useLiveTime = isLive(event) && useLiveTimeIfPossible
        val goalTime = if (useLiveTime) timeInfo.now else event.centerTime
        performJump(Jump.Exact(goalTime, event.channelIndex), centerTimeOnX = true, customScroll)
    }

    @SuppressWarnings("SpellCheckingInspection")
    fun jumpToNextPage() {
        jumpToAdjacentPage(1)
    }

    @SuppressWarnings("SpellCheckingInspection")
    fun jumpToPreviousPage() {
        jumpToAdjacentPage(-1)
    }

    private fun jumpToAdjacentPage(multiplier: Int) {
        // If anything is focused, jump 1 page up/down from that point
        val isFocused = focusedItemHolder.focusedItem != null
        val startFromChannelIndex = if (isFocused) {
            focusedItemHolder.focusedItem!!.channelIndex
            // If something is about to be jumped to, take that as start point (keeps logic in one place)
        } else {
            // With neither a focused item nor a pending jump there is no start row, so paging does
            // nothing.
            focusManager.pendingNextFocusItem?.channelIndex ?: return
        }
        // Moves by one screenful of fully visible rows. Example: from row 10 with 6 visible rows,
        // next page targets 16 and previous page targets 4, clamped to the valid channel range.
        val unboundedChannelIndex = startFromChannelIndex + multiplier * viewport.getFullyVisibleChannelCount()
        val finalChannelIndex = unboundedChannelIndex.coerceIn(0, max(0, epg2Repository.channels.size - 1))
        // If clamping leaves the row unchanged, for example at the first or last channel, no jump
        // is made.
        if(startFromChannelIndex != finalChannelIndex) {
            performJump(Jump.Channel(finalChannelIndex))
        }
    }

    // NOTE if passing custom point, make shure that there will be enough data to display x
    private fun performJump(jump: Jump, centerTimeOnX: Boolean = false, customScroll: Point? = null) {
        // Stays true only while scrolling, so the focus manager can tell jump-driven scroll
        // changes apart from user-driven ones.
        focusManager.isPerformingJump = true
        if (focusManager.canRequestFocus()) {
             // So that the scroll view can have focus
             scrollView.requestFocus()
        }
        if (customScroll != null) {
            scrollView.limitedScrollTo(customScroll.x, customScroll.y)
        } else {
            scrollForJump(jump, centerTimeOnX)
        }
        // Save pending position so that the jump target gets focused once its data is loaded
        focusManager.pendingNextFocusItem = jump
        focusManager.isPerformingJump = false
        // Focus is applied right away if the new range is already loaded. Otherwise a later
        // refreshLayers applies it once the data arrives.
        requestPendingFocusIfPossible()
    }

    /**
     * if [Jump.time] != null, scroll horizontally to it (centered when [centerTimeOnX])
     * if [Jump.channelIndex] != null, center vertically
     */
    private fun scrollForJump(jump: Jump, centerTimeOnX: Boolean = false) {
        // Half of the events width, so that the jump time lands mid-screen rather than at the left
        // edge of the events area.
        val centeredOffsetForWidthOrEmpty = if (centerTimeOnX) viewport.eventsVisibleArea.width() / 2 else 0
        // Offset by channel width so that the jump time is not hidden under the channel column
        val goalScrollX = jump.time?.let(viewport::timeToX)?.minus(viewport.channelWidthPx)?.minus(
            centeredOffsetForWidthOrEmpty
        ) ?: scrollView.getScrollX()
        // Places the row centre of channelIndex at the middle of the events area, allowing for the
        // timeline header. Example with channelHeightPx 100, timelineHeightPx 40, events height
        // 600 and channelIndex 5: 400 + 50 + 40 - 300 = 190. limitedScrollTo then clamps the
        // result.
        val goalScrollY = jump.channelIndex?.let { channelIndex ->
                (channelIndex - 1) * viewport.channelHeightPx + viewport.channelHeightPx / 2 +
                    viewport.timelineHeightPx - viewport.eventsVisibleArea.height() / 2
        } ?: scrollView.getScrollY()

        scrollView.limitedScrollTo(goalScrollX, goalScrollY)
    }

    private fun createFocusManagerListener(): EpgFocusManager.AdapterListener {
        return object : EpgFocusManager.AdapterListener {
            override fun getChannelItem(channelIndex: Int): ChannelItem? {
                return channelElements.getOrNull(channelIndex)
            }

            override fun onFocusedItemChanged(previousItem: Event?, currentItem: Event?) {
                channelLayer.rebindAllViews() // highlight current channel in EPG
                detail?.bind(currentItem)     // Update EPG detail (if present)
            }
        }
    }

    // Otherwise leaking (undeleted) observers
    fun destroy() {
        uiDisposables.clear()
        // Only the event layer is destroyed here.
        listOf(eventLayer).forEach { it.destroy() }
        fullEpgRefreshJob?.cancel()
        isInitialized = false
    }

    private fun isLive(event: Event) = timeInfo.now.isIn(event.from, event.to)

}
