/*
 * Runs the TV player screen. It builds a rows adapter that always has a controls row and, when
 * local EPG data exists, an EPG row. It routes remote-control keys between the controls overlay,
 * the EPG grid, the ad skip control and a child channel-list fragment. View-model LiveData
 * observed in observeData drives the EPG adapter, the background motion transitions, the ad
 * control and the error dialog. User actions go back as view-model calls such as play, skipAd or
 * loadLocalEpg. playerChannelListState, shared with the channel list fragment, gates key
 * interception and tickle so the overlay stays down while the list is shown or animating. onCreate
 * starts loading before any view exists, and onDestroyView posts false to the same bus messages
 * that onViewCreated set to true.
 */
package cz.garrolix.androidtv.player

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.lifecycle.Lifecycle
import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.queue.LocalEpg
import cz.garrolix.android.common.media.queue.Mode
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableConverter
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PlayableParcelable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.epg.ChannelEpgItem
import cz.garrolix.android.repository.epg.ChannelEpgRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.UserServiceUtil
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.PlayerControlsBackgroundBinding
import cz.garrolix.androidtv.databinding.PlayerFragmentOverlayBinding
import cz.garrolix.androidtv.detail.DetailResolver
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.player.channellist.PlayerChannelListFragment
import cz.garrolix.androidtv.player.controls.PlayerControlsRow
import cz.garrolix.androidtv.player.controls.vast.AdControlState
import cz.garrolix.androidtv.player.epg.LocalEpgAdapter
import cz.garrolix.androidtv.player.epg.LocalEpgRow
import cz.garrolix.androidtv.player.tracks.TrackSelectorDialogFragment
import cz.garrolix.androidtv.util.DynamicLayoutUtil
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.StandardKeyCode
import cz.garrolix.androidtv.util.focusPositiveButton
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/**
 * The host forwards key-down, channel up/down and numeric-entry events here through
 * OnKeyDownFragmentListener. The no-argument constructor is marked deprecated so callers use
 * newInstance, which fills the arguments bundle that load() reads.
 */
@AndroidEntryPoint
class PlayerFragment @Deprecated("use factory") constructor() : Hilt_PlayerFragment(), OnKeyDownFragmentListener {

    @Inject
    lateinit var playableFactory: PlayableFactory
    @Inject
    lateinit var playableConverter: PlayableConverter
    @Inject
    lateinit var playbackQueue: PlaybackQueue
    @Inject
    lateinit var mainBus: MainRxBus
    @Inject
    lateinit var screenManagerBus: ScreenManagerBus
    @Inject
    lateinit var localEpgAdapter: LocalEpgAdapter
    @Inject
    lateinit var dynamicLayoutUtil: DynamicLayoutUtil
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var stringProvider: StringProvider
    @Inject
    lateinit var detailResolver: DetailResolver
    @Inject
    lateinit var userServiceUtil: UserServiceUtil
    /**
     * Stays false unless the injected named value says otherwise; isPictureInPictureModeActive
     * checks it before querying the activity.
     */
    @Inject
    @field:Named("hasPictureInPictureSupport")
    @JvmField var hasPictureInPictureSupport = false

    /**
     * Both delegates request PlayerViewModel from this fragment's store with the default key, so
     * viewModel and controlsViewModel are one instance seen through two types; PlayerViewModel
     * must therefore be both a PlayerScreenViewModel and a PlayerControlsViewModel.
     */
    private val viewModel: PlayerScreenViewModel by viewModels<PlayerViewModel>()
    private val controlsViewModel: PlayerControlsViewModel by viewModels<PlayerViewModel>()

    /**
     * Holds bus subscriptions and delayed or posted UI tasks that belong to the current view.
     * onDestroyView clears it (clear, not dispose), so pending selections are dropped and the
     * container can be reused when the view is recreated.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * These view-bound references are null outside the view's lifetime, and every use goes through
     * a safe call, so a callback that arrives late does nothing.
     */
    private var backgroundBinding: PlayerControlsBackgroundBinding? = null
    private var fragmentOverlayBinding: PlayerFragmentOverlayBinding? = null
    /**
     * Captures the container from inflation, so the overlay root attached to the base view group
     * can be detached again in onDestroyView.
     */
    private var fragmentOverlayDestroyTask: (() -> Unit)? = null
    private var channelListFragment: PlayerChannelListFragment? = null
    private var simpleAlertDialog: AlertDialog? = null

