/*
 * Shows a Leanback grid for reordering TV or radio channels. Clicking a card toggles move mode,
 * and while it is on, each selection change asks the adapter to move the grabbed channel to the
 * newly selected index and posts that channel on the bus. Number jumps and channel up/down either
 * move the grabbed channel or only change the selection, depending on the mode. Back either
 * returns the channel to where the move began or sends the serialized order toward a confirmation
 * dialog, as the title's save button also does. Moves run in two chained handler posts guarded by
 * isProcessingMove, so selection events that arrive before the flag clears are skipped.
 */
package cz.garrolix.androidtv.channel.sort

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.math.MathUtils
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.channel.sort.item.ChannelSortCardPresenter
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ChannelSortFragment : Hilt_ChannelSortFragment<ChannelSortAdapter>() {

    companion object {
        private const val ARG_CHANNEL_TYPE = "arg_channel_type"
        private const val NUMBER_OF_COLUMNS = 5
        /**
         * An arrow key-down that arrives less than this many milliseconds after the last accepted
         * key event is consumed in onKeyDown.
         */
        private const val KEY_DOWN_DELAY_MS = 250

        /**
         * The type travels as a Serializable argument, and onAttach throws if it is absent or of
         * another type.
         */
        fun newInstance(channelType: Channel.ChannelType): ChannelSortFragment {
            val fragment = ChannelSortFragment()
            val args = Bundle()
            args.putSerializable(ARG_CHANNEL_TYPE, channelType)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    override lateinit var stringProvider: StringProvider

    @Inject
    lateinit var channelSortBus: ChannelSortBus

    private var lastKeyDownTimeMs = 0L
    /**
     * Null means move mode is off. Otherwise it holds the grid index where the grabbed channel
     * started, which Back uses to put the channel back.
     */
    private var currentlyMovedChannelInitialPosition: Int? = null

    private val viewModel by viewModels<ChannelSortViewModel>()
    private val handler = Handler()

    private lateinit var channelType: Channel.ChannelType
    /**
     * Set when a move is scheduled and cleared only in the second handler post, so a move cannot
     * start while another is still in flight.
     */
    private var isProcessingMove = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // API 33 and later use the typed getter. Older releases cast instead, so a value of the
        // wrong type becomes null and the exception below is thrown.
        val type = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable(ARG_CHANNEL_TYPE, Channel.ChannelType::class.java)
            } else {
                args.getSerializable(ARG_CHANNEL_TYPE) as? Channel.ChannelType
            }
        }
        channelType = type ?: throw IllegalArgumentException("Please provide valid channel type")
    }

    override fun installTitleView(inflater: LayoutInflater?, parent: ViewGroup, savedInstanceState: Bundle?) {
        val view = ChannelSortTitleView(requireContext())
        view.setOnSaveButtonClickListener(this::proceedToQuestionDialog)
        view.channelType = channelType
        view.stringProvider = stringProvider
        // Moving focus to the save button ends move mode, so the order is not saved while a
        // channel is still grabbed.
        view.onSaveButtonFocusChangeListener = { hasFocus ->
            if (hasFocus) {
                stopMoving()
            }
        }
        parent.addView(view)

        titleView = view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        title = when (channelType) {
            Channel.ChannelType.TV -> "${stringProvider.translate(Translation.SORT_TV_CHANNELS)} "
            Channel.ChannelType.RADIO -> "${stringProvider.translate(Translation.SORT_RADIO_CHANNELS)} "
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createAdapter(): ChannelSortAdapter {
        val cardPresenter = ChannelSortCardPresenter(requireContext(), channelType)
        val adapter = ChannelSortAdapter(cardPresenter, NUMBER_OF_COLUMNS, channelType)
        // The presenter and the adapter refer to each other, so the adapter is handed back to the
        // presenter after it is built.
        cardPresenter.adapter = adapter
        return adapter
    }

    override fun getItemSpacing(): LeanbackGridItemSpacing {
        return LeanbackGridItemSpacing(R.dimen.channel_sort_item_spacing, R.dimen.channel_sort_item_spacing)
    }

    /**
     * Ignored while a move is already active, so the recorded start position keeps the first grab.
     */
    private fun startMoving(channel: Channel, position: Int?) {
        if (!isMovingActive()) {
            channelSortBus.movingActivatedMessage.post(channel)
            currentlyMovedChannelInitialPosition = position
        }
    }

    private fun stopMoving() {
        channelSortBus.movingDeactivatedMessage.post()
        currentlyMovedChannelInitialPosition = null
    }

    override fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener {
        return OnItemViewSelectedListener { _, item: Any?, _, _ ->
            val channel = item as? Channel ?: return@OnItemViewSelectedListener
            handleTitleDisplayed(channel)
            val adapter = getChannelAdapter()
            // Selection events that arrive while a move is in flight or the data is empty are
            // dropped.
            if (!isProcessingMove && adapter != null && adapter.data.isNotEmpty()) {
                val position = adapter.data.indexOf(item)
                if (isMovingActive()) {
                    isProcessingMove = true
                    // The move is posted rather than run inside the selection callback. The flag
                    // is cleared one post later, so selection changes caused by the move itself
                    // are not treated as new moves.
                    handler.post {
                        adapter.move(position)
                        adapter.getLastSelectedChannel()?.let { channelSortBus.movingActivatedMessage.post(it) }
                        handler.post {
                            isProcessingMove = false
                        }
                    }
                } else {
                    Timber.d("#Sort last selected is now ${channel.title}")
                    // When not moving, the adapter keeps the selected channel, and the moving
                    // branch later reads it back with getLastSelectedChannel.
                    adapter.setLastSelectedChannel(channel)
                }
            }
        }
    }

    override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
        return OnItemViewClickedListener { _, item, _, _ ->
            val channel = item as? Channel ?: return@OnItemViewClickedListener
            val position = getChannelAdapter()?.indexOf(channel)
            if (!isMovingActive()) {
                startMoving(channel, position)
            } else {
                stopMoving()
            }
        }
    }

    private fun handleTitleDisplayed(selectedItem: Channel) {
        // The title shows only while the selection is in the first row. Index 4 shows it and 5
        // hides it. A missing adapter falls back to 1, so the title shows.
        Timber.d("#Sort handleTitleDisplayed ${(getChannelAdapter()?.indexOf(selectedItem) ?:1) < NUMBER_OF_COLUMNS}")
        showTitle((getChannelAdapter()?.indexOf(selectedItem) ?:1) < NUMBER_OF_COLUMNS)
    }

    private fun getChannelAdapter(): ChannelSortAdapter? {
        return adapter as? ChannelSortAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        viewModel.loadChannels(channelType)
    }

    private fun observeData() {
        viewModel.channels.observe(viewLifecycleOwner) { response ->
            progressBarManager.hide()
            getChannelAdapter()?.setData(response)
        }
    }

    /**
     * Moves the item at the grid's current selection to index to. The next post selects to,
     * re-posts the channel now at to, clears the flag and runs onCompleted. If a move is already
     * in flight or either index is null, nothing happens and onCompleted is not called.
     */
    private fun moveToPosition(to : Int?, onCompleted: () -> Unit = {}) {
        val gridView = gridView
        val currentPosition = gridView?.selectedPosition
        if (!isProcessingMove && to != null && currentPosition != null) {
            isProcessingMove = true
            handler.post {
                getChannelAdapter()?.move(currentPosition, to)
                handler.post {
                    this@ChannelSortFragment.gridView?.selectedPosition = to
                    getChannelAdapter()?.get(to)?.let { channelSortBus.movingActivatedMessage.post(it) }
                    isProcessingMove = false
                    onCompleted()
                }
            }
        }
    }

    private fun cancelLastMove() {
        // stopMoving runs only after the channel is back at its start. If the move is skipped
        // because another is in flight, move mode stays on.
        moveToPosition(currentlyMovedChannelInitialPosition) {
            stopMoving()
        }
    }

    private fun proceedToQuestionDialog() {
        // Nothing is posted when there is no adapter or serialize returns null.
        getChannelAdapter()?.serialize()?.let { channelSortBus.goToQuestionDialogMessage.post(it) }
    }

    /**
     * Returns true when the event is consumed, and null to leave it unhandled here. Only a Back
     * key-down takes the first branch.
     */
    fun onKeyDown(keyEvent: KeyEvent): Boolean? {
        val keyCode = KeyCode.from(keyEvent.keyCode)
        if (keyCode.isBack() && keyEvent.action == KeyEvent.ACTION_DOWN) {
            if (isMovingActive()) {
                cancelLastMove()
            } else {
                proceedToQuestionDialog()
            }
            return true
        } else {
            val currentTimeMs = System.currentTimeMillis()
            // Example: an arrow press is accepted at 1000 ms, so a press at 1100 ms is consumed
            // without updating the timestamp, and one at 1260 ms passes. Key-ups and other keys
            // also reset the timestamp.
            val action = keyEvent.action == KeyEvent.ACTION_DOWN && keyCode.isDpadArrow() && currentTimeMs - lastKeyDownTimeMs < KEY_DOWN_DELAY_MS
            if (!action) // ignore pressing and holding of navigation keys to omit too many calls and delays caused by it
                lastKeyDownTimeMs = currentTimeMs
            return if (action) true else null
        }
    }

    fun onNumericDialogInvoked(number: Int): Boolean {
        getChannelAdapter()?.run {
            // -1 means no channel has that number. The event is still consumed.
            val position = indexOfModelByChannelPosition(number)
            Timber.d("#Sort Number move from ${gridView?.selectedPosition} to $position")
            if (position == -1) {
                return true
            }
            if (isMovingActive()) {
                moveToPosition(position)
            } else {
                gridView?.selectedPosition = position
            }
        }
        return true
    }

    fun onChannelUpDownPressed(isUp: Boolean): Boolean {
        gridView?.run {
            val currentPosition = selectedPosition
            getChannelAdapter()?.let { adapter ->
                // channel up/down jumps by 15 items
                val step = if (isUp) -15 else 15
                val count = adapter.size()
                val newPosition = MathUtils.clamp(currentPosition + step, 0, count - 1)
                if (isMovingActive()) {
                    moveToPosition(newPosition)
                } else {
                    gridView?.selectedPosition = newPosition
                }
            }
        }
        return true
    }

    override fun onDestroyView() {
        // Drops pending move steps so they do not touch the grid after its view is gone.
        handler.removeCallbacksAndMessages(null)
        viewModel.onDestroyView()
        super.onDestroyView()
    }

    private fun isMovingActive() = currentlyMovedChannelInitialPosition != null

    override fun getNumberOfColumns(): Int {
        return NUMBER_OF_COLUMNS
    }
}
