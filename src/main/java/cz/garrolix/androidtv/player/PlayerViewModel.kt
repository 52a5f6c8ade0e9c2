/*
 * Turns MediaController callbacks and user input into the LiveData and one-shot events that the
 * player fragment and its controls observe. setup() must run first, because it installs
 * playbackListener as the controller's UI listener. Those callbacks flow into
 * onPlaybackChangedInternal and onPlayerStateChangedInternal, which rebuild the seek state,
 * buttons and ad control for each playback. User actions go back to MediaController, or look up
 * adjacent events through InfiniteSeekCache as Rx singles kept in disposables (seek lookups in
 * seekDisposables). Timed behaviour (UI ticks, ad control timeout, channel list hint, record
 * status) runs as viewModelScope jobs, and onDestroyView releases all of it.
 */
package cz.garrolix.androidtv.player

import android.view.KeyEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import cz.garrolix.android.collector.reporter.SourcePlayReporter
import cz.garrolix.android.common.media.controller.CollectorPlaybackUtil
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.media.controller.SeekResult
import cz.garrolix.android.common.media.controller.session.MediaSessionManager
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.PlaybackError
import cz.garrolix.android.common.media.model.PlaybackStartError
import cz.garrolix.android.common.media.queue.LocalEpg
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableConverter
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.epg.ChannelEpgRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.seekbarpreview.PreviewManager
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.vast.VastFreeSeek
import cz.garrolix.android.vast.VastManager
import cz.garrolix.android.vast.seekbar.SeekBarSegment
import cz.garrolix.android.vast.seekbar.SeekBarSegmentConverter
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.player.PlayerControlsViewModel.RecordButtonDisplayState
import cz.garrolix.androidtv.player.PlayerControlsViewModel.SeekPlaybackType
import cz.garrolix.androidtv.player.channellist.PlayerChannelListState
import cz.garrolix.androidtv.player.controls.PauseButtonType
import cz.garrolix.androidtv.player.controls.vast.AdControlState
import cz.garrolix.androidtv.search.SearchLastStateManager
import cz.garrolix.androidtv.util.StandardKeyCode
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The player screen (live, timeshift, recordings, VOD and ads) and its controls: plays through
 * [MediaController], follows its playback, and keeps the state the fragment, the controls row and
 * the local EPG row show. Seeking can move into the previous or next event (timeshift, from
 * [InfiniteSeekCache]) or queue item; the seek playback is committed in [onSeek].
 */