    companion object {
        private const val ARG_ARGS = "args"

        /**
         * When args is null the bundle stays empty, and load() then falls back to initialLoad()
         * without a playable.
         */
        fun newInstance(args: Arguments?): PlayerFragment {
            return PlayerFragment().apply {
                arguments = Bundle().apply {
                    args?.let { putParcelable(ARG_ARGS, it) }
                }
            }
        }
    }

    /**
     * Everything needed to start playback from outside. delayMs defaults to 0 and is passed
     * unchanged to initialLoad.
     */
    @Parcelize
    class Arguments(
        val playable: PlayableParcelable,
        val playContext: PlayContext,
        val delayMs: Long = 0,
        val playCollectorData: PlayCollectorData?,
    ) : Parcelable {
        /**
         * Convenience constructor that parcelizes a live Playable so callers need not convert it
         * themselves.
         */
        constructor(
            playable: Playable,
            playContext: PlayContext,
            delayMs: Long = 0,
            playCollectorData: PlayCollectorData?,
        ) : this(playable.parcelize(), playContext, delayMs, playCollectorData)
    }

    /**
     * Runs once per fragment instance, not per view. The adapter must exist before loading starts.
     * If the fragment is recreated while in picture-in-picture, the overlay is hidden at once
     * without animation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("#lifecycle onCreate")
        super.onCreate(savedInstanceState)

        setupAdapters()
        viewModel.setup()
        load()
        hideOverlayAfterConfigurationChanged()
    }

    /**
     * The base class builds the view group first. setupOverlay must run before setupChannelList,
     * because the channel list fragment is placed in channelListContainer, which the overlay
     * inflates.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewGroup = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        setBackgroundType(BG_NONE)
        setupOverlay(inflater, viewGroup)
        setupChannelList()
        return viewGroup
    }

    private fun hideOverlayAfterConfigurationChanged() {
        if (isPictureInPictureModeActive()) {
            hideControlsOverlay(false)
        }
    }

    /**
     * The background binding is only created if the playback_fragment_background frame is found.
     * If it is missing, backgroundBinding stays null and the select listener returns early, so no
     * motion transitions run. The overlay is attached to the container with attachToParent = true,
     * and its channel list column takes its width from dynamicLayoutUtil.
     */
    private fun setupOverlay(inflater: LayoutInflater, container: ViewGroup?) {
        container?.findViewById<FrameLayout>(androidx.leanback.R.id.playback_fragment_background)?.let { bg ->
            backgroundBinding = PlayerControlsBackgroundBinding.inflate(inflater, bg, true)
        }

        val binding = PlayerFragmentOverlayBinding.inflate(inflater, container, true)
        fragmentOverlayBinding = binding
        binding.channelListContainer.run {
            layoutParams = layoutParams.apply { width = dynamicLayoutUtil.channelListWidthPx }
        }

        fragmentOverlayDestroyTask = { container?.removeView(binding.root) }
    }

    /**
     * After recreation the child manager already holds the list fragment in channelListContainer,
     * so it is reused instead of adding a duplicate. Both branches store the instance in
     * channelListFragment.
     */
    private fun setupChannelList() {
        var fragment = childFragmentManager.findFragmentById(R.id.channelListContainer)
            as? PlayerChannelListFragment
        if (fragment == null) {
            fragment = PlayerChannelListFragment().also { channelListFragment = it }
            childFragmentManager.beginTransaction()
                .replace(R.id.channelListContainer, fragment)
                .commitAllowingStateLoss()
        } else {
            channelListFragment = fragment
        }
        // Tied to the view lifecycle. A clicked channel becomes a live playable and is played with
        // the LOCAL_CHANNEL_LIST source and the playable id. A missing channel, a null playable or
        // one that cannot be played is ignored.
        childFragmentManager.setFragmentResultListener(
            "player_channel_list_click_result",
            viewLifecycleOwner
        ) { _, result -> BundleCompat.getParcelable(result, "player_channel_list_clicked_channel", Channel::class.java)?.let {
            (playableFactory.createLivePlayable(it)?.takeIf(Playable::canBePlayed))?.let { playable ->
                viewModel.play(playable, playCollectorData = PlayCollectorData.SourcePlayCollectorData(SourcePlay.LOCAL_CHANNEL_LIST, playable.id))
            }
        }}
    }

