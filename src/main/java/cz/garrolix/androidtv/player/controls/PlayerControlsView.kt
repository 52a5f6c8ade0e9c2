/*
 * Builds the TV player controls row. It inflates the layout, binds every view-model LiveData
 * through observe, and removes those observers in cleanup on lifecycle destroy or on detach. It
 * shows metadata (title, channel, start and end labels) first for the pending playable and then
 * for the resolved seek playback. The seekbar works in broadcast positions, which equal media
 * positions plus seekSegmentDifferenceMs. Held D-pad keys scroll faster over time, key release
 * snaps to a 10 s media grid, a click commits through onSeek, and a cancel restores the live
 * position. Clamping at either end asks the view model for the previous or next seek playback,
 * guarded by pendingSeekPlaybackChange until the resolved event arrives.
 */
package cz.garrolix.androidtv.player.controls

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import cz.garrolix.android.common.extensions.print
import cz.garrolix.android.common.extensions.setInvisible
import cz.garrolix.android.common.extensions.setOverlayColorFilter
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.android.common.media.extensions.getActualStartTimeOffset
import cz.garrolix.android.common.media.model.BroadcastPlayback
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.PvrPlayback
import cz.garrolix.android.common.media.model.TsPlayback
import cz.garrolix.android.common.media.model.VodPlayback
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.channel.ChannelPositionUtil
import cz.garrolix.android.seekbarpreview.PreviewManager
import cz.garrolix.android.vast.overlay.VastButtonDynamicAnimationManager
import cz.garrolix.android.vast.seekbar.SeekBarSegment
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.PlayerControlsBinding
import cz.garrolix.androidtv.player.PlayerControlsViewModel
import cz.garrolix.androidtv.player.PlayerControlsViewModel.RecordButtonDisplayState
import cz.garrolix.androidtv.player.SeekPlaybackInfo
import cz.garrolix.androidtv.player.controls.vast.AdControlState
import cz.garrolix.androidtv.testing.ContentDescription
import cz.garrolix.androidtv.testing.ContentDescriptionBuilder
import cz.garrolix.androidtv.util.DrawableProvider
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.StandardKeyCode

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

import timber.log.Timber.Forest.d

/**
 * Length in ms of each thumb animation started by animateToSeekBPosition.
 */
private const val SEEK_ANIMATION_DURATION = 200L
private const val EXTRA_SEEK_LOGS = false

private const val NO_TIME_SECONDS = "--:--:--"
private const val TIME_FORMAT_SECS = "HH:mm:ss"
private const val TIME_FORMAT_BASE = "HH:mm"
/**
 * Seek grid in ms of media position (10 s). A single press moves by it, and releases snap to its
 * multiples.
 */
private const val SEEK_STEP = 10000

