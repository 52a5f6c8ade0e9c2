/*
 * Drives a TV channel grid of four RecyclerViews from D-pad and remote keys. Only the top list is
 * scrolled vertically and only the left list horizontally; their scroll listeners pass every pixel
 * delta on to the bottom and right lists. A held up or down key produces repeated small smooth
 * scrolls that speed up with time. On key release the moved list snaps to the next row or column
 * boundary in the direction of travel. The listeners turn scroll offsets into a wrapped channel
 * index and a program index and report changes to the controller. A delayed callback stands in for
 * key-up events that never arrive.
 */
package cz.garrolix.androidtv.channel.list.scroll

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.channel.list.item.MiddleActionSource
import cz.garrolix.androidtv.util.KeyCode
import timber.log.Timber
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * The controller may be null, in which case every notification to it is skipped.
 */
class ChannelListScrollManager(context: Context,
                               controller: ChannelListScrollManagerController?,
                               private val root: View,
                               private val topList: RecyclerView,
                               private val bottomList: RecyclerView,
                               private val leftList: RecyclerView,
                               private val rightList: RecyclerView) {

    enum class Direction {
        TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * With example sizes of a 500 px list and 120 px channels, the derived values below are a top
     * offset of 20, 4 fully visible channels and 5 visible channels.
     */
    private val channelListH = context.resources.getDimensionPixelSize(R.dimen.channel_list_channel_list_height)
    private val programW = context.resources.getDimensionPixelSize(R.dimen.channel_list_program_width)
    private val channelH = context.resources.getDimensionPixelSize(R.dimen.channel_list_channel_height)
    /**
     * This is the height of the partly visible row. The position math adds it to scroll offsets so
     * that row boundaries fall on whole numbers.
     */
    private val channelHTopOffset = channelListH.toDouble() % channelH
    private val fullyVisibleChannelCount = floor(channelListH.toDouble() / channelH).toInt() // How many channels are fully visible
    private val visibleChannelCount = ceil(channelListH.toDouble() / channelH).toInt() // How many channels are fully visible including partially visible items

    /**
     * Key-tracking state: the key currently held, the times of its last DOWN and UP and of the
     * last page jump, and when the current hold started. All of it is cleared on release or when
     * another key is pressed.
     */
    private var lastKeyDown: Int? = null
    private var lastKeyDownTimeMs: Long? = null
    private var lastKeyUpTimeMs: Long? = null
    private var lastPageChangeTimeMs: Long? = null
    private var scrollStartMs: Long? = null
    private var channelCount = 0
    /**
     * This is a channel index wrapped into 0 until channelCount, not an adapter position.
     */
    private var selectedChannel = 0
    private var selectedProgram = 0
    private var controller: ChannelListScrollManagerController? = controller
    /**
     * This holds at most one pending simulated UP event.
     */
    private val missingKeyUpHandler = KeyUpHandler(Looper.getMainLooper())
    /**
     * It is used only to delay attaching the key listener after focus gain; cleanup clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Launches initial channel position and sets up scroll listeners.
     * Must be called after [ChannelListChannelAdapter] data loaded.
     */
    fun onLoaded(initialChannelPosition: Int) {
        // The key listeners are set up before the empty check, so keys are handled even when there
        // are no channels.
        setupKeyListeners()
        selectedChannel = initialChannelPosition

        channelCount = (topList.adapter as? ChannelListChannelAdapter)?.realItemCount ?: 0
        // Without channels there is nothing to position or scroll.
        if (channelCount == 0) return
        // Starts deep inside the adapter so the list can scroll either way and still land on the
        // same item: (C - 1) minus (C % count) is a multiple of count, plus count - 1. With 7
        // channels, 349999 - 0 = 349999, and adding initialChannelPosition 2 gives adapter
        // position 350001, which is item 1 modulo 7, the channel before the initial one.
        val adapterPos = ((INITIAL_ADAPTER_POSITION_COEFFICIENT - 1) - (INITIAL_ADAPTER_POSITION_COEFFICIENT % channelCount)) + initialChannelPosition

        // The bottom list is positioned one item below the fully visible channels of the top list.
        topList.scrollToPosition(adapterPos)
        // The bottom list starts one row past the fully visible top rows and is shifted by the
        // partial-row height, so its rows line up with the top list's pixel positions from then
        // on.
        bottomList.scrollToPosition(adapterPos + fullyVisibleChannelCount + 1)
        bottomList.scrollBy(0, channelHTopOffset.toInt()) // Properly offset bottom list
        // Listeners are added only after the initial jumps.
        topList.addOnScrollListener(createTopListListener())
        leftList.addOnScrollListener(createLeftListListener())
    }

    private fun setupKeyListeners() {
        // A key event is handled only while the view holding the listener has focus. When it lacks
        // focus, the listener returns false so the event goes on to other handlers.
        val keyListener = View.OnKeyListener { viewWithKeyListener, _, event ->
            if (viewWithKeyListener.hasFocus()) {
                onKeyPressed(event.action, event.keyCode)
            } else {
                false
            }
        }

        val onFocusListener = View.OnFocusChangeListener { viewWithKeyListener , hasFocus ->
            if (hasFocus) {
                // Wait for a short delay before adding an OnKeyListener.
                handler.postDelayed({
                    viewWithKeyListener.setOnKeyListener(keyListener)
                }, KEY_PRESS_LISTENER_SETUP_DELAY_MS)
            } else {
                viewWithKeyListener.setOnKeyListener(null)
            }
        }
        // If focus is already on root, no focus change will fire, so the listener is attached here
        // right away.
        if (root.hasFocus()) {
            root.setOnKeyListener(keyListener)
        } else {
            root.setOnKeyListener(null)
        }
        root.setOnFocusChangeListener { viewWithKeyListener , hasFocus ->
            if (hasFocus) {
                // Wait for a short delay before adding an OnKeyListener.
                handler.postDelayed({
                    viewWithKeyListener.setOnKeyListener(keyListener)
                }, KEY_PRESS_LISTENER_SETUP_DELAY_MS)
            } else {
                viewWithKeyListener.setOnKeyListener(null)
            }
        }
        // A view keeps only the last focus listener set. This one attaches the key listener 250 ms
        // after focus gain and detaches it on loss, the same as the one above.
        root.setOnFocusChangeListener(onFocusListener)
    }

    private fun createTopListListener(): RecyclerView.OnScrollListener {
        return object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offsetY = recyclerView.computeVerticalScrollOffset()
                // This converts the pixel offset into a fractional row index. For example, offset
                // 460 with top offset 20 and 120 px rows gives 4.0.
                val exactPositionTop = (offsetY + channelHTopOffset) / channelH
                // The 0.1 margin makes the selection switch only once the scroll is 0.1 of a row
                // past a boundary in the direction of travel.
                val exactPositionUp = exactPositionTop + POSITION_CHANGE_MATH_THRESHOLD
                val exactPositionDown = exactPositionTop - POSITION_CHANGE_MATH_THRESHOLD

                Timber.d("#cl on scrolled Y $offsetY by $dy Exact $exactPositionTop Curr $selectedChannel TUP${floor(exactPositionUp).toInt()} TDN${ceil(exactPositionDown).toInt()}")

                // The bottom list is moved only through this call, so it stays level with the top
                // list.
                bottomList.scrollBy(0, dy) // Sync with bottom list

                // Wrap around coefficient when changing selected channel
                val upChannelNumber = (floor(exactPositionUp).toInt() + fullyVisibleChannelCount) % channelCount
                val downChannelNumber = (ceil(exactPositionDown).toInt() + fullyVisibleChannelCount) % channelCount

                // Scrolling up uses the floor of the raised position and scrolling down uses the
                // ceiling of the lowered one, so a position hovering near a boundary does not flip
                // the selection back and forth.
                if (dy < 0 && upChannelNumber != selectedChannel) {
                    changeChannel(upChannelNumber)
                } else if (dy > 0 && downChannelNumber != selectedChannel) {
                    changeChannel(downChannelNumber)
                }
            }
        }
    }

    private fun createLeftListListener(): RecyclerView.OnScrollListener {
        return object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                // Integer division already drops the fraction, so offset 450 with 400 px programs
                // gives 1.
                var progPosition = floor((offsetX / programW).toDouble()).toInt()

                rightList.scrollBy(dx, 0) // Sync with right list

                if (dx < 0 && progPosition != selectedProgram) {
                    changeProgram(progPosition)
                } else if (dx > 0 && offsetX % programW != 0) {
                    changeProgram(++progPosition)
                }
            }
        }
    }

    private fun changeChannel(position: Int) {
        if (selectedChannel != position) {
            selectedChannel = position
            Timber.d("#cl =========== CHANNEL POSITION | $position ============")
            // The controller is told first, then asked for the live program position of the new
            // channel through scrollToLiveProgram.
            controller?.onChannelChanged(selectedChannel)
            scrollToLiveProgram()
        }
    }

    private fun changeProgram(position: Int) {
        if (selectedProgram != position) {
            selectedProgram = position
            controller?.onProgramChanged(selectedProgram)
            Timber.d("#cl =========== PROGRAM POSITION | $position ============")
        }
    }

    fun scrollToLiveProgram() {
        // A null position, including the case with no controller, leaves the program lists where
        // they are.
        scrollToProgramByPosition(this.controller?.selectedLiveProgramPosition)
    }

    fun scrollToProgramByPosition(position: Int?) {
        if (position != null) {
            // Set selected so we don't get onChange
            selectedProgram = position
            // Update UI
            leftList.scrollToPosition(selectedProgram)
            // Both lists are positioned directly, because the left listener only forwards pixel
            // deltas to the right list.
            rightList.scrollToPosition(selectedProgram)
        }
    }

    /** Simulates an UP event for the given key after a delay. */
    private fun postDelayedKeyUp(keyCode: Int) {
        // Each post replaces the pending one, so only the latest key's simulated UP can fire.
        missingKeyUpHandler.postDelayed({
            // The true flag lets this UP skip the check for UPs arriving too close together.
            onKeyPressed(KeyEvent.ACTION_UP, keyCode, true)
        }, KEY_DELAY_TRIGGERING_UP_AFTER_DOWN_MS)

    }

    private fun keycodeToDirection(keyCode: Int): Direction? {
        // Back returns null here but is filtered out earlier in onKeyPressed. Keys matching no
        // direction return null.
        val code = KeyCode.from(keyCode)
        if (code.isUp()) {
            return Direction.TOP
        } else if (code.isDown()) {
            return Direction.BOTTOM
        } else if (code.isLeft()) {
            return Direction.LEFT
        } else if (code.isRight()) {
            return Direction.RIGHT
        }
        return null
    }

    private fun onKeyPressed(action: Int, keyCode: Int, isSimulated: Boolean = false): Boolean {
        // Back is never consumed, so the host can handle it.
        if (KeyCode.from(keyCode).isBack()) {
            return false
        }

        Timber.d("#cl ACTION (0=DOWN, 1=UP) $action isSimulated $isSimulated")
        val currTimeMs = System.currentTimeMillis()

        // When a different key arrives while one is held, the state is reset and the pending
        // simulated UP runs at once. That UP sees the reset state and flings in the old direction,
        // so the old scroll is snapped before the new key acts.
        if (lastKeyDown != null) {
            if (lastKeyDown != keyCode) {
                // A different key was pressed. Reset everything and immediately execute previous callback.

                lastKeyDown = null
                lastKeyDownTimeMs = null
                lastPageChangeTimeMs = null
                lastKeyUpTimeMs = null
                scrollStartMs = null

                missingKeyUpHandler.invokeCallback()
            }
        }

        // Any simulated UP still pending is dropped, because this event replaces it.
        missingKeyUpHandler.remove()

        when (action) {
            KeyEvent.ACTION_DOWN -> {
                lastKeyDown = keyCode
                lastKeyDownTimeMs = currTimeMs

                // scrollStartMs marks the first DOWN of a hold; key repeats keep it, so the scroll
                // time grows while the key is held.
                if (scrollStartMs == null) {
                    scrollStartMs = currTimeMs
                }

                val scrollTimeMs = currTimeMs - (scrollStartMs ?: currTimeMs)

                // Simulate an UP event in case no further DOWN or UP event arrives.
                if (scrollTimeMs > 0) {
                    postDelayedKeyUp(keyCode)
                }

                // Direction keys scroll. Other keys map to controller actions or page jumps, and
                // keys with no mapping are ignored.
                keycodeToDirection(keyCode)?.let { scroll(it, scrollTimeMs) } ?: run {
                    val code = KeyCode.from(keyCode)
                    if (code.isCenter()) {
                        controller?.onMiddleClicked(MiddleActionSource.OK)
                    } else if (code.isPlayPause()) {
                        controller?.onMiddleClicked(MiddleActionSource.PLAY_PAUSE)
                    } else if (code.isInfo()) {
                        controller?.onMiddleClicked(MiddleActionSource.INFO_BUTTON)
                    } else if (code.isChannelUp()) {
                        pageUp()
                    } else if (code.isChannelDown()) {
                        pageDown()
                    } else Unit
                }
            }
            KeyEvent.ACTION_UP -> {
                missingKeyUpHandler.remove()

                // An UP less than 25 ms after the last DOWN is treated as noise: it is consumed
                // and replaced by a simulated UP 130 ms later.
                if (lastKeyDownTimeMs != null && currTimeMs - lastKeyDownTimeMs!! < KEY_LEAST_ALLOWED_UP_AFTER_DOWN_MS) {
                    // DOWN and UP events arrived too close in time.
                    // Repost another callback for simulating an UP event.
                    lastKeyUpTimeMs = currTimeMs
                    postDelayedKeyUp(keyCode)
                    return true
                }

                // A real UP within 130 ms of the previous UP is also deferred to a new simulated
                // UP, so the snap happens only after the UPs stop.
                if (lastKeyUpTimeMs != null && !isSimulated) {
                    if (currTimeMs - lastKeyUpTimeMs!! < KEY_DELAY_BETWEEN_UPS_MS) {
                        // Do nothing and other UP will happen.
                        lastKeyUpTimeMs = currTimeMs
                        // Simulate another UP event
                        postDelayedKeyUp(keyCode)
                        return true
                    }
                }

                // Clearing scrollStartMs makes the next DOWN start a new hold at the slowest
                // speed. Clearing the page time allows an immediate page jump.
                lastKeyUpTimeMs = currTimeMs
                scrollStartMs = null
                lastPageChangeTimeMs = null

                keycodeToDirection(keyCode)?.let { fling(it) }
            }
        }
        // DOWN and final UP events return false, so they are not consumed. Only deferred UPs
        // return true.
        return false
    }

    /**
     * Computes the scroll offset by a given scroll time and scrolls by that offset.
     */
    private fun scroll(direction: Direction, scrollTimeMs: Long) {
        // For example, a key held for 1500 ms gives 100 × 2 = 200 px per DOWN. Horizontal steps
        // stay at 400 px whatever the hold time.
        val scrollBy = SCROLL_SPEED_Y * getScrollSpeedMultiplier(scrollTimeMs)

        Timber.d("#cl Scroll $direction ScrollTime $scrollTimeMs Speed $scrollBy")

        when (direction) {
            Direction.TOP -> topList.smoothScrollBy(0, -scrollBy)
            Direction.BOTTOM -> topList.smoothScrollBy(0, scrollBy)
            Direction.LEFT -> leftList.smoothScrollBy(-SCROLL_SPEED_X, 0)
            Direction.RIGHT -> leftList.smoothScrollBy(SCROLL_SPEED_X, 0)
        }
    }

    private fun fling(direction: Direction) {
        Timber.d("#cl Fling $direction | lastChannelPosition $selectedChannel")

        // In-flight smooth scrolls of both lists of the axis are stopped so the snap below starts
        // from the current offset.
        when (direction) {
            Direction.TOP, Direction.BOTTOM -> {
                topList.stopScroll()
                bottomList.stopScroll()
            }
            Direction.LEFT, Direction.RIGHT -> {
                leftList.stopScroll()
                rightList.stopScroll()
            }
        }

        when (direction) {
            Direction.TOP -> {
                // Kotlin's remainder keeps the dividend's sign, so this is zero or negative and
                // snaps up to the previous row boundary. For offset 500, -520 % 120 = -40, which
                // lands on 460.
                val offsetPxY = (-topList.computeVerticalScrollOffset()-channelHTopOffset) % channelH
                Timber.d("#cl flinging top by $offsetPxY")
                topList.smoothScrollBy(0, offsetPxY.roundToInt())
            }
            Direction.BOTTOM -> {
                // This snaps down to the next row boundary. For offset 500, 120 − 40 = 80, which
                // lands on 580, where (580 + 20) / 120 = 5.
                val offsetPxY = channelH - (topList.computeVerticalScrollOffset()+channelHTopOffset) % channelH
                topList.smoothScrollBy(0, offsetPxY.roundToInt())
            }
            // Only the left list is scrolled; its listener carries the same delta to the right
            // list.
            Direction.LEFT -> leftList.smoothScrollBy(-leftList.computeHorizontalScrollOffset() % programW, 0)
            Direction.RIGHT -> leftList.smoothScrollBy(programW - leftList.computeHorizontalScrollOffset() % programW, 0)
        }
    }

    private fun changePage(isUp: Boolean) {
        val currTime = System.currentTimeMillis()

        Timber.d("#cl #page $currTime - $lastPageChangeTimeMs")
        if (lastPageChangeTimeMs != null) {
            Timber.d("#cl #page ${currTime - lastPageChangeTimeMs!!}")
            // While a channel key is held, page jumps are at least 500 ms apart. Release or a
            // different key clears the timer.
            if (currTime - lastPageChangeTimeMs!! < PAGINATION_DELAY_BETWEEN_PAGES_MS) {
                return
            }
        }

        lastPageChangeTimeMs = currTime

        if (isUp) {
            // The jump is twice the visible row count. With 5 visible rows of 120 px, that is 1200
            // px, or 10 channels, applied at once rather than smoothly.
            topList.scrollBy(0, -visibleChannelCount * 2 * channelH)
        } else {
            topList.scrollBy(0, visibleChannelCount * 2 * channelH)
        }
    }

    private fun pageUp() {
        changePage(true)
    }

    private fun pageDown() {
        changePage(false)
    }

    fun scrollToChannelNumber(channelNumber: Int) {
        // Without a controller the index is -1, which the range check below rejects.
        val channelIndex = controller?.getChannelIndexByChannelNumber(channelNumber) ?: -1

        if (channelIndex in 0..channelCount-1) {
            // This is a relative move from the current selection, so index 5 from selected 2 with
            // 120 px rows scrolls 360 px down. The top listener then updates the selection.
            topList.scrollBy(0,(channelIndex-selectedChannel)*channelH)
        }
    }

    /**
     * Releases listeners, pending callbacks and the controller.
     */
    fun cleanup() {
        root.setOnKeyListener(null)
        // Pending delayed key-listener attachments are dropped so none lands after cleanup.
        handler.removeCallbacksAndMessages(null)
        topList.clearOnScrollListeners()
        leftList.clearOnScrollListeners()
        root.setOnKeyListener(null)
        root.setOnFocusChangeListener(null)
        missingKeyUpHandler.remove()
        // With the controller gone, any callback still firing reaches no one.
        this.controller = null
    }

    private fun getScrollSpeedMultiplier(scrollTimeMs: Long): Int {
        // Holds up to 1000 ms scroll at 1×, up to 2500 ms at 2×, and longer ones at 8×. Zero or
        // negative times fall to 1×.
        return when (scrollTimeMs) {
            in 1001L until 2501L -> 2
            in 2501L..Long.MAX_VALUE -> 8
            else -> 1
        }
    }

    companion object {
        /**
         * onLoaded uses this to start far from adapter position zero.
         */
        private const val INITIAL_ADAPTER_POSITION_COEFFICIENT = 350000
        private const val PAGINATION_DELAY_BETWEEN_PAGES_MS = 500L
        private const val SCROLL_SPEED_Y = 100 // Basically how many pixels it should scroll up and down when D-pad is pressed. Multiplied by the scroll speed factor.
        private const val SCROLL_SPEED_X = 400 // How many pixels it should scroll left and right when D-pad is pressed.
        /**
         * This is the fraction of a row a scroll must pass beyond a boundary before the selection
         * changes.
         */
        private const val POSITION_CHANGE_MATH_THRESHOLD = 0.1
        private const val KEY_LEAST_ALLOWED_UP_AFTER_DOWN_MS = 25L // An UP arriving sooner than this after a DOWN is not handled;
                                                                   // another UP is simulated instead.
        private const val KEY_DELAY_TRIGGERING_UP_AFTER_DOWN_MS = 130L // Delay after which an UP event is simulated.
        /**
         * Real UPs closer together than the simulated-UP delay are deferred.
         */
        private const val KEY_DELAY_BETWEEN_UPS_MS = KEY_DELAY_TRIGGERING_UP_AFTER_DOWN_MS
        /**
         * This is the wait between gaining focus and attaching the key listener.
         */
        private const val KEY_PRESS_LISTENER_SETUP_DELAY_MS = 250L
    }
}