    /**
     * Observers attach here to viewLifecycleOwner. The two bus posts set to true are set back to
     * false in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeData()

        screenManagerBus.showStreamContainerMessage.post(true)
        mainBus.wakeLockMessage.post(true)

        viewDisposables.addAll(
            mainBus.pipModeMessage.subscribe {
                viewModel.setSubtitlesIfEnabled(!it)
                setAdControlWrapperVisibility()
            },
            mainBus.audioTrackChanged.subscribe {
                viewModel.onAudioChanged(it)
            }
        )

        // The ad control may only take focus while its wrapper is visible and the channel list is
        // not displayed. A click skips the ad and shows the control again at once. Left, right and
        // down open the controls overlay and are consumed, while other keys keep their default
        // handling.
        fragmentOverlayBinding?.adControl?.apply {
            focusRequestPredicate = {
                fragmentOverlayBinding?.adControlWrapper?.let { it.isVisible && !viewModel.isChannelListDisplayed() } ?: false
            }
            clickListener = {
                viewModel.skipAd()
                // show the ad control right after the click
                viewModel.showAdControlView()
            }
            setOnKeyListener { _, keyCode, _ ->
                onAdControlKeyEvent(KeyCode.from(keyCode))
            }
        }

        // lastFocusedLocalEpgItem, set when an EPG item opened a detail, lets one
        // selectCurrentlySeekedItemInLocalEpg call within the first 250 ms skip moving the
        // selection. After that window it is cleared anyway, so later seeks select normally.
        Rx.delayUI({
            viewModel.lastFocusedLocalEpgItem = null
        }, 250, viewDisposables)
    }

    override fun onPause() {
        // Slides the channel list out before the fragment pauses, so it is not left open.
        hideChannelListIfPossible()
        super.onPause()
    }

    /**
     * Returning true consumes the key. Up, center and back return false and reach the control's
     * default handling.
     */
    private fun onAdControlKeyEvent(event: StandardKeyCode): Boolean {
        if (event.isLeft() || event.isRight() || event.isDown()) {
            showControlsOverlay(true)
            return true
        }
        return false
    }

    /**
     * The controls row sits at index 0, and the EPG row is added later at index 1 by
     * addEpgRowIfNeeded. Auto-hide starts from the preference, and the select listener updates it
     * later.
     */
    private fun setupAdapters() {
        adapter = ArrayObjectAdapter(PlayerPresenterSelector(this, controlsViewModel)).also {
            it.add(PlayerControlsRow())
        }

        isControlsOverlayAutoHideEnabled = !preferences.disablePlayerUiAutohide

        setupInterceptKeyListener()
        setupClickListener()
        setupSelectListener()
    }