class PlayerViewModel @Inject constructor(
    private val channelEpgRepository: ChannelEpgRepository,
    private val channelsRepository: ChannelRepository,
    private val mediaController: MediaController,
    private val screenManagerBus: ScreenManagerBus,
    private val mainBus: MainRxBus,
    private val timeInfo: TimeInfo,
    private val pinInfo: PinInfo,
    private val mediaSessionManager: MediaSessionManager,
    private val infiniteSeekCache: InfiniteSeekCache,
    private val watchingNowBus: WatchingNowBus,
    private val collectorPlaybackUtil: CollectorPlaybackUtil,
    val playableFactory: PlayableFactory,
    private val previewManager: PreviewManager,
    private val playableConverter: PlayableConverter,
    private val playbackQueue: PlaybackQueue,
    @Named("hasPictureInPictureSupport") private val hasPictureInPictureSupport: Boolean,
    private val vastManager: VastManager,
    private val vastFreeSeek: VastFreeSeek,
    private val sourcePlayReporter: SourcePlayReporter,
    private val searchLastStateManager: SearchLastStateManager,
    private val segmentConverter: SeekBarSegmentConverter,
    private val preferences: Preferences,
    private val stringProvider: StringProvider,
) : ViewModel(), PlayerScreenViewModel, PlayerControlsViewModel {

    /**
     * Holds channel switches and adjacent-event plays. Seek lookups live in seekDisposables, so
     * clearing a pending seek never cancels a switch the user already asked for.
     */
    private val disposables = CompositeDisposable()
    /**
     * Cleared on every new seek lookup, on onSeekRestored and on each playback change, so a late
     * lookup result cannot move the seek bar into a stale event.
     */
    private val seekDisposables = CompositeDisposable()

    /**
     * At most one tick loop runs: startUiTicks returns while this job is still active.
     */
    private var uiTickJob: Job? = null
    private var adControlViewJob: Job? = null
    private var channelListHintJob: Job? = null
    private var recordStatusJob: Job? = null
    /**
     * Keeps the tick loop running. Once it is false and no ad plays, the loop ends at its next
     * check.
     */
    private var controlsDisplayed = false

    //region PlayerScreenViewModel data

    override var selectedAudio: Locale = Locale.getDefault()

    override var lastFocusedLocalEpgItem: Any? = null

    override val currentPlayback = MutableLiveData<Playback>()

    override val localEpg = MutableLiveData<LocalEpg>(LocalEpg.None)

    /**
     * Which playback the seek bar is working on. Each playback change resets it to the current one
     * with Direction.NONE; changeSeekPlayback moves it to an adjacent event until onSeek commits
     * it or onSeekRestored drops it.
     */
    override val seekPlayback = MutableLiveData<SeekPlaybackInfo>()

    override val playerChannelListState = PlayerChannelListState()

    override val progressBarDisplayed = MutableLiveData(false)

    override val onTrackSelectorButtonClickedEvent = SingleLiveEvent.Empty()

    override val onErrorEvent = SingleLiveEvent.Data<PlayerScreenViewModel.Error>()

    override val onSeekbarKeyPressedEvent = SingleLiveEvent.Data<StandardKeyCode>()

    override val playerChannelListHintDisplayed = MutableLiveData(false)

    override val adControlState = MutableLiveData<AdControlState>(AdControlState.Hidden)

    override val adControlViewDisplayed = MutableLiveData(false)

    override val capturedPlaybackBeforeAd: Playback?
        get() = mediaController.capturedPlaybackBeforeAd

    override val goToDetailEvent = SingleLiveEvent.Data<Playable>()

    override fun isChannelListDisplayed(): Boolean = playerChannelListState.isDisplayed

    //endregion

    //region PlayerControlsViewModel data

    /**
     * Position in the seek playback: the player's position while it is the current playback, none
     * while seeking in another event.
     */
    override val currentMostPrecisePositionMs: Long?
        get() = if (isSeekPlaybackCurrent()) mediaController.getCurrentMostPrecisePositionMs() else null

    override val seekFocusable = MutableLiveData(false)
    override val seekingEnabled = MutableLiveData(false)
    override val pauseButtonEnabled = MutableLiveData(false)
    /**
     * Set to true for live playables on each playback change. While true, changeSeekPlayback
     * refuses to move into a next event.
     */
    override var seekingForwardBlocked: Boolean = false

    /**
     * STOP only when the main playable says outright that it can't be paused. With no playable,
     * the comparison null == false is false, so PAUSE is shown.
     */
    override val pauseButtonType: PauseButtonType
        get() = if (mediaController.getMainPlayable()?.canBePaused == false) PauseButtonType.STOP else PauseButtonType.PAUSE

    private val _recordButtonDisplayState = MutableLiveData(RecordButtonDisplayState.NOT_DISPLAYED)
    /**
     * Exposed read-only; only the record status collector started in setup() writes it.
     */
    override val recordButtonDisplayState: LiveData<RecordButtonDisplayState> = _recordButtonDisplayState

    override val previousNextActive = MutableLiveData(false)
    override val previousButtonEnabled = MutableLiveData(false)
    override val nextButtonEnabled = MutableLiveData(false)
    override val previousButtonDisplayed = MutableLiveData(false)
    override val nextButtonDisplayed = MutableLiveData(false)

    override val trackSelectorButtonDisplayed = MutableLiveData(false)

    /**
     * Starts from the device flag and is set back to it on every playback change.
     */
    override val pipButtonDisplayed = MutableLiveData(hasPictureInPictureSupport)

    /**
     * Null locales become Locale.ROOT, so the list has no nulls and stays index-aligned with the
     * tracks. -1 means no track is selected. For example, tracks [cs, null] with track 1 selected
     * give ([cs, ROOT], 1).
     */
    override val subtitleTrackLocalesPair: Pair<List<Locale>, Int>
        get() = mediaController.getSubtitleTrackLocales().map { it ?: Locale.ROOT } to
            (mediaController.getSelectedSubtitleTrack() ?: -1)

    override val audioTrackLocalesPair: Pair<List<Locale>, Int>
        get() = mediaController.getAudioTrackLocales().map { it ?: Locale.ROOT } to
            (mediaController.getSelectedAudioTrack() ?: -1)

    /**
     * Rebuilt in refreshSeekbarSegments each time a playback is prepared; empty otherwise.
     */
    override val seekbarSegments = MutableLiveData<List<SeekBarSegment>>(emptyList())

    override val markedAsPlaying = MutableLiveData(false)
    /**
     * Set before every play call, so the UI knows what is loading before onPlaybackChanged
     * arrives.
     */
    override val pendingPlayableToLoad = MutableLiveData<Playable>()
    override val uiUpdateTick = SingleLiveEvent.Empty()
    override val requestSeekbarFocusEvent = SingleLiveEvent.Empty()
    override val requestPlayButtonFocusEvent = SingleLiveEvent.Empty()

    /**
     * Where the event starts in the seek playback's stream (the stream may begin before it): 0 for
     * another event than the one playing.
     */
    override val seekSegmentDifferenceMs: Long
        get() = if (isSeekPlaybackCurrent()) mediaController.getTimeShiftBeforeProgramMs().toLong() else 0L

    override val seekPlaybackChangeResolvedEvent = SingleLiveEvent.Empty()
    override val seekCancelledEvent = SingleLiveEvent.Data<Boolean>()

    //endregion

    private val playbackListener = object : MediaController.PlaybackListener {
        override fun onPlaybackDownloadStarted(playable: Playable) {
            // Spinner on until onPlaybackPrepared or onError turns it off.
            progressBarDisplayed.value = true
            pendingPlayableToLoad.value = playable
        }

        override fun onPlaybackChanged(playback: Playback) {
            onPlaybackChangedInternal(playback)
        }

        override fun onPlaybackPrepared(playback: Playback) {
            progressBarDisplayed.value = false
            // Ad segments are recomputed for every prepared playback, because the stream start and
            // the current ad can differ from the last one.
            refreshSeekbarSegments(playback)
        }

        override fun onPlayerStateChanged(playerState: PlayerState) {
            onPlayerStateChangedInternal(playerState)
        }

        override fun onError(playbackError: PlaybackError) {
            // An error clears both the spinner and the playing mark. Only PlaybackError.Runtime is
            // reported as unexpected; start errors are not.
            progressBarDisplayed.value = false
            markedAsPlaying.value = false
            onErrorEvent.call(
                PlayerScreenViewModel.Error(
                    message = playbackErrorMessage(playbackError),
                    isUnexpected = playbackError is PlaybackError.Runtime,
                )
            )
        }
    }

    //region PlayerScreenViewModel

    override fun setup() {
        // Replaces any listener set before, so this screen receives the controller's playback
        // callbacks from here on.
        mediaController.playerUiListener = playbackListener
        // Cancelled first, so calling setup() again leaves only one collector running.
        recordStatusJob?.cancel()
        recordStatusJob = viewModelScope.launch {
            mediaController.playbackRecordStatusState.collect { recordStatus ->
                val playable = mediaController.getMainPlayable()
                // A null status hides the button. Otherwise toDisplayState decides, with the
                // confirm flag off. For example, a live playable with status Recorded gives
                // DISPLAYED_AS_RECORDED, while any other playable type gives NOT_DISPLAYED.
                _recordButtonDisplayState.value = recordStatus?.let {
                    toDisplayState(it, isPlayableRecordable(playable), recorderConfirmVisible = false)
                } ?: RecordButtonDisplayState.NOT_DISPLAYED
            }
        }
    }

    /**
     * Back to the stream that is already playing (no new playable): the screen takes over the
     * current playback.
     */
    override fun initialLoad() {
        // With no playback yet, only the player state is applied.
        mediaController.playback?.let { onPlaybackChangedInternal(it) }
        onPlayerStateChangedInternal(mediaController.state)
    }

    override fun initialLoad(
        playable: Playable,
        playContext: PlayContext,
        delayMs: Long,
        playCollectorData: PlayCollectorData?
    ) {
        // The start request is reported before play, and the pending playable is set before play,
        // so callbacks fired from play already see both.
        mediaController.onMobilePlaybackStartRequest(playContext, playCollectorData)
        pendingPlayableToLoad.value = playable
        mediaController.play(playable, delayMs)
    }

    override fun play(playable: Playable, resetAdConfigs: Boolean, playCollectorData: PlayCollectorData?) {
        // The context comes from the playable first, then from the queue, and defaults to
        // BROADCAST_EVENT.
        val playContext = playable.determinePlayContext()
            ?: playbackQueue.playContextOrNull
            ?: PlayContext.BROADCAST_EVENT
        mediaController.onMobilePlaybackStartRequest(playContext, playCollectorData)
        pendingPlayableToLoad.value = playable
        mediaController.play(playable, resetAdConfigs = resetAdConfigs)
    }

    override fun playPreviousChannel() = playAdjacentChannel(next = false)

    override fun playNextChannel() = playAdjacentChannel(next = true)

    private fun playAdjacentChannel(next: Boolean) {
        // Only broadcast playables have a channel; for anything else this does nothing.
        val channel = (mediaController.getMainPlayable() as? BroadcastPlayable)?.channel ?: return
        Rx.subscribeSingle(
            channelsRepository.getAdjacentChannel(channel, next),
            { adjacent ->
                val playable = playableFactory.createLivePlayable(adjacent)
                // If the adjacent channel's live stream can't be played, the switch is dropped
                // rather than trying the channel after it.
                if (playable.canBePlayed) {
                    play(playable, playCollectorData = null)
                }
            },
            { Timber.e(it) },
            disposables = disposables
        )
    }

    override fun loadLocalEpg(playable: TsPlayable) {
        channelEpgRepository.onEventChanged(playable)
    }

    override fun refreshActions() {
        mediaController.refreshActions()
    }

    override fun hidePlayerChannelListHint() {
        // Cancelling the pending auto-hide stops it from firing after a later show.
        channelListHintJob?.cancel()
        playerChannelListHintDisplayed.value = false
    }

    /**
     * Subtitles are on only where the user picked a subtitle track.
     */
    override fun setSubtitlesIfEnabled(enabled: Boolean) {
        // For example, with enabled true but no stored subtitle track, subtitles are still
        // switched off.
        mediaController.setSubtitlesEnabled(enabled && preferences.selectedSubtitleTrack != null)
    }

    override fun showAdControlView() {
        adControlViewDisplayed.value = true
        // Each call restarts the timer, so the control stays up for the full duration counted from
        // the latest call.
        adControlViewJob?.cancel()
        adControlViewJob = viewModelScope.launch {
            delay(AD_CONTROL_VIEW_DURATION)
            // A skippable ad keeps its control on screen.
            if (adControlState.value !is AdControlState.SkipAd) {
                adControlViewDisplayed.value = false
            }
        }
    }

    override fun onAudioChanged(audioTrack: Locale) {
        selectedAudio = audioTrack
        // The current media position is reported with the language, or 0 when the position is
        // unknown.
        collectorPlaybackUtil.sendSwitchAudioLanguage(
            audioTrack.language,
            mediaController.getCurrentMediaPosition() ?: 0L
        )
    }

    override fun onQueueChanged() {
        updatePreviousNextButtons()
    }

    override fun onControlsDisplayed() {
        controlsDisplayed = true
        hidePlayerChannelListHint()
        updatePreviousNextButtons()
        // Ticks run while the controls are visible, so positions and the ad countdown keep
        // updating.
        startUiTicks()
    }

    override fun onControlsHidden() {
        controlsDisplayed = false
        // A seek into another event that was not committed is dropped with the controls.
        if (!isSeekPlaybackCurrent()) {
            onSeekRestored()
        }
        showPlayerChannelListHintIfAllowed()
    }

    /**
     * Clearing both flags ends any transition that was still marked in progress.
     */
    override fun onChannelListHidden() {
        playerChannelListState.isDisplayed = false
        playerChannelListState.isTransitioning = false
    }

    override fun onDestroyView() {
        // Cleared only if it is still this listener, so a listener installed later by another
        // screen stays in place.
        if (mediaController.playerUiListener === playbackListener) {
            mediaController.playerUiListener = null
        }
        // Drops the event cache, pending Rx work and every coroutine job this class started.
        infiniteSeekCache.onDestroy()
        seekDisposables.clear()
        disposables.clear()
        uiTickJob?.cancel()
        adControlViewJob?.cancel()
        channelListHintJob?.cancel()
        recordStatusJob?.cancel()
    }

    //endregion

    //region PlayerControlsViewModel

    override fun getSeekPlaybackType(seekPlayback: Playback): SeekPlaybackType {
        // Without a current playback, or with the same playable id, the seek is CURRENT. Two
        // broadcasts are ordered by start time: a seek event starting at 19:00 against a current
        // event at 20:00 gives PREVIOUS. Otherwise the queue positions decide, and anything not
        // found in the queue counts as NEXT.
        val current = currentPlayback.value ?: return SeekPlaybackType.CURRENT
        if (seekPlayback.playable.id == current.playable.id) return SeekPlaybackType.CURRENT
        val seekStart = (seekPlayback.playable as? BroadcastPlayable)?.startTime
        val currentStart = (current.playable as? BroadcastPlayable)?.startTime
        if (seekStart != null && currentStart != null) {
            return if (seekStart.isBefore(currentStart)) SeekPlaybackType.PREVIOUS else SeekPlaybackType.NEXT
        }
        val seekIndex = playbackQueue.indexOfItem(seekPlayback.playable)
        val currentIndex = playbackQueue.indexOfItem(current.playable)
        return if (seekIndex != null && currentIndex != null && seekIndex < currentIndex) {
            SeekPlaybackType.PREVIOUS
        } else {
            SeekPlaybackType.NEXT
        }
    }

    override fun onBeforeSeekStarted() {
        if (SEEK_LOGS) Timber.d("#seek onBeforeSeekStarted")
        previewManager.showPreview()
    }

    override fun onSeekToPreviousEvent() = changeSeekPlayback(SeekPlaybackInfo.Direction.PREVIOUS)

    override fun onSeekToNextEvent() = changeSeekPlayback(SeekPlaybackInfo.Direction.NEXT)

    /**
     * Moves the seek into the event before or after the one being sought in; when there is none,
     * the seek stays where it is.
     */
    private fun changeSeekPlayback(direction: SeekPlaybackInfo.Direction) {
        // Every path fires seekPlaybackChangeResolvedEvent exactly once, so the controls waiting
        // on it are always released, even when nothing changes.
        val playable = seekPlayback.value?.playback?.playable ?: run {
            seekPlaybackChangeResolvedEvent.call()
            return
        }
        if (direction == SeekPlaybackInfo.Direction.NEXT && seekingForwardBlocked) {
            seekPlaybackChangeResolvedEvent.call()
            return
        }
        val single: Single<Optional<Playback>> = if (direction == SeekPlaybackInfo.Direction.PREVIOUS) {
            infiniteSeekCache.getPreviousEvent(playable)
        } else {
            infiniteSeekCache.getNextEvent(playable)
        }
        // Clearing first stops an earlier lookup still in flight. After two quick presses, only
        // the second result can set the seek playback.
        seekDisposables.clear()
        Rx.subscribeSingle(
            single,
            { optional ->
                optional.getOrNull()?.let { playback ->
                    if (SEEK_LOGS) Timber.d("#seek seek playback -> ${playback.playable.title}")
                    // An empty result leaves the seek playback where it was.
                    seekPlayback.value = SeekPlaybackInfo(playback, direction)
                }
                seekPlaybackChangeResolvedEvent.call()
            },
            {
                Timber.e(it)
                seekPlaybackChangeResolvedEvent.call()
            },
            disposables = seekDisposables
        )
    }

    override fun onSeekbarKeyEvent(action: Int, keyCode: StandardKeyCode): Boolean {
        // Only key-down is handled. Back is consumed while seeking in another event; every other
        // key is passed on and reported as not consumed.
        if (action != KeyEvent.ACTION_DOWN) return false
        // Back while seeking in another event returns the seek to the playing one first.
        if (keyCode.isBack() && !isSeekPlaybackCurrent()) {
            seekCancelledEvent.call(true)
            return true
        }
        onSeekbarKeyPressedEvent.call(keyCode)
        return false
    }

    override fun onSeek(seekPosition: Long, returnPosition: Long?) {
        val target = seekPlayback.value?.playback
        val current = mediaController.playback
        // The current playback is sought in directly. A failed seek cancels the seek UI.
        if (target == null || current == null || isSeekPlaybackCurrent()) {
            val result = mediaController.seekTo(current, seekPosition, returnPosition)
            if (result is SeekResult.Failure) {
                Timber.d("#seek failed: ${result.type}")
                seekCancelledEvent.call(true)
            }
        } else {
            // Another event was sought in: it is played from the chosen position.
            target.startPositionMs = seekPosition.coerceAtLeast(0L)
            pendingPlayableToLoad.value = target.playable
            mediaController.play(target, seekToActualStart = false)
        }
        // Ticked after either branch so the controls redraw at once.
        uiUpdateTick.call()
    }

    override fun pauseResume() {
        mediaController.pauseResume()
    }

    override fun onSeekRestored() {
        previewManager.hidePreview()
        seekDisposables.clear()
        // The preview and pending lookups go even when there is no playback to return to.
        val current = currentPlayback.value ?: return
        // Compared by identity and set only when different, so observers are not notified when the
        // seek already sits on the current playback.
        if (seekPlayback.value?.playback !== current) {
            seekPlayback.value = SeekPlaybackInfo(current, SeekPlaybackInfo.Direction.NONE)
        }
    }

    /**
     * Skips the playing ad when it may be skipped now; the next client ad or the programme follows.
     */
    override fun skipAd(): Boolean {
        // Refused while a non-ad plays, while an unskippable ad plays, or while skip time remains.
        // A null remaining time counts as 0, so the ad is skippable. For example, 2.5 s left
        // returns false.
        if (mediaController.playback?.playable !is AdPlayable) return false
        if (vastManager.isPlayingUnSkippableAd()) return false
        if ((vastManager.getRemainingSkipTimeS() ?: 0.0) > 0.0) return false
        vastManager.onAdSkippedEvent()
        mediaController.playNextClientAdIfAvailable(isUserAction = true)
        return true
    }

    /**
     * The start of the last non-skippable ad block between the position and the seek target (a
     * forward seek stops there), or null when the seek may go on; free seek lets it go on.
     */
    override fun getLastNonSkippableAdBlockPositionInCurrentPlayback(currentPositionMs: Long, seekToMs: Long): Long? {
        // Backward seeks and free seek never stop. Example: stream start 10:00:00, position 60000,
        // target 600000, and a block starting at 10:05:00 gives 300000. A block that began before
        // the stream start gives 0.
        if (seekToMs <= currentPositionMs || vastFreeSeek.isActive()) return null
        val streamStart = mediaController.getStreamStartTime() ?: return null
        val block = vastManager.getLastAdBlock(
            streamStart.plus(currentPositionMs),
            streamStart.plus(seekToMs),
            onlyUnSkippable = true
        ) ?: return null
        return (block.startTime.millis - streamStart.millis).coerceAtLeast(0L)
    }

    override fun resolveClientAdsInSeekRange(currentPositionMs: Long, seekToMs: Long) {
        if (CURRENT_AD_LOGS) Timber.d("#ads seek $currentPositionMs -> $seekToMs")
        // Reloads ads for the active event, if there is one.
        vastManager.activeEventId?.let { vastManager.updateAds(it) }
    }

    override fun shouldHighlightNonSkippableAds(): Boolean = !vastFreeSeek.isActive()

    override fun onNextButtonClicked() {
        val playable = mediaController.getMainPlayable() ?: return
        // Ignored while the button is disabled, so key presses can't bypass
        // updatePreviousNextButtons.
        if (nextButtonEnabled.value != true) return
        // Priority order: jump to live from an on-air timeshift, then the queue, then the next
        // event from the cache. A queue with no next item does nothing.
        when {
            shouldNextPlayLive() && playable is BroadcastPlayable ->
                play(playableFactory.createLivePlayable(playable.channel), playCollectorData = null)
            playbackQueue.playContextOrNull?.usesQueue == true ->
                playbackQueue.next(playable)?.let { play(it, playCollectorData = null) }
            else -> playAdjacentEvent(playable, SeekPlaybackInfo.Direction.NEXT)
        }
    }

    override fun onPreviousButtonClicked() {
        val playable = mediaController.getMainPlayable() ?: return
        if (previousButtonEnabled.value != true) return
        // Restarting the event wins over going back, so a first press after ten seconds restarts
        // the event and only a later press moves back.
        when {
            shouldPlayFromBeginning() -> mediaController.seekToBeginningInCurrentPlayback()
            playbackQueue.playContextOrNull?.usesQueue == true ->
                playbackQueue.previous(playable)?.let { play(it, playCollectorData = null) }
            else -> playAdjacentEvent(playable, SeekPlaybackInfo.Direction.PREVIOUS)
        }
    }

    /**
     * Held in disposables and not seekDisposables, so seek resets do not cancel a play the user
     * chose. An empty result plays nothing.
     */
    private fun playAdjacentEvent(playable: Playable, direction: SeekPlaybackInfo.Direction) {
        val single = if (direction == SeekPlaybackInfo.Direction.PREVIOUS) {
            infiniteSeekCache.getPreviousEvent(playable)
        } else {
            infiniteSeekCache.getNextEvent(playable)
        }
        Rx.subscribeSingle(
            single,
            { optional ->
                optional.getOrNull()?.let { playback ->
                    pendingPlayableToLoad.value = playback.playable
                    mediaController.play(playback)
                }
            },
            { Timber.e(it) },
            disposables = disposables
        )
    }

    override fun tryRequestSeekBarFocus() {
        // When the seek bar can't take focus, the play button gets it instead.
        if (seekFocusable.value == true) {
            requestSeekbarFocusEvent.call()
        } else {
            requestPlayButtonFocusEvent.call()
        }
    }

    override fun onRecordButtonClicked() {
        val recordStatus = mediaController.playbackRecordStatusState.value ?: return
        // Recorded content has its recording removed, recordable content is recorded, and anything
        // else is ignored.
        val operation = when (recordStatus) {
            is MediaController.RecordStatus.Recorded -> MediaController.RecordOrRemoveRecording.REMOVE_RECORDING
            is MediaController.RecordStatus.Recordable -> MediaController.RecordOrRemoveRecording.RECORD
            MediaController.RecordStatus.NotRecordable -> return
        }
        viewModelScope.launch {
            // A failure that isn't RecordingOrRemovingRecordingFailed shows the generic message
            // and is reported as unexpected.
            mediaController.recordOrRemoveRecordingCurrentContent(operation).onFailure { error ->
                val failure = error as? MediaController.RecordOrRemoveRecordingError.RecordingOrRemovingRecordingFailed
                onErrorEvent.call(
                    PlayerScreenViewModel.Error(
                        message = failure?.error?.message ?: stringProvider.translate(Translation.SOMETHING_WENT_WRONG_WE_ARE_TERRIBLY_SORRY),
                        isUnexpected = failure?.error?.isUnexpected ?: true,
                    )
                )
            }
            // Runs after success and failure alike, so the actions match the new record status.
            mediaController.refreshActions()
        }
    }

    override fun onTrackSelectorButtonClicked() {
        onTrackSelectorButtonClickedEvent.call()
    }

    override fun enterPipMode() {
        if (hasPictureInPictureSupport) {
            mainBus.pipModeMessage.post(true)
        }
    }

    /**
     * Next from a timeshifted event that is still on air goes to the live stream.
     */
    override fun shouldNextPlayLive(): Boolean {
        val playable = mediaController.getMainPlayable() as? TsPlayable ?: return false
        val now = timeInfo.now
        val start = playable.startTime ?: return false
        val end = playable.endTime ?: return false
        // The start is inclusive and the end exclusive. For an event from 20:00 to 21:00, 20:30
        // gives true and 21:00 gives false.
        return !now.isBefore(start) && now.isBefore(end)
    }

    /**
     * Previous restarts the event when more than a few seconds of it were watched.
     */
    override fun shouldPlayFromBeginning(): Boolean {
        val playable = mediaController.getMainPlayable() ?: return false
        if (!playable.canBeSeeked) return false
        val position = mediaController.getCurrentMostPrecisePositionMs() ?: return false
        // The position includes the stream time before the event, so that part is subtracted.
        // Example: 30000 before the event and position 45000 gives 15000, which is over 10000, so
        // true.
        return position - mediaController.getTimeShiftBeforeProgramMs() > PLAY_FROM_BEGINNING_THRESHOLD_MS
    }

    //endregion

    /**
     * How the record button looks for the record status of the playing content.
     */
    suspend fun toDisplayState(
        recordStatus: MediaController.RecordStatus,
        isPlayableRecordable: Boolean,
        recorderConfirmVisible: Boolean
    ): RecordButtonDisplayState = when {
        // Order matters. A non-recordable playable hides the button even if Recorded. With the
        // confirm flag set, a NotRecordable status still shows the button as not recorded.
        !isPlayableRecordable -> RecordButtonDisplayState.NOT_DISPLAYED
        recordStatus is MediaController.RecordStatus.Recorded -> RecordButtonDisplayState.DISPLAYED_AS_RECORDED
        recordStatus is MediaController.RecordStatus.Recordable || recorderConfirmVisible ->
            RecordButtonDisplayState.DISPLAYED_AS_NOT_RECORDED
        else -> RecordButtonDisplayState.NOT_DISPLAYED
    }

    private fun isPlayableRecordable(playable: Playable?): Boolean =
        playable is LivePlayable || playable is TsPlayable

    private fun isSeekPlaybackCurrent(): Boolean {
        // No seek playback counts as current. Otherwise it matches the current playback by
        // identity or by playable id.
        val seek = seekPlayback.value?.playback ?: return true
        return seek === currentPlayback.value || seek.playable.id == currentPlayback.value?.playable?.id
    }

    private fun onPlaybackChangedInternal(playback: Playback) {
        currentPlayback.value = playback
        seekPlayback.value = SeekPlaybackInfo(playback, SeekPlaybackInfo.Direction.NONE)
        // Pending seek lookups belong to the previous playback, so they are dropped.
        seekDisposables.clear()

        val playable = playback.playable
        // Ads leave the watching-now bus, the event cache and the local EPG untouched, so the
        // programme's EPG stays while ads play.
        if (playable !is AdPlayable) {
            watchingNowBus.postCurrentPlayable(playable)
            infiniteSeekCache.cacheAdjacentEvents(playable)
            localEpg.value = localEpgOf(playable)
        }

        // Broadcasts recheck whether the channel list may open, other content resets it, and ads
        // leave it as it was.
        if (playable is BroadcastPlayable && playable !is AdPlayable) {
            playerChannelListState.updateAllowed()
        } else if (playable !is AdPlayable) {
            playerChannelListState.reset()
        }

        seekingEnabled.value = playable.canBeSeeked
        seekFocusable.value = playable.canBeSeeked
        pauseButtonEnabled.value = playable.canBePaused || playable.canBeResumed
        seekingForwardBlocked = playable is LivePlayable
        trackSelectorButtonDisplayed.value =
            mediaController.containsMultipleAudioTracks() || mediaController.containsSubtitleTracks()
        pipButtonDisplayed.value = hasPictureInPictureSupport

        updateAdControlState()
        updatePreviousNextButtons()
        // Ads tick even while the controls are hidden, so the countdown keeps running.
        if (playable is AdPlayable) {
            startUiTicks()
        }
        uiUpdateTick.call()
    }

    private fun localEpgOf(playable: Playable): LocalEpg = when {
        // The queue wins over the playable type. A live playable that can't be converted to
        // timeshift gets no local EPG.
        playbackQueue.playContextOrNull?.usesQueue == true -> LocalEpg.Queue
        playable is LivePlayable -> playableConverter.convertLivePlayableToTsPlayable(playable)
            ?.let { LocalEpg.Infinite(it) } ?: LocalEpg.None
        playable is TsPlayable -> LocalEpg.Infinite(playable)
        else -> LocalEpg.None
    }

    private fun onPlayerStateChangedInternal(playerState: PlayerState) {
        // BUFFERING both counts as playing and shows the spinner.
        markedAsPlaying.value = playerState == PlayerState.PLAYING || playerState == PlayerState.BUFFERING
        progressBarDisplayed.value = playerState == PlayerState.DOWNLOADING ||
            playerState == PlayerState.PREPARING || playerState == PlayerState.BUFFERING
        // The track button is rechecked each time playback reaches PLAYING.
        if (playerState == PlayerState.PLAYING) {
            trackSelectorButtonDisplayed.value =
                mediaController.containsMultipleAudioTracks() || mediaController.containsSubtitleTracks()
        }
        uiUpdateTick.call()
    }

    private fun updatePreviousNextButtons() {
        val playable = mediaController.getMainPlayable()
        val usesQueue = playbackQueue.playContextOrNull?.usesQueue == true
        val isBroadcast = playable is LivePlayable || playable is TsPlayable
        // Active only for non-ad content in a queue or on a broadcast. For example, live outside a
        // queue shows both buttons, enables previous when it can be seeked, and always disables
        // next.
        val active = playable != null && playable !is AdPlayable && (usesQueue || isBroadcast)
        previousNextActive.value = active
        previousButtonDisplayed.value = active
        nextButtonDisplayed.value = active
        previousButtonEnabled.value = active && when {
            playable == null -> false
            // In a queue, previous also stays enabled at the first item if the event can restart
            // from its beginning.
            usesQueue -> playbackQueue.previous(playable) != null || shouldPlayFromBeginning()
            else -> playable.canBeSeeked
        }
        nextButtonEnabled.value = active && when {
            playable == null -> false
            usesQueue -> playbackQueue.next(playable) != null
            // Nothing comes after the live stream.
            playable is LivePlayable -> false
            else -> true
        }
    }

    private fun updateAdControlState() {
        val playable = mediaController.playback?.playable
        val state = when {
            playable is AdPlayable -> {
                // Unskippable ads count down the rest of the ad. Otherwise the time left until
                // skipping is rounded up, so 3.2 s shows 4, and when no skip time remains the skip
                // control appears.
                val remaining = vastManager.getRemainingSkipTimeS()
                when {
                    vastManager.isPlayingUnSkippableAd() -> AdControlState.Timed.CountdownAd(
                        remainingAdSeconds(playable)
                    )
                    remaining != null && remaining > 0.0 -> AdControlState.Timed.CountdownAd(ceil(remaining).toInt())
                    else -> AdControlState.SkipAd()
                }
            }
            else -> AdControlState.Hidden
        }
        // Timed states are posted even when equal to the current value, so each tick refreshes the
        // countdown.
        if (adControlState.value != state || state is AdControlState.Timed) {
            adControlState.value = state
        }
        // Hidden always hides the control view. Any other state shows it if it isn't already up,
        // which starts its timeout.
        if (state is AdControlState.Hidden) {
            adControlViewDisplayed.value = false
        } else if (adControlViewDisplayed.value != true) {
            showAdControlView()
        }
    }

    private fun remainingAdSeconds(playable: Playable): Int {
        val durationMs = playable.duration?.millis ?: return 0
        val positionMs = mediaController.getCurrentMediaPosition() ?: return 0
        // Example: duration 30000 and position 12500 give 17.5, rounded up to 18. A position past
        // the end gives 0, and an unknown duration or position also gives 0.
        return ceil((durationMs - positionMs).coerceAtLeast(0L) / 1000.0).toInt()
    }

    private fun refreshSeekbarSegments(playback: Playback) {
        // Ads are placed only on streams with a known start and length.
        val streamStart = mediaController.getStreamStartTime()
        val durationMs = playback.durationMs
        val ad = vastManager.currentAd
        seekbarSegments.value = if (streamStart != null && durationMs != null && ad != null) {
            // Only the current ad is converted into segments.
            segmentConverter.convert(listOf(ad), streamStart, durationMs)
        } else {
            emptyList()
        }
    }

    /**
     * Ticks the UI once a second while the controls are up or an ad plays; every few seconds the
     * previous / next buttons are refreshed (the live event moves on).
     */
    private fun startUiTicks() {
        // A loop that is still active is kept, so repeated calls never start a second loop.
        if (uiTickJob?.isActive == true) return
        uiTickJob = viewModelScope.launch {
            var sinceButtonsRefreshMs = 0L
            // Checked before each tick. When the controls hide and no ad plays, the loop ends
            // after at most one more delay.
            while (isActive && (controlsDisplayed || mediaController.playback?.playable is AdPlayable)) {
                uiUpdateTick.call()
                updateAdControlState()
                delay(UI_TICK_MS)
                sinceButtonsRefreshMs += UI_TICK_MS
                // The buttons are refreshed once every PREVIOUS_NEXT_BUTTON_FULL_REFRESH_INTERVAL
                // of ticking, counted in UI_TICK_MS steps.
                if (sinceButtonsRefreshMs >= PREVIOUS_NEXT_BUTTON_FULL_REFRESH_INTERVAL) {
                    sinceButtonsRefreshMs = 0L
                    updatePreviousNextButtons()
                }
            }
        }
    }

    private fun showPlayerChannelListHintIfAllowed() {
        // The hint is shown only where the channel list itself and its hint are both allowed.
        if (!playerChannelListState.isAllowed || !playerChannelListState.isHintAllowed) return
        // A new hint restarts the auto-hide timer.
        channelListHintJob?.cancel()
        playerChannelListHintDisplayed.value = true
        channelListHintJob = viewModelScope.launch {
            delay(PLAYER_CHANNEL_LIST_HINT_DURATION)
            playerChannelListHintDisplayed.value = false
        }
    }

    private fun playbackErrorMessage(playbackError: PlaybackError): String {
        val startError = (playbackError as? PlaybackError.Start)?.playbackStartError
        return when {
            // Unplayable content and a missing playback URL get the connection-or-unavailable
            // text. Other errors use the throwable's message, or the generic apology when there is
            // none.
            startError is PlaybackStartError.PlayableCantBePlayed ||
                startError is PlaybackStartError.MissingPlaybackUrlError ->
                stringProvider.translate(Translation.INTERNET_CONNECTION_OR_PROGRAM_IS_CURRENTLY_NOT_AVAILABLE)
            else -> playbackError.errorThrowable?.message
                ?: stringProvider.translate(Translation.SOMETHING_WENT_WRONG_WE_ARE_TERRIBLY_SORRY)
        }
    }

    override fun onCleared() {
        // Releases the listener, the disposables and the jobs even when the view was never
        // destroyed before the model is cleared.
        onDestroyView()
        super.onCleared()
    }

    private companion object {
        /**
         * One UI tick per second.
         */
        const val UI_TICK_MS = 1000L
        /**
         * Ten seconds into the event, previous restarts it instead of moving back.
         */
        const val PLAY_FROM_BEGINNING_THRESHOLD_MS = 10_000L
    }
}