@AndroidEntryPoint
class PlayerControlsView
constructor(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: PlayerControlsViewModel
) : Hilt_PlayerControlsView(context), ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        /**
         * Epoch in UTC, used as the base for elapsed times. Adding a duration of 5,400,000 ms
         * formats as 01:30 with HH:mm.
         */
        private val ZERO_UTC_TIME: DateTime = DateTime(0L).withZone(DateTimeZone.UTC)
    }

    // LEFT moves the seek target backwards and RIGHT moves it forwards.
    private enum class SeekDirection {
        LEFT,
        RIGHT
    }

    private val binding: PlayerControlsBinding

    // The thumb bitmap is a square of side thumbSizePx plus twice the focused padding. For
    // example, size 20 and padding 4 give 28.
    private val thumbSizePx: Int
    private val thumbFocusedPaddingPx: Int
    private val thumbAreaSizePx: Int

    // LiveData mapped to the observer this view attached, so cleanup can detach exactly those
    // observers.
    private val vmObservers = mutableMapOf<LiveData<*>, Observer<*>>()
    private val thumbBitmap: Bitmap
    private val thumbIcon: Drawable
    private val thumbFocusedIcon: Drawable

    @Inject
    lateinit var drawableProvider: DrawableProvider
    @Inject
    lateinit var channelPositionUtil: ChannelPositionUtil
    @Inject
    lateinit var pinInfo: PinInfo
    @Inject
    lateinit var stringProvider: StringProvider
    @Inject
    lateinit var vastButtonDynamicAnimationManager: VastButtonDynamicAnimationManager
    @Inject
    lateinit var previewManager: PreviewManager

    // Last broadcast position the thumb was drawn for, reused to redraw the thumb when seekbar
    // focus changes its size.
    private var lastDrawnBPositionMs: Long = 0

    /**
     * Broadcast position of the seek in progress
     */
    private var lastSeekBPositionMs: Long? = null

    // Direction and start time of the key currently held. Both reset on key-up, and a change of
    // direction restarts the acceleration timer.
    private var lastSeekDirection: SeekDirection? = null
    private var lastKeyDownTime: Long? = null

    private var seekAnimator: ValueAnimator? = null

    // True from the first key-down of a seek until processSeek or onSeekCancelled. While it is
    // true, updateUi leaves the thumb where the user put it.
    private var seekbarMoved = false
    // Latest seek playback info from the view model, used by isBackwardsSeek to classify a commit.
    private var seekPlaybackInfo: SeekPlaybackInfo? = null
    // Set when a boundary request for the previous or next playback has been sent. It blocks
    // repeats until onSeekPlaybackChangeResolved, processSeek or onSeekCancelled resets it.
    private var pendingSeekPlaybackChange = false

    // observeData runs after thumbBitmap and both icons are assigned, because its callbacks can
    // reach drawSeekThumbAndTime, which reads them.
    init {
        binding = PlayerControlsBinding.inflate(LayoutInflater.from(context), this, true)

        thumbSizePx = resources.getDimensionPixelSize(R.dimen.player_seekbar_thumb_size)
        thumbFocusedPaddingPx = resources.getDimensionPixelSize(R.dimen.player_seekbar_thumb_focused_padding)
        thumbAreaSizePx = thumbSizePx + (thumbFocusedPaddingPx * 2)

        with(binding) {
            // The result of onSeekbarKeyEvent tells the framework whether the key was consumed.
            seekbar.setOnKeyListener { _, keyCode, event ->
                onSeekbarKeyEvent(event, KeyCode.from(keyCode))
            }
            seekbar.setOnClickListener {
                onSeekbarClicked()
            }
            // Redraws the thumb at its last position so it switches between the focused and
            // unfocused icon and size. Losing focus cancels any seek through seekCancelledEvent,
            // whose observer calls onSeekCancelled.
            seekbar.setOnFocusChangeListener { _, hasFocus ->
                drawSeekThumbAndTime(lastDrawnBPositionMs)
                if (!hasFocus) viewModel.seekCancelledEvent.call(true)
            }

            // The ad control always accepts focus requests, and clicking it asks the view model to
            // skip the ad.
            adControl.focusRequestPredicate = { true }
            adControl.clickListener = { viewModel.skipAd() }
            setUpAdButtonAnimation()
        }

        setupButtons()
        setButtonsText()

        setupPreviewManager()

        thumbBitmap = Bitmap.createBitmap(
            thumbAreaSizePx,
            thumbAreaSizePx,
            Bitmap.Config.ARGB_8888
        )
        thumbIcon = drawableProvider.getDrawable(R.drawable.ic_seekbar_thumb)
        thumbFocusedIcon = drawableProvider.getDrawable(R.drawable.ic_seekbar_thumb_focused)

        observeData()

        // Ties cleanup to the owner's ON_DESTROY, so observers and listeners are released even if
        // the view is never detached.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                cleanup()
            }
        })
    }

    // Cancelling the animator stops its update listener from calling setSeekBPosition after
    // detach. Cleanup may run again on destroy, and by then the observer map is already empty.
    override fun onDetachedFromWindow() {
        seekAnimator?.cancel()
        seekAnimator = null
        cleanup()
        super.onDetachedFromWindow()
    }

    @Suppress("UNCHECKED_CAST")
    private fun cleanup() {
        with(binding) {
            seekbar.setOnKeyListener(null)
            seekbar.setOnClickListener(null)
            seekbar.onFocusChangeListener = null
        }
        previewManager.disconnect()

        // The unchecked cast is needed because the map stores observers with wildcard types.
        for ((liveData, observer) in vmObservers) {
            liveData.removeObserver(observer as Observer<in Any>)
        }
        vmObservers.clear()

        // Removes the global layout listener that setAdButtonSpringAnimation registered.
        binding.previewLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    // Wraps the callback, records the pair for cleanup, and observes with lifecycleOwner, so the
    // callback runs only while that lifecycle is active.
    private fun <T> observe(liveData: LiveData<T>, onChangedFn: (T) -> Unit) {
        val observer = Observer<T> { onChangedFn(it) }
        vmObservers[liveData] = observer
        liveData.observe(lifecycleOwner, observer)
    }

    // region Observers
    private fun observeData() = with(viewModel) {
        observe(pendingPlayableToLoad) { bindPendingPlayable(it) }
        observe(seekPlaybackChangeResolvedEvent) { onSeekPlaybackChangeResolved() }
        observe(seekPlayback) { onSeekPlaybackChanged(it) }

        observe(uiUpdateTick) { updateUi() }
        observe(markedAsPlaying) { updatePlayPauseButton() }
        observe(pauseButtonEnabled) { updatePlayPauseButton() }

        // Updates the icon's enabled state and refreshes the shared label if the button is
        // focused, since its text depends on shouldPlayFromBeginning.
        observe(previousButtonEnabled) { defaultState: Boolean ->

            with(binding.previousButton) {
                updateIconEnabledState(this, defaultState)
            }

            if (binding.previousButton.isFocused) {
                setPreviousButtonText(true)
            }
        }
        // GONE rather than INVISIBLE, so a hidden button frees its space in the row.
        observe(previousButtonDisplayed) { isVisible ->
            with(binding.previousButton) {
                visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        observe(nextButtonEnabled) { defaultState: Boolean ->
            with(binding.nextButton) {
                updateIconEnabledState(this, defaultState)
            }

            if (binding.nextButton.isFocused) {
                setNextButtonText(true)
            }

        }
        observe(nextButtonDisplayed) { isVisible ->
            with(binding.nextButton) {
                visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        observe(pipButtonDisplayed) { isVisible ->
            with(binding.pipButton) {
                visibility = if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        // NOT_DISPLAYED hides the button. Both displayed states make it visible again through
        // updateRecordIconState.
        observe(recordButtonDisplayState) { displayState ->
            when (displayState) {
                RecordButtonDisplayState.NOT_DISPLAYED -> {
                    with(binding.recordButton) {
                        visibility = View.GONE
                    }
                }

                RecordButtonDisplayState.DISPLAYED_AS_NOT_RECORDED -> {
                    updateRecordButtonIconAndText(markedAsRecorded = false)
                }
                RecordButtonDisplayState.DISPLAYED_AS_RECORDED -> {
                    updateRecordButtonIconAndText(markedAsRecorded = true)
                }
                else -> {}
            }
        }
        observe(trackSelectorButtonDisplayed) { isVisible ->
            setupTrackSelectorButton(isVisible)
        }
        observe(seekCancelledEvent) { animate -> onSeekCancelled(animate) }
        observe(requestSeekbarFocusEvent) { binding.seekbar.requestFocus() }
        // Focus goes to the play button only when it is enabled, because updateIconEnabledState
        // makes disabled icons unfocusable.
        observe(requestPlayButtonFocusEvent) {
            with(binding.playButton) {
                if (isEnabled) {
                    requestFocus()
                }
            }
        }

        observe(seekbarSegments) { segments ->
            setupSeekbarSegments(segments)
        }

        observe(adControlState) { state ->
            binding.adControl.onStateUpdated(state)
        }

        // When the seekbar is not focusable, D-pad navigation skips it and its key handling.
        observe(seekFocusable) { isFocusable ->
            binding.seekbar.isFocusable = isFocusable
        }
    }
    //endregion

    //region Button text
    private fun updatePlayPauseButton() {
        val visualState = getPlayButtonIconText()
        binding.playButton.setImageDrawable(drawableProvider.getDrawable(visualState.icon))
        with(binding.playButton) {
            updateIconEnabledState(this, viewModel.pauseButtonEnabled.value ?: false)
        }
        if (binding.playButton.isFocused) {
            setFocusedButtonState(binding.playButton.id, true, visualState.text)
        }
    }

    private fun getPlayButtonIconText(): PlayerButtonVisualState {
        // While playing, the button shows pause or stop depending on pauseButtonType. When not
        // playing, or when the value is still null, it shows play.
        return if (viewModel.markedAsPlaying.value ?: false) when (viewModel.pauseButtonType) {
            PauseButtonType.PAUSE -> PlayerButtonVisualState(
                tr(stringProvider, Translation.PAUSE),
                R.drawable.ic_player_pause
            )
            PauseButtonType.STOP -> PlayerButtonVisualState(
                tr(stringProvider, Translation.STOP),
                R.drawable.ic_player_stop
            )
        } else PlayerButtonVisualState(
            tr(stringProvider, Translation.PLAY),
            R.drawable.ic_player_play
        )
    }

    // Every button shares the single buttonText label. Each focus listener computes its text at
    // focus time, so labels that depend on view-model state are current.
    private fun setButtonsText() {
        binding.trackSelectorButton.setOnFocusChangeListener { v, hasFocus ->
            setFocusedButtonState(v.id, hasFocus, tr(stringProvider, Translation.SUBTITLES_AND_AUDIO))
        }
        binding.previousButton.setOnFocusChangeListener { _, hasFocus ->
            setPreviousButtonText(hasFocus)
        }
        binding.playButton.setOnFocusChangeListener { v, hasFocus ->
            setFocusedButtonState(v.id, hasFocus, getPlayButtonIconText().text)
        }
        binding.nextButton.setOnFocusChangeListener { _, hasFocus ->
            setNextButtonText(hasFocus)
        }
        binding.recordButton.setOnFocusChangeListener { _, hasFocus ->
            setRecordButtonText(hasFocus)
        }
        binding.pipButton.setOnFocusChangeListener { v, hasFocus ->
            setFocusedButtonState(v.id, hasFocus, tr(stringProvider, Translation.PICTURE_IN_PICTURE))
        }
    }

    private fun setPreviousButtonText(hasFocus: Boolean) {
        setFocusedButtonState(
            binding.previousButton.id,
            hasFocus,
            tr(
                stringProvider,
                if (viewModel.shouldPlayFromBeginning()) {
                    Translation.PLAY_START_OVER
                } else {
                    Translation.PREVIOUS
                }
            )
        )
    }

    private fun setNextButtonText(hasFocus: Boolean) {
        setFocusedButtonState(
            binding.nextButton.id,
            hasFocus,
            tr(
                stringProvider,
                if (viewModel.shouldNextPlayLive()) {
                    Translation.PLAY_LIVE
                } else {
                    Translation.NEXT
                }
            )
        )
    }

    private fun setRecordButtonText(hasFocus: Boolean) {
        // A recording that already exists offers deletion instead of recording.
        val isAlreadyRecorded = viewModel.recordButtonDisplayState.value == RecordButtonDisplayState.DISPLAYED_AS_RECORDED
        setFocusedButtonState(
            binding.recordButton.id,
            hasFocus,
            if (isAlreadyRecorded) {
                tr(stringProvider, Translation.DELETE_RECORDING)
            } else {
                tr(stringProvider, Translation.RECORD)
            },
            !isAlreadyRecorded // We don't change the record button icon state
        )
    }

    // Shows or hides the shared label and tints the button icon with a grey multiply filter while
    // focused, clearing the filter on blur. The icon is skipButtonIcon when given, otherwise the
    // view with buttonId.
    private fun setFocusedButtonState(
        buttonId: Int,
        isFocused: Boolean,
        text: String,
        isFocusedStateEnabled: Boolean = true,
        skipButtonIcon: ImageView? = null
    ) {
        val buttonText = binding.buttonText
        // INVISIBLE rather than GONE when unfocused, so the row keeps its height.
        buttonText.setVisibleOrInvisible(isFocused)
        val playerControlsRoot = binding.playerControlsRoot

        if (isFocused) {
            // Align the button text horizontally with the focused button
            ConstraintSet()
                .run {
                    // Anchoring both the start and the end of the label to the button's edges
                    // centres the label under that button.
                    clone(playerControlsRoot)
                    connect(R.id.buttonText, ConstraintSet.START, buttonId, ConstraintSet.START, 0)
                    connect(R.id.buttonText, ConstraintSet.END, buttonId, ConstraintSet.END, 0)
                    applyTo(playerControlsRoot)
                }
            binding.buttonText.text = text
        }

        if (isFocusedStateEnabled) {
            val icon = skipButtonIcon ?: findViewById<ImageView>(buttonId)
            if (isFocused) {
                icon?.setColorFilter(
                    ContextCompat.getColor(context, R.color.grey_background),
                    PorterDuff.Mode.MULTIPLY
                )
            } else {
                icon?.clearColorFilter()
            }
        }
    }

    // The global layout listener is registered before connecting, so the ad button manager sees
    // layout passes of the preview area. The preview layout then loads its frames through
    // previewManager.
    private fun setupPreviewManager() {
        setAdButtonSpringAnimation()
        previewManager.connect(
            binding.previewImage,
            binding.previewProgressBar,
            binding.previewLayout
        )
        binding.previewLayout.setPreviewLoader(previewManager)
        binding.previewLayout.setTintColorResource(R.color.brand)
    }

    private fun setupSeekbarSegments(segments: List<SeekBarSegment>) {
        d("setupSeekbarSegments(), viewModel.seekbarAdData.value:")
        binding.seekbar.apply {
            // Highlighting follows shouldHighlightNonSkippableAds in the view model, passed as the
            // seekbar's highlight flag.
            shouldHighlightSkippableAds(viewModel.shouldHighlightNonSkippableAds())
            setupSegments(segments)
        }
    }

    private fun setupButtons() {
        binding.playButton.setOnClickListener {
            viewModel.pauseResume()
        }

        binding.previousButton.setOnClickListener {
            viewModel.onPreviousButtonClicked()
        }

        binding.nextButton.setOnClickListener {
            viewModel.onNextButtonClicked()
        }

        binding.recordButton.setOnClickListener {
            viewModel.onRecordButtonClicked()
        }

        binding.pipButton.setOnClickListener {
            viewModel.enterPipMode()
        }
    }

    // A null seekingEnabled counts as not seekable.
    private fun isCurrentPlaybackSeekable() =
        viewModel.seekingEnabled.value == true

    // Disabled icons get an overlay tint and also lose focusability, so D-pad navigation skips
    // them.
    private fun updateIconEnabledState(icon: ImageView, isEnabled: Boolean) {
        if (isEnabled) {
            icon.clearColorFilter()
        } else {
            icon.setOverlayColorFilter(icon.context, R.color.player_control_icons_disabled_color)
        }
        icon.isFocusable = isEnabled
        icon.isEnabled = isEnabled
    }

    private fun updateRecordButtonIconAndText(markedAsRecorded: Boolean) {
        updateRecordIconState(markedAsRecorded)
        if (binding.recordButton.isFocused) {
            setRecordButtonText(true)
        }
    }

    // Clears any previous filter first. A recorded item gets a red overlay; otherwise the normal
    // enabled or disabled look is applied from the button's current isEnabled.
    private fun updateRecordIconState(markedAsRecorded: Boolean) {
        with(binding.recordButton) {
            visibility = View.VISIBLE
            clearColorFilter()
            if (markedAsRecorded) {
                setOverlayColorFilter(context, R.color.red)
            } else {
                updateIconEnabledState(this, isEnabled)
            }
        }
    }

    private fun setupTrackSelectorButton(isVisible: Boolean) {
        with(binding.trackSelectorButton) {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // The click listener is set again on every visibility update, and each call replaces the
        // previous listener.
        binding.trackSelectorButton.setOnClickListener {
            viewModel.onTrackSelectorButtonClicked()
        }
    }
    //endregion

    //region Seekbar progress
    private fun getSeekbarStartTime(playback: Playback): DateTime {
        return when (playback) {
            is BroadcastPlayback -> when (playback) {
                is PvrPlayback -> ZERO_UTC_TIME
                else -> playback.playable.streamStartTime ?: ZERO_UTC_TIME
            }
            else -> ZERO_UTC_TIME
        }
    }

    // PVR and non-broadcast playbacks end at epoch plus duration; for example, 3,600,000 ms reads
    // 01:00. Other broadcasts use the stream end time. A null duration or end time gives the
    // epoch.
    private fun getSeekbarEndTime(playback: Playback): DateTime {
        return when (playback) {
            is BroadcastPlayback -> when (playback) {
                is PvrPlayback -> ZERO_UTC_TIME.plus(playback.durationMs ?: return ZERO_UTC_TIME) ?: ZERO_UTC_TIME
                else -> playback.playable.streamEndTime ?: ZERO_UTC_TIME
            }
            else -> playback.durationMs?.let { ZERO_UTC_TIME.plus(it) } ?: ZERO_UTC_TIME
        }
    }

    // Formats in the DateTime's own zone. That is why the epoch base is fixed to UTC: in a +01:00
    // zone the epoch would print 01:00 instead of 00:00.
    private fun formatSeekbarTimeText(dateTime: DateTime): String = dateTime.toString("HH:mm")

    // Both convert media values to broadcast positions. For example, a difference of 600,000 and a
    // secondary position of 120,000 give 720,000.
    private fun computeSecondaryPosition(playback: Playback) = playback.secondaryPositionMs?.plus(viewModel.seekSegmentDifferenceMs)
    private fun computeSeekMax(playback: Playback) = playback.durationMs?.plus(viewModel.seekSegmentDifferenceMs)

    // Labels are hidden for ad playables: the title stays INVISIBLE to keep its space, while the
    // time labels go GONE. After max and secondaryProgress are set, updateUi places the thumb
    // within the new range.
    private fun setupMetadataAndSeekbar(playback: Playback?) {
        playback ?: return

        binding.title.visibility = if (isPlayerLabelVisible(playback.playable)) View.VISIBLE else View.INVISIBLE
        binding.title.text = playback.playable.title
        when (playback) {
            is BroadcastPlayback -> displayChannelInfo(playback.playable.channel)
            else -> binding.channelInfo.setInvisible()
        }
        binding.startTime.visibility = if (isPlayerLabelVisible(playback.playable)) View.VISIBLE else View.GONE
        binding.startTime.text = formatSeekbarTimeText(

            getSeekbarStartTime(playback)

        )
        binding.endTime.visibility = if (isPlayerLabelVisible(playback.playable)) View.VISIBLE else View.GONE
        binding.endTime.text = formatSeekbarTimeText(

            getSeekbarEndTime(playback)
        )
        binding.seekbar.max = computeSeekMax(playback)?.toInt() ?: 0
        binding.seekbar.secondaryProgress = computeSecondaryPosition(playback)?.toInt() ?: 0
        updateUi()
    }

    private fun isPlayerLabelVisible(playable: Playable?): Boolean = playable !is AdPlayable

    // Prefixes the displayed channel position when known; for example, position 5 gives "5 "
    // followed by the title. A null position shows the title alone.
    private fun displayChannelInfo(channel: Channel) {
        val position = channelPositionUtil.getDisplayedPosition(channel)
        val text =
            if (position == null) {
                channel.title
            } else {
                "$position ${channel.title}"
            }
        binding.channelInfo.text = text
        binding.channelInfo.setVisible()
    }

    private fun updateContentDescription(playback: Playback?) {
        // The seekbar's description carries the playing state, the current position and the
        // playback class name.
        ContentDescriptionBuilder()
            .add(ContentDescription.IS_PLAYING, viewModel.markedAsPlaying.value)
            .add(ContentDescription.CURRENT_TIME, viewModel.currentMostPrecisePositionMs)
            .add(ContentDescription.PLAYBACK_TYPE, playback?.javaClass?.simpleName)
            .buildTo(binding.seekbar)

        // The title's description carries an ID picked per playback type, or null for any other
        // type.
        ContentDescriptionBuilder()
            .add(
                ContentDescription.ID, when (playback) {
                    is LivePlayback -> playback.playable.channel.id
                    is TsPlayback -> playback.playable.program.eventId
                    is PvrPlayback -> playback.playable.recordInfo.id
                    is VodPlayback -> playback.playable.vodEntry.id
                    else -> null
                }
            )
            .add(ContentDescription.PLAYBACK_TYPE, playback?.javaClass?.simpleName)
            .buildTo(binding.title)
    }

    // Fills the labels for a playable before its playback is known. A locked channel shows the
    // pin-locked text instead of its title. PVR and non-broadcast playables get the placeholder
    // times, and a null stream time leaves its label empty. Progress resets to 0 and the thumb
    // label shows the placeholder without changing lastDrawnBPositionMs.
    private fun bindPendingPlayable(playable: Playable?) {
        playable ?: return

        binding.title.visibility = if (isPlayerLabelVisible(playable)) View.VISIBLE else View.INVISIBLE

        val isBroadcastable = playable is BroadcastPlayable
        if (isBroadcastable) {
            binding.title.text = if ((playable as BroadcastPlayable).channel.isLocked(pinInfo))
                resources.getString(R.string.pin_locked_text)
            else
                playable.title
            displayChannelInfo(playable.channel)
        } else {
            binding.title.text = playable.title
            binding.channelInfo.setInvisible()
        }
        binding.startTime.visibility = if (isPlayerLabelVisible(playable)) View.VISIBLE else View.GONE
        binding.startTime.text =
            if (isBroadcastable && playable !is PvrPlayable) {
                (playable as BroadcastPlayable).streamStartTime?.toString("HH:mm")
            } else {
                "--:--:--"
            }

        binding.endTime.visibility = if (isPlayerLabelVisible(playable)) View.VISIBLE else View.GONE
        binding.endTime.text =
            if (isBroadcastable && playable !is PvrPlayable) {
                (playable as BroadcastPlayable).streamEndTime?.toString("HH:mm")
            } else {
                "--:--:--"
            }

        with(binding.seekbar) {
            progress = 0
        }

        drawSeekThumbAndTime("--:--:--")
    }

    private fun onSeekPlaybackChangeResolved() {
        d("#seek onSeekPlaybackChangeResolved")
        // Lets limitSeekPosition send the next boundary request.
        pendingSeekPlaybackChange = false
    }

    // Stores the info, then re-applies segments, the beginning offset and the metadata before
    // positioning the thumb. This order matters because PREVIOUS reads the secondaryProgress that
    // setupMetadataAndSeekbar has just set.
    private fun onSeekPlaybackChanged(seekPlaybackInfo: SeekPlaybackInfo) {
        d("#seek onSeekPlaybackChanged -> ${seekPlaybackInfo.playback?.playable?.title}")

        this.seekPlaybackInfo = seekPlaybackInfo

        setupSeekbarSegments(
            viewModel.seekbarSegments.value ?: listOf()
        )
        binding.seekbar.setupBeginning(seekPlaybackInfo.playback.getActualStartTimeOffset())

        setupMetadataAndSeekbar(seekPlaybackInfo.playback)

        when (seekPlaybackInfo.direction) {
            SeekPlaybackInfo.Direction.PREVIOUS -> {
                // PREVIOUS puts the target at the end of the available range. Since
                // lastSeekBPositionMs already equals the target, the animator runs from that value
                // to itself and the thumb lands there directly.
                lastSeekBPositionMs = binding.seekbar.secondaryProgress.toLong()
                animateToSeekBPosition(lastSeekBPositionMs!!)
            }

            SeekPlaybackInfo.Direction.NEXT -> {
                // NEXT starts at the broadcast position that corresponds to media position 0.
                val seekPosition = viewModel.seekSegmentDifferenceMs
                lastSeekBPositionMs = seekPosition
                animateToSeekBPosition(seekPosition)
            }

            SeekPlaybackInfo.Direction.NONE -> {
                // NONE moves toward the current playback position. If no seek position is stored,
                // animateToSeekBPosition does nothing.
                val seekPosition = viewModel.currentMostPrecisePositionMs
                seekPosition?.let { animateToSeekBPosition(it) }
            }

            else -> {}
        }
    }

    // Refreshes the range from the seek playback, then makes the thumb follow the playback
    // position only while no seek is in progress.
    private fun updateUi(animateSeek: Boolean = false) {
        val seekPlayback = viewModel.seekPlayback.value
        seekPlayback?.playback?.let { playback ->
            val secondaryPosition = computeSecondaryPosition(playback) ?: 0L

            binding.seekbar.max = computeSeekMax(playback)?.toInt() ?: 0
            // During a seek the secondary progress may only grow, so the end of the range cannot
            // shrink under the user's target.
            if (!seekbarMoved || secondaryPosition > binding.seekbar.secondaryProgress) {
                binding.seekbar.secondaryProgress = secondaryPosition.toInt()
            }
            updateContentDescription(playback)
        }

        viewModel.currentMostPrecisePositionMs?.let { seekPosition ->
            if (!seekbarMoved) {
                // With animateSeek the label is drawn at once, and the animator starts from
                // lastSeekBPositionMs if one is set.
                if (animateSeek) {
                    drawSeekThumbAndTime(seekPosition)
                    animateToSeekBPosition(seekPosition)
                } else {
                    setSeekBPosition(seekPosition)
                }
            }
        }
    }

    // Builds the label from a broadcast position. PVR and non-broadcast playables show the elapsed
    // duration. Other broadcasts show wall-clock time: a stream start of 20:00:00 plus 90,000 ms
    // gives 20:01:30. With no playable, or a null stream start, the placeholder is shown.
    private fun drawSeekThumbAndTime(bPositionMs: Long) {
        val playable =
            viewModel.seekPlayback.value?.playback?.playable
        val text =
            when (playable) {
                null -> "--:--:--"
                is BroadcastPlayable -> when (playable) {
                    is PvrPlayable -> Duration.millis(bPositionMs).print(true)
                    else -> playable.streamStartTime?.plus(bPositionMs)?.toString("HH:mm:ss") ?: "--:--:--"
                }
                else -> Duration.millis(bPositionMs).print(true)
            }

        drawSeekThumbAndTime(text)
        lastDrawnBPositionMs = bPositionMs
    }

    // Draws the thumb into a fresh copy of the blank bitmap each time, so earlier drawings don't
    // accumulate. The thumb and its label are hidden for ad playables.
    private fun drawSeekThumbAndTime(thumbText: String) {
        val playable =
            viewModel.seekPlayback.value?.playback?.playable

        val playerLabelVisible = isPlayerLabelVisible(playable)

        val bitmap = thumbBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val cx = canvas.width / 2
        val cy = canvas.height / 2
        // Focus grows the icon by twice the padding. With size 20, padding 4 and area 28, the
        // bounds are 4..24 when unfocused and 0..28 when focused, both centred at 14.
        val pad = if (binding.seekbar.isFocused) {
                thumbFocusedPaddingPx * 2
            } else {
                0
            }
        val startX = cx - (thumbSizePx + pad) / 2
        val startY = cy - (thumbSizePx + pad) / 2
        val endX = cx + (thumbSizePx + pad) / 2
        val endY = cy + (thumbSizePx + pad) / 2

        val icon = if (binding.seekbar.isFocused) thumbFocusedIcon else thumbIcon
        icon.setBounds(startX, startY, endX, endY)
        icon.draw(canvas)

        binding.seekbar.thumb = BitmapDrawable(resources, bitmap)
        // Alpha 0 hides the thumb for ads while the seekbar keeps working.
        binding.seekbar.thumb.alpha = if (playerLabelVisible) 255 else 0
        binding.currentTime.visibility = if (playerLabelVisible) View.VISIBLE else View.GONE
        binding.currentTime.text = thumbText

        if (binding.currentTime.visibility == View.VISIBLE) {
            val textWidth = binding.currentTime.paint.measureText(thumbText)
            // Centres the label over the thumb's left bound by adding the offsets of the preview
            // layout, the seekbar and its start padding, then subtracting half the measured text
            // width.
            binding.currentTime.translationX =
                binding.previewLayout.x +
                    binding.seekbar.x +
                    binding.seekbar.paddingStart +
                    (binding.seekbar.thumb?.bounds?.left ?: 0) -
                    (textWidth / 2)
        }
    }
    //endregion

    //region Seekbar move
    private fun onSeekbarKeyEvent(event: KeyEvent, keyCode: StandardKeyCode) : Boolean {
        if (viewModel.onSeekbarKeyEvent(event.action, keyCode))
            return true

        if (keyCode.isLeft() || keyCode.isRewind()) {
            return moveSeekbar(event.action, SeekDirection.LEFT)
        }

        if (keyCode.isRight() || keyCode.isFastForward()) {
            return moveSeekbar(event.action, SeekDirection.RIGHT)
        }

        return false
    }

    // Returns true even when seeking is off or the position is unknown, so these keys are consumed
    // and do nothing else.
    private fun moveSeekbar(action: Int, direction: SeekDirection): Boolean {

        if (!isCurrentPlaybackSeekable()) {
            return true
        }

        when (action) {
            KeyEvent.ACTION_DOWN -> {

                val currentBPosition =
                    viewModel.currentMostPrecisePositionMs
                d("#skey DOWN current BPosition $currentBPosition")
                if (currentBPosition == null)
                    return true

                // A new press or a change of direction restarts the acceleration timer. The seek
                // state starts only on the first press of a seek, seeded from the current playback
                // position.
                if (lastKeyDownTime == null || lastSeekDirection != direction) {

                    lastKeyDownTime = System.currentTimeMillis()
                    lastSeekDirection = direction

                    if (!seekbarMoved) {
                        previewManager.showPreview()
                        viewModel.onBeforeSeekStarted()
                        lastSeekBPositionMs = currentBPosition
                        seekbarMoved = true
                    }
                }

                // Repeated ACTION_DOWN events while a key is held measure the time since the first
                // one, and that time picks the speed multiplier.
                val duration = System.currentTimeMillis().minus(lastKeyDownTime ?: System.currentTimeMillis())
                scrollSeek(direction, getSeekSpeedMultiplier(duration))
            }

            // Release resets the timer and snaps an ongoing seek to the 10 s grid.
            KeyEvent.ACTION_UP -> {
                lastKeyDownTime = null
                lastSeekDirection = null
                if (seekbarMoved) {
                    flingSeek(direction)
                }
            }
        }

        return true
    }

    // The first matching branch wins. 500 ms gives 1, 1,500 gives 2, 2,500 gives 4, 3,500 gives 6,
    // 5,000 gives 12, and anything longer gives 24. For example, holding for 2 s gives 4.
    private fun getSeekSpeedMultiplier(seekDurationMs: Long): Int {
        d("#seekanim Duration $seekDurationMs")
        return when {
            seekDurationMs <= 500 -> 1
            seekDurationMs in 500..1500 -> 2
            seekDurationMs in 1500..2500 -> 4
            seekDurationMs in 2500..3500 -> 6
            seekDurationMs in 3500..5000 -> 12
            else -> 24
        }
    }

    private fun mediaToBroadcastPosition(mediaPositionMs: Long) =
        mediaPositionMs + viewModel.seekSegmentDifferenceMs

    private fun broadcastToMediaPosition(broadcastPositionMs: Long) =
        broadcastPositionMs - viewModel.seekSegmentDifferenceMs

    // Rounds on the media grid, not the broadcast one. With a difference of 600,000, broadcast
    // 723,000 is media 123,000; LEFT floors it to 120,000 (broadcast 720,000), RIGHT ceils it to
    // 130,000 (broadcast 730,000). A value already on the grid is returned unchanged.
    private fun getNextRoundedSeekBPosition(currentBPositionMs: Long, direction: SeekDirection): Long {
        val currentMPositionMs = broadcastToMediaPosition(currentBPositionMs)

        d("#round mPosition to round B $currentBPositionMs M $currentMPositionMs")

        val mPositionMsResult = ((currentMPositionMs / 10000.0).let {
            when (direction) {
                SeekDirection.LEFT -> Math.floor(it)
                SeekDirection.RIGHT -> Math.ceil(it)
            }
        } * SEEK_STEP).toLong()

        d("#round mPosition rounded B ${mediaToBroadcastPosition(mPositionMsResult)} M $mPositionMsResult")

        return mediaToBroadcastPosition(mPositionMsResult)
    }

    // On release, any running animation is cancelled, and a position off the grid snaps to the
    // next grid point in the direction of the last movement.
    private fun flingSeek(direction: SeekDirection) {
        var bPosition = lastSeekBPositionMs ?: return

        if (seekAnimator != null) {
            seekAnimator?.cancel()
        }

        d("#seekanim Fling bPosition -> $bPosition mPosition -> ${broadcastToMediaPosition(bPosition)}")

        if (broadcastToMediaPosition(bPosition) % SEEK_STEP != 0L) {
            setSeekBPosition(getNextRoundedSeekBPosition(bPosition, direction))
        }
    }

    @Synchronized
    private fun scrollSeek(direction: SeekDirection, speedMultiplier: Int) {
        var bPosition = lastSeekBPositionMs ?: return

        // Single steps first land on the grid. From media 123,000, RIGHT goes to 130,000 rather
        // than 133,000, and later presses then move by a full 10 s.
        if (speedMultiplier == 1) {
            val mPosition = broadcastToMediaPosition(bPosition)
            val newPosition = when (direction) {
                SeekDirection.LEFT -> bPosition - SEEK_STEP
                SeekDirection.RIGHT -> bPosition + SEEK_STEP
            }
            if (mPosition % SEEK_STEP == 0L) {
                setSeekBPosition(newPosition)
            } else {
                setSeekBPosition(getNextRoundedSeekBPosition(bPosition, direction))
            }
        } else {
            // Faster steps are 0.1% of the seekbar range times the multiplier. A max of 3,600,000
            // with multiplier 4 gives 14,400 ms. Integer division makes the step 0 when max is
            // below 1,000.
            val SEEK_BAR_STEP: Int =
                (binding.seekbar.max / 1000) * speedMultiplier

            d("#seekanim Scroll multiplied by $speedMultiplier STEP $SEEK_BAR_STEP")

            setSeekBPosition(
                when (direction) {
                    SeekDirection.LEFT -> bPosition - SEEK_BAR_STEP
                    SeekDirection.RIGHT -> bPosition + SEEK_BAR_STEP
                }
            )
        }
    }

    // Clamps to the range from seekSegmentDifferenceMs, which is media position 0, up to
    // secondaryProgress. Crossing either end during a user seek sends one previous or next
    // request. For example, with a difference of 600,000, a request for 590,000 becomes 600,000
    // and calls onSeekToPreviousEvent.
    private fun limitSeekPosition(seekPosition: Long): Long {
        var position = seekPosition
        if (seekPosition < viewModel.seekSegmentDifferenceMs) {
            position = viewModel.seekSegmentDifferenceMs
            if (seekbarMoved) {
                if (!pendingSeekPlaybackChange) {
                    d("#seek seekToPreviousEvent pending ($seekPosition)")
                    pendingSeekPlaybackChange = true
                    viewModel.onSeekToPreviousEvent()
                }
            }
        } else if (position > binding.seekbar.secondaryProgress) {
            position = binding.seekbar.secondaryProgress.toLong()
            if (seekbarMoved) {
                if (!pendingSeekPlaybackChange) {
                    d("#seek seekToNextEvent pending ($seekPosition)")
                    pendingSeekPlaybackChange = true
                    viewModel.onSeekToNextEvent()
                }
            }
        }

        return position
    }

    // Every thumb move, including each animation frame, passes through here, so clamping and
    // boundary requests always apply. It then stores the position and redraws the thumb.
    private fun setSeekBPosition(seekPosition: Long) {
        val limitedSeekPosition = limitSeekPosition(seekPosition)

        // The seekbar shows the broadcast position, the media position is reported as progress
        val mediaPosition: Long = broadcastToMediaPosition(limitedSeekPosition)
        binding.seekbar.progress = limitedSeekPosition.toInt()
        binding.seekbar.onProgressChanged(null, mediaPosition.toInt(), true)

        lastSeekBPositionMs = limitedSeekPosition

        drawSeekThumbAndTime(limitedSeekPosition)
    }

    // Animates from the stored seek position to the target over SEEK_ANIMATION_DURATION. If no
    // seek position is stored, no animator is created.
    private fun animateToSeekBPosition (newBPositionMs: Long) {
        if (seekAnimator != null) {
            seekAnimator?.cancel()
        }
        seekAnimator = null
        lastSeekBPositionMs?.let { currentBPositionMs ->
            d("#seek Animate to seek position $currentBPositionMs -> $newBPositionMs")
            seekAnimator = ValueAnimator
                .ofFloat(currentBPositionMs.toFloat(), newBPositionMs.toFloat())
                .apply {
                    duration = SEEK_ANIMATION_DURATION
                    addUpdateListener {
                        setSeekBPosition((it.animatedValue as Float).toLong())
                    }
                }
            seekAnimator?.start()
        }
    }

    // Commits only when seeking is enabled, a seek is in progress and its position is known;
    // otherwise the click does nothing.
    private fun onSeekbarClicked() {
        val playerSeekable = isCurrentPlaybackSeekable()
        val upToDateSeekJob = seekbarMoved
        var seekPosition: Long? = lastSeekBPositionMs

        if (playerSeekable && upToDateSeekJob && seekPosition != null) {
            val seekingForwardBlocked = viewModel.seekingForwardBlocked
            val currentMostPrecisePositionMs =
                viewModel.currentMostPrecisePositionMs ?: 0

            // Backward seeks are committed as they are, without any ad checks.
            if (isBackwardsSeek(seekPosition, currentMostPrecisePositionMs)) {
                processSeek(seekPosition)
                return
            }
            if (seekingForwardBlocked) {
                onSeekCancelled(false)
                return
            }

            // A forward seek may be pulled back to the last non-skippable ad block within the
            // range. Only when there is none does the view model resolve client ads in the seek
            // range.
            val seekPositionLowerLimit = viewModel.getLastNonSkippableAdBlockPositionInCurrentPlayback(currentMostPrecisePositionMs, seekPosition)
            if (seekPositionLowerLimit == null) viewModel.resolveClientAdsInSeekRange(currentMostPrecisePositionMs, seekPosition)
            seekPosition = seekPositionLowerLimit ?: seekPosition
            processSeek(seekPosition)
        }
    }

    // Whether the seek target lies behind the current position, taking a changed seek playback into account
    private fun isBackwardsSeek(seekToMs: Long, currentBroadcastPosition: Long): Boolean =
        seekPlaybackInfo?.let { playbackInfo ->
            when (playbackInfo.direction) {
                // When the seek moved to another playback, the view model's classification
                // decides. A previous playback is always backwards, a next playback never is, the
                // current one compares positions, and a missing playback counts as forward.
                SeekPlaybackInfo.Direction.PREVIOUS,
                SeekPlaybackInfo.Direction.NEXT -> {
                    val playback = playbackInfo.playback ?: return false
                    when (viewModel.getSeekPlaybackType(playback)) {
                        PlayerControlsViewModel.SeekPlaybackType.PREVIOUS -> true
                        PlayerControlsViewModel.SeekPlaybackType.CURRENT -> seekToMs < currentBroadcastPosition
                        PlayerControlsViewModel.SeekPlaybackType.NEXT -> false
                        null -> false
                    }
                }
                SeekPlaybackInfo.Direction.NONE -> seekToMs < currentBroadcastPosition
            }
        } ?: false

    // Hands the view model the media position; for example, broadcast 720,000 with a difference of
    // 600,000 seeks to 120,000. Resetting the state lets updateUi make the thumb follow playback
    // again.
    private fun processSeek(seekToMs: Long) {
        previewManager.hidePreview()
        viewModel.onSeek(broadcastToMediaPosition(seekToMs))
        seekbarMoved = false
        lastSeekBPositionMs = null
        pendingSeekPlaybackChange = false
    }

    // Drops the seek target and redraws the thumb at the current playback position before telling
    // the view model the seek was restored.
    private fun onSeekCancelled(animate: Boolean) {
        previewManager.hidePreview()
        seekbarMoved = false
        lastSeekBPositionMs = null
        pendingSeekPlaybackChange = false
        updateUi(true)
        viewModel.onSeekRestored()
    }
    //endregion

    //region Ad button animation
    private fun setAdButtonSpringAnimation() {
        // Removing before adding keeps repeated calls from registering the listener twice.
        binding.previewLayout.viewTreeObserver.apply {
            removeOnGlobalLayoutListener(this@PlayerControlsView)
            addOnGlobalLayoutListener(this@PlayerControlsView)
        }
    }

    private fun setUpAdButtonAnimation() {
        with(vastButtonDynamicAnimationManager) {
            // Function references let the manager read the current geometry each time it needs it,
            // rather than values captured at setup.
            setup(
                true,
                binding.adControl,
                this@PlayerControlsView::isAdButtonNotHidden,
                this@PlayerControlsView::getPreviewFrameWidth,
                this@PlayerControlsView::getPreviewFrameX,
                this@PlayerControlsView::getPreviewFrameY,
                this@PlayerControlsView::getSeekBarWidth,
                this@PlayerControlsView::getEndTimeWidth
            )
        }
    }

    // These getters supply the ad button animation with the ad control state and the current sizes
    // and positions of the preview frame, seekbar and end label.
    internal fun isAdButtonNotHidden() = binding.adControl.lastState !is AdControlState.Hidden
    internal fun getPreviewFrameWidth() = binding.previewFrame.width
    internal fun getPreviewFrameX() = binding.previewFrame.x
    internal fun getPreviewFrameY() = binding.previewFrame.y
    internal fun getSeekBarWidth() = binding.seekbar.width
    internal fun getEndTimeWidth() = binding.endTime.width
    //endregion

    //region ViewTreeObserver.OnGlobalLayoutListener
    override fun onGlobalLayout() {
        // Runs on every global layout pass of the preview layout's view tree, so the ad button
        // animation can follow layout changes.
        vastButtonDynamicAnimationManager.onLayoutChange()
    }
    //endregion
}