    private fun setupInterceptKeyListener() {
        // Returning true consumes the key. The checks run in order: any key while the channel list
        // is visible or animating is eaten first, then up may open the list, then the
        // overlay-hidden and overlay-visible branches decide.
        setOnKeyInterceptListener { _, keyCode, _ ->
            Timber.d("#INTERCEPT")
            val event = KeyCode.from(keyCode)
            var eat = false

            // keys are consumed while the player channel list is visible or animating
            if (viewModel.playerChannelListState.isFullyOrPartiallyVisible) {
                return@setOnKeyInterceptListener true
            }

            // this will show player channel list if possible
            val playerChannelListDisplayed = !isControlsOverlayVisible &&
                    viewModel.playerChannelListState.isAllowed &&
                    event.isUp() && channelListFragment?.startChannelListAnimation(viewModel.playerChannelListState, true) == true
            if (playerChannelListDisplayed) {
                Timber.d("#INTERCEPT UP eat")
                viewModel.hidePlayerChannelListHint()
                return@setOnKeyInterceptListener true
            }

            // With the overlay hidden: down focuses the EPG grid; up, left, right, rewind and
            // fast-forward focus the seek bar; center focuses the play button. All of these are
            // eaten, and the tickle below brings the overlay up. Channel change also focuses the
            // play button but is not eaten, so it still reaches channel handling.
            if (!isControlsOverlayVisible && (event.isDpadArrow() || event.isCenter() || event.isChannelChange() || event.isRewind() || event.isFastForward())) {
                Timber.d("#INTERCEPT branch 1")
                if (event.isDown()) {
                    eat = true
                    epgGridView?.requestFocus()
                } else {
                    if (event.isUp() || event.isLeft() || event.isRight() || event.isRewind() || event.isFastForward()) {
                        eat = true
                        controlsViewModel.tryRequestSeekBarFocus()
                    } else if (event.isCenter()) {
                        eat = true
                        controlsViewModel.requestPlayButtonFocusEvent.call()
                    } else if (event.isChannelChange()) {
                        eat = false
                        controlsViewModel.requestPlayButtonFocusEvent.call()
                    }
                }
            } else if (isControlsOverlayVisible && (event.isRewind() || event.isFastForward())) {
                controlsViewModel.tryRequestSeekBarFocus()
                eat = false
            } else if (isControlsOverlayVisible) {
                // Back while the EPG grid has focus closes the overlay instead of leaving the
                // screen. Every other key with the overlay visible passes through untouched.
                if (epgGridView?.hasFocus() == true && event.isBack()) {
                    hideControlsOverlay(true)
                    eat = true
                } else {
                    eat = false
                }
            }

            // tickle shows the overlay and restarts its auto-hide timer for these keys, even when
            // they were not eaten; the overridden tickle still does nothing while the channel list
            // is shown or moving.
            if (event.isDpadArrow() || event.isCenter() || event.isChannelChange() || event.isNextMediaEvent()
                || event.isPreviousMediaEvent() || event.isRecordMediaEvent() || event.isAudioTrackChange()
                || event.isPlayPause() || event.isRewind() || event.isFastForward()
            ) {
                tickle()
            }

            Timber.d("#INTERCEPT END")
            eat
        }
    }

    private fun setupClickListener() {
        // Only EPG row clicks open a detail, for ChannelEpgItem.Data or a plain Playable; anything
        // else is ignored. The clicked item is remembered first, so returning from the detail
        // keeps it selected instead of jumping to the watched item.
        setOnItemViewClickedListener { _, item, _, row ->
            if (row is LocalEpgRow) {
                val playable = when (item) {
                    is ChannelEpgItem.Data -> item.playable
                    is Playable -> item
                    else -> null
                }
                playable?.let {
                    viewModel.lastFocusedLocalEpgItem = item
                    goToEventDetail(it)
                }
            }
        }
    }

    private fun setupSelectListener() {
        // Auto-hide is off whenever the preference disables it, or when an EPG row item view has
        // focus. For example, with the preference false and an EPG card focused, the result is
        // false and the overlay stays up.
        setOnItemViewSelectedListener { itemViewHolder, item, _, row ->
            val backgroundBinding = this.backgroundBinding ?: return@setOnItemViewSelectedListener
            isControlsOverlayAutoHideEnabled = !preferences.disablePlayerUiAutohide &&
                if (row is LocalEpgRow) itemViewHolder?.view?.isFocused != true else true

            if (row is LocalEpgRow) {
                Timber.d("#Player #Animation LocalEpgRow selected")
                item?.let {
                    // setTransition is swapped only at progress 0 or 1, so an animation already
                    // running is not cut short. transitionToEnd then moves the background to its
                    // EPG state; a null item skips the transition.
                    if (setOf(0f, 1f).contains(backgroundBinding.outer.progress)) {
                        backgroundBinding.outer.setTransition(R.id.controls_to_epg)
                    }
                    backgroundBinding.outer.transitionToEnd()
                }

                // In infinite mode, each selected data item reloads the EPG around that item's
                // playable.
                if (localEpgAdapter.mode == Mode.INFINITE && item is ChannelEpgItem.Data) {
                    viewModel.loadLocalEpg(item.playable)
                }
            } else if (row is PlayerControlsRow) {
                Timber.d("#Player #Animation PlayerControlsRow selected")
                if (setOf(0f, 1f).contains(backgroundBinding.outer.progress)) {
                    backgroundBinding.outer.setTransition(R.id.epg_to_controls)
                }
                backgroundBinding.outer.transitionToStart()
            }
        }
    }

    private fun observeData() {
        // Back from the seek bar closes the overlay. Any other key just restarts the auto-hide
        // timer, and only while the overlay is visible.
        viewModel.onSeekbarKeyPressedEvent.observe(viewLifecycleOwner) { keyCode ->
            if (keyCode.isBack()) {
                hideControlsOverlay(true)
            } else {
                if (isControlsOverlayVisible)
                    tickle()
            }
        }
        viewModel.playerChannelListHintDisplayed.observe(viewLifecycleOwner) {
            fragmentOverlayBinding?.channelListHintContainer?.setVisibleOrInvisible(it)
        }
        viewModel.localEpg.observe(viewLifecycleOwner) { localEpg ->
            setupLocalEpgAdapter(localEpg)
        }
        viewModel.currentPlayback.observe(viewLifecycleOwner) { playback ->
            onCurrentPlaybackChanged(playback)
        }
        viewModel.seekPlayback.observe(viewLifecycleOwner) { playback ->
            onSeekPlaybackChanged(playback.playback)
        }
        viewModel.onTrackSelectorButtonClickedEvent.observe(viewLifecycleOwner) {
            onTrackSelectorButtonClicked()
        }
        viewModel.onErrorEvent.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }
        viewModel.goToDetailEvent.observe(viewLifecycleOwner) {
            goToEventDetail(it)
        }
        playbackQueue.queue.observe(viewLifecycleOwner) {
            viewModel.onQueueChanged()
        }
        // Focus jumps to the ad control only in the SkipAd state, when the control is shown and
        // the list is not displayed; the != true check treats a null list state as not displayed.
        viewModel.adControlViewDisplayed.observe(viewLifecycleOwner) { displayed ->
            setAdControlWrapperVisibility()

            if (displayed && viewModel.adControlState.value is AdControlState.SkipAd && viewModel.isChannelListDisplayed() != true) {
                fragmentOverlayBinding?.adControl?.requestFocus()
            }
        }
        viewModel.adControlState.observe(viewLifecycleOwner) {
            fragmentOverlayBinding?.adControl?.onStateUpdated(it)
        }
    }

    /**
     * Hidden when the LiveData value is null or picture-in-picture is active. When shown, alpha
     * animates to 1 over 600 ms with an accelerating curve.
     */
    private fun setAdControlWrapperVisibility() {
        val isDisplayed = (viewModel.adControlViewDisplayed.value ?: false) && !isPictureInPictureModeActive()
        fragmentOverlayBinding?.adControlWrapper?.setVisibleOrInvisible(isDisplayed)
        if (isDisplayed) {
            fragmentOverlayBinding?.adControlWrapper?.animate()
                ?.setInterpolator(AccelerateInterpolator())
                ?.alphaBy(0f)
                ?.alpha(1f)
                ?.setDuration(600)
                ?.start()
        }
    }

    /**
     * Arguments come from the bundle written by newInstance. Without them, the view model decides
     * what to load on its own.
     */
    private fun load() {
        val args = arguments?.let { BundleCompat.getParcelable(it, ARG_ARGS, Arguments::class.java) }
        if (args == null) {
            viewModel.initialLoad()
        } else {
            viewModel.initialLoad(
                playableFactory.fromPlayableParcelable(args.playable),
                args.playContext, args.delayMs, args.playCollectorData
            )
        }
    }

    /**
     * Actions are refreshed on every resume. If playback is marked not playing (a null value does
     * not count) and the screen is not in picture-in-picture, the overlay is shown with focus on
     * the play button.
     */
    override fun onResume() {
        Timber.d("onResume")
        super.onResume()

        viewModel.refreshActions()

        if (controlsViewModel.markedAsPlaying.value == false && !isPictureInPictureModeActive()) {
            tickle()
            controlsViewModel.requestPlayButtonFocusEvent.call()
        }
    }

    /**
     * Requires the injected flag, API 26 or higher and an attached activity; if any of these is
     * missing, the result is false.
     */
    private fun isPictureInPictureModeActive(): Boolean {
        return hasPictureInPictureSupport && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                activity != null && activity!!.isInPictureInPictureMode
    }

    /**
     * Null until the local EPG presenter has a bound view holder, which is why the selection code
     * below retries after a delay.
     */
    private val epgGridView: HorizontalGridView?
        get() = ((adapter?.presenterSelector as? PlayerPresenterSelector)?.localEpgPresenter)?.viewHolder?.gridView

    /**
     * None removes the EPG row and resets the adapter to queue mode. Infinite adds the row,
     * installs repository callbacks and starts loading around the playable. Queue adds the row and
     * selects the item being watched.
     */
    private fun setupLocalEpgAdapter(localEpg: LocalEpg) {
        if (localEpg is LocalEpg.None) {
            localEpgAdapter.setQueueMode()
            removeEpgRowIfNeeded()
        } else if (localEpg is LocalEpg.Infinite) {
            Timber.d("#localepg Infinite")
            addEpgRowIfNeeded()
            // Both callbacks are posted to the UI through viewDisposables, so they are dropped
            // once the view is destroyed.
            localEpgAdapter.setInfiniteMode(object : ChannelEpgRepository.ChangeObserver {
                override fun onLoadingMocksInserted() {
                    Timber.d("#ChannelEpg #F onLoadingMocksInserted")
                    Rx.postToUI({
                        selectMiddleLoadingMock(localEpg.playable.channel)
                    }, viewDisposables)
                }

                override fun onFirstDataInserted() {
                    Timber.d("#ChannelEpg #F onFirstDataInserted")
                    Rx.postToUI({
                        selectCurrentlySeekedItemInLocalEpg()
                    }, viewDisposables)
                }
            })
            viewModel.loadLocalEpg(localEpg.playable)
        } else if (localEpg is LocalEpg.Queue) {
            addEpgRowIfNeeded()
            localEpgAdapter.setQueueMode()
            selectCurrentlySeekedItemInLocalEpg()
        }
    }

    private fun addEpgRowIfNeeded() {
        // Size 1 means only the controls row exists, so the EPG row goes in at index 1. Repeated
        // calls do nothing, and removeEpgRowIfNeeded likewise only removes index 1 when exactly
        // two rows exist.
        if (adapter.size() == 1) {
            (adapter as? ArrayObjectAdapter)?.add(1, LocalEpgRow(localEpgAdapter))
        }
    }

    private fun removeEpgRowIfNeeded() {
        if (adapter.size() == 2) {
            (adapter as? ArrayObjectAdapter)?.removeItems(1, 1)
        }
    }

    /**
     * Finds the loading mock by equality with a freshly built LoadingMock(channel, 3). If no equal
     * item is present, indexOf gives -1 and the selection is left alone.
     */
    fun selectMiddleLoadingMock(channel: Channel) {
        val channelEpgItem: ChannelEpgItem = ChannelEpgItem.LoadingMock(channel, 3)
        val itemIndex: Int = localEpgAdapter.indexOf(channelEpgItem)
        if (itemIndex != -1) {
            epgGridView?.setSelectedPosition(itemIndex)
        }
    }

    /**
     * During an ad, the playback captured before the ad is used. A live playable is converted to
     * its TS form so indexOf can match an adapter entry. If a detail was opened from the EPG, this
     * call only clears lastFocusedLocalEpgItem. If the grid is not bound yet, one retry runs after
     * 25 ms, and nothing more happens if it is still missing.
     */
    fun selectCurrentlySeekedItemInLocalEpg() {
        var playable: Playable? = viewModel.seekPlayback.value?.playback?.playable
        if (playable is AdPlayable) {
            playable = viewModel.capturedPlaybackBeforeAd?.playable
        }
        if (playable is LivePlayable) {
            playable = playableConverter.convertLivePlayableToTsPlayable(playable)
        }
        val itemIndex = localEpgAdapter.indexOf(playable)
        Timber.d("#localepg selectCurrentlySeeked itemIndex $itemIndex")
        if (itemIndex != -1) {
            if (viewModel.lastFocusedLocalEpgItem != null) {
                // when detail opened, the currently focused item ("lastFocusedLocalEpgItem") is selected again instead of actually watched item
                viewModel.lastFocusedLocalEpgItem = null
            } else {
                epgGridView?.let {
                    Timber.d("#localepg selectCurrentlySeeked requested OK")
                    it.setSelectedPosition(itemIndex)
                } ?: run {
                    Rx.delayUI({
                        epgGridView?.setSelectedPosition(itemIndex)
                    }, 25, viewDisposables)
                }
            }
        }
    }

    /**
     * The detail gets the queue's current play context and is always tagged with the LOCAL_EPG
     * source.
     */
    private fun goToEventDetail(playable: Playable) {
        detailResolver.openDetail(
            playable.contentId,
            DetailContext.fromPlayContext(playbackQueue.playContext),
            SourcePlay.LOCAL_EPG,
            playable
        )
    }

    private fun onCurrentPlaybackChanged(playback: Playback?) {
        channelListFragment?.onCurrentPlaybackChanged(playback)
        handlePlayerChannelListHintText(playback)
    }

    /**
     * Only a broadcast playable flagged as radio gets the radio-list hint. A null playback or any
     * other playable shows the channel-list hint.
     */
    private fun handlePlayerChannelListHintText(playback: Playback?) {
        val isCurrentPlaybackRadio = (playback?.playable as? BroadcastPlayable)?.isRadio == true
        fragmentOverlayBinding?.channelListHint?.text = stringProvider.tr(
            if (isCurrentPlaybackRadio) Translation.OPEN_RADIO_LIST else Translation.OPEN_CHANNEL_LIST
        )
    }

    /**
     * Every seek reselects the watched item. Only in infinite mode, and only for a TS playable, is
     * the EPG also reloaded around it.
     */
    private fun onSeekPlaybackChanged(playback: Playback?) {
        selectCurrentlySeekedItemInLocalEpg()
        val tsPlayable = playback?.playable as? TsPlayable
        if (localEpgAdapter.mode == Mode.INFINITE && tsPlayable != null) {
            viewModel.loadLocalEpg(tsPlayable)
        }
    }

    /**
     * Visibility is read before super, so onControlsHidden fires only on a real visible-to-hidden
     * change. The inner background transition runs either way.
     */
    override fun hideControlsOverlay(runAnimation: Boolean) {
        val controlsOverlayVisible = isControlsOverlayVisible
        super.hideControlsOverlay(runAnimation)

        if (controlsOverlayVisible) {
            viewModel.onControlsHidden()
        }

        backgroundBinding?.inner?.transitionToEnd()
    }

    /**
     * Mirrors hideControlsOverlay: onControlsDisplayed fires only when the overlay was hidden
     * before this call.
     */
    override fun showControlsOverlay(runAnimation: Boolean) {
        val controlsOverlayVisible = isControlsOverlayVisible
        super.showControlsOverlay(runAnimation)

        if (!controlsOverlayVisible) {
            viewModel.onControlsDisplayed()
        }

        backgroundBinding?.inner?.transitionToStart()
    }

    /**
     * The hint is blocked only while the overlay hides, so anything the hide triggers cannot show
     * it; afterwards it is allowed again. Leaving picture-in-picture does nothing here.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        if (hasPictureInPictureSupport && isInPictureInPictureMode) {
            viewModel.playerChannelListState.isHintAllowed = false
            hideControlsOverlay(false)
            viewModel.playerChannelListState.isHintAllowed = true
        }
    }

    /**
     * The dialog is added as a child with tag "tsdf", and the overlay closes without animation so
     * the dialog sits alone on screen.
     */
    private fun onTrackSelectorButtonClicked() {
        childFragmentManager.beginTransaction()
            .add(TrackSelectorDialogFragment(), "tsdf")
            .commitAllowingStateLoss()
        hideControlsOverlay(false)
    }

    /**
     * Disposables are cleared first so delayed tasks cannot touch views that are going away. The
     * overlay root is then detached from the base view group, and any open error dialog is
     * dismissed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        viewDisposables.clear()
        screenManagerBus.showStreamContainerMessage.post(false)
        mainBus.wakeLockMessage.post(false)

        fragmentOverlayBinding = null
        fragmentOverlayDestroyTask?.invoke()
        channelListFragment = null
        backgroundBinding = null

        simpleAlertDialog?.dismiss()
        simpleAlertDialog = null
    }

    /**
     * Adapter cleanup and the view model's onDestroyView run at fragment destruction, not view
     * destruction, because both outlive individual views.
     */
    override fun onDestroy() {
        super.onDestroy()

        localEpgAdapter.cleanup()
        viewModel.onDestroyView()
    }

    // to handle some keys before they get down the channel
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Before CREATED every key is reported as handled. Media keys trigger their actions but
        // return false, so the host also sees them. Back is consumed while the list animates, or
        // when it closes the open list; otherwise it passes on.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return true
        }

        val key = KeyCode.from(keyCode)

        if (key.isNextMediaEvent()) {
            controlsViewModel.onNextButtonClicked()
        }
        if (key.isPreviousMediaEvent()) {
            controlsViewModel.onPreviousButtonClicked()
        }
        if (key.isRecordMediaEvent()) {
            controlsViewModel.onRecordButtonClicked()
        }
        if (key.isAudioTrackChange()) {
            onTrackSelectorButtonClicked()
        }
        if (key.isBack()) {
            if (viewModel.playerChannelListState.isTransitioning) {
                return true
            } else if (viewModel.playerChannelListState.isDisplayed) {
                hideChannelListIfPossible()
                return true
            }
        }

        return false
    }

    /**
     * Does nothing unless the list is displayed; it then starts the slide-out and tells the view
     * model the list is hidden.
     */
    private fun hideChannelListIfPossible() {
        if (viewModel.playerChannelListState.isDisplayed) {
            channelListFragment?.startChannelListAnimation(viewModel.playerChannelListState, false)
            viewModel.onChannelListHidden()
        }
    }

    /**
     * The open channel list gets the first chance to use the press. Otherwise up plays the next
     * channel and down the previous one. The event is always reported as handled.
     */
    override fun onChannelUpDownPressed(isUp: Boolean): Boolean {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            return true
        }

        // the player channel list gets the event first
        if (channelListFragment?.onChannelUpDownPressed(viewModel.playerChannelListState, isUp) == true) {
            return true
        }
        if (isUp) {
            viewModel.playNextChannel()
        } else {
            viewModel.playPreviousChannel()
        }

        return true
    }

    /**
     * With LCN active, or when the list declines, the overlay is tickled and false is returned so
     * the host's numeric handling continues.
     */
    override fun onNumericDialogInvoked(number: Int): Boolean {
        // without LCN the player channel list gets the event first
        if (userServiceUtil.isLcnActive().not() && channelListFragment?.onNumericDialogInvoked(viewModel.playerChannelListState, number) == true) {
            return true
        }

        tickle()
        return false
    }

    /**
     * Keeps the controls overlay from appearing over the channel list while it is displayed or
     * animating.
     */
    override fun tickle() {
        if (viewModel.playerChannelListState.isDisplayed || viewModel.playerChannelListState.isTransitioning) {
            return
        }

        super.tickle()
    }


    /**
     * Only one error dialog at a time: a new error is dropped while one is showing. If
     * focusPositiveButton returns null, nothing is shown and the field stays null.
     */
    private fun showErrorMessage(error: PlayerScreenViewModel.Error) {
        if (simpleAlertDialog?.isShowing == true) {
            return
        }

        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(stringProvider.translate(Translation.ERROR))
            .setMessage(error.message)
            .setPositiveButton(stringProvider.translate(Translation.OK), null)
            .create()
        simpleAlertDialog = dialog.focusPositiveButton()?.apply { show() }
    }
}
