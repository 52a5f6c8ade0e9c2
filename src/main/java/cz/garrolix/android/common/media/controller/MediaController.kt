/*
 * Drives one media player through the whole playback lifecycle: loading playables into playbacks,
 * starting, pausing, seeking, recovering from stream errors, switching live to time shift, playing
 * client ads around main content and moving to the next queued event. A request goes from
 * play(Single) to play(Playable), which loads a Playback through PlaybackLoader, and then to the
 * private play, which gives the URL to the current MediaPlayer. The player reports back through
 * VideoEventListener, and its onPrepared, onCompletion and onError handlers move the state machine
 * forward. Every state change goes through changeState, which notifies the listeners and the
 * legacy media session. All these paths share playback, state, liveStreamPausedPosition,
 * streamErrorPosition and playbackIsChangingState, and together these fields decide what
 * getCurrentMediaPosition reports.
 */
package cz.garrolix.android.common.media.controller

import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.datasource.HttpDataSource
import androidx.media3.session.MediaSession
import androidx.media3.ui.SubtitleView
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.collector.model.flowType.SourcePlayFlow
import cz.garrolix.android.collector.model.flowType.toHomeScreenPlay
import cz.garrolix.android.collector.reporter.LogCollector
import cz.garrolix.android.collector.reporter.ReporterPlaybackEvent
import cz.garrolix.android.collector.reporter.SourcePlayReporter
import cz.garrolix.android.common.extensions.awaitIO
import cz.garrolix.android.common.media.DecoderInitializedListener
import cz.garrolix.android.common.media.DeviceType
import cz.garrolix.android.common.media.MediaListener
import cz.garrolix.android.common.media.MediaListenerError
import cz.garrolix.android.common.media.MediaPlayer
import cz.garrolix.android.common.media.MediaSessionBuilder
import cz.garrolix.android.common.media.PlayResult
import cz.garrolix.android.common.media.ScalableSurfaceView
import cz.garrolix.android.common.media.controller.session.MediaSessionManager
import cz.garrolix.android.common.media.controller.session.MediaSessionStateData
import cz.garrolix.android.common.media.loader.PlaybackLoader
import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.media.model.BroadcastPlayback
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.PlaybackError
import cz.garrolix.android.common.media.model.PlaybackStartError
import cz.garrolix.android.common.media.model.PvrPlayback
import cz.garrolix.android.common.media.model.TsPlayback
import cz.garrolix.android.common.media.model.VodPlayback
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.ConnectionRegainedObserver
import cz.garrolix.android.common.util.ConnectionRegainedObserverFactory
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.content.ActionType
import cz.garrolix.android.entities.content.ActionValue
import cz.garrolix.android.entities.content.ContentAction
import cz.garrolix.android.entities.content.ContentDoAction
import cz.garrolix.android.entities.content.getActionValue
import cz.garrolix.android.entities.content.getContentIdValue
import cz.garrolix.android.entities.content.getMessage
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableConverter
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.TimeShiftRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.netinfo.NetInfo
import cz.garrolix.android.vast.VastFreeSeek
import cz.garrolix.android.vast.VastManager
import cz.garrolix.android.vast.VastPreRoll
import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.getAdSkipTimeMs
import cz.garrolix.android.vast.nielsen.NielsenCollector
import cz.garrolix.android.videoinfo.BandwidthInfoListener
import cz.garrolix.android.videoinfo.VideoInfoChangeListener
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

/**
 * Base retry delay. ErrorState doubles it before each retry, so replays after stream errors wait
 * 2000, 4000 and 8000 ms.
 */
private const val DEFAULT_RETRY_DELAY = 1_000L
/**
 * Retries stop once the attempt count exceeds this value. At most three replays are scheduled, and
 * the fourth consecutive stream error becomes a runtime error.
 */
private const val MAX_RETRY_ATTEMPTS = 3
private const val DELAY_ON_RETRY_CONNECTION_ACQUIRED = 1_000L

/**
 * Interval in milliseconds passed to the player for video info and bitrate updates.
 */
private const val BITRATE_UPDATE_INTERVAL_MS = 1000

/**
 * Delay in milliseconds before the first live program check and between every later check.
 */
private const val LIVE_PROGRAM_CHANGE_DETECTION_TICK = 200L

// Live refresher time shift diff
private const val LIVE_TO_TIMESHIFT_TRANSITION_SHIFT = 72_000L

// startover live time shift to live broadcast switch
private const val STARTOVER_LIVE_MIN_DIFF_WITHOUT_BROADCAST_TIME = 20_000L

@Singleton
class MediaController @Inject constructor(
    private val mainPlayer: MediaPlayer,
    private val audioFocusManager: AudioFocusManager,
    private val mediaSessionManager: MediaSessionManager,
    private val playbackLoader: PlaybackLoader,
    private val timeInfo: TimeInfo,
    private val pinInfo: PinInfo,
    private val netInfo: NetInfo,
    private val collectorPlaybackUtil: CollectorPlaybackUtil,
    @Named("deviceTypeFromUtils") private val deviceType: Provider<DeviceType>,
    private val playableConverter: PlayableConverter,
    private val connectionRegainedObserverFactory: ConnectionRegainedObserverFactory,
    internal val vastManager: VastManager,
    internal val vastFreeSeek: VastFreeSeek,
    internal val vastPreRoll: VastPreRoll,
    private val nielsenCollector: NielsenCollector,
    private val preferences: Preferences,
    private val mediaSessionBuilder: MediaSessionBuilder,
    @Named("supportsMedia3MediaSession") private val supportsMedia3MediaSession: Boolean,
    private val stringProvider: StringProvider,
    internal val timeShiftRepository: TimeShiftRepository,
    @Named("isMobile") internal val isMobile: Boolean,
    private val playbackQueue: PlaybackQueue,
    @Named("usesTsOverrun")
    private val usesTsOverrun: Boolean = false,
    private val sourcePlayReporter: SourcePlayReporter,
    private val contentRepository: ContentRepository,
    @Named("usesPlayerContentApiActions")
    private val usesPlayerContentApiActions: Boolean,
) {

    // main PlaybackListener
    var playbackListener: PlaybackListener? = null
    /**
     * Secondary listener. playbackListeners lists it after playbackListener, and
     * notifyLiveContentChanged calls only this one.
     */
    var playerUiListener: PlaybackListener? = null
    /**
     * Rebuilt on each read, so a listener set or cleared takes effect at the next notification.
     * Null listeners are skipped.
     */
    private val playbackListeners: List<PlaybackListener> get() = listOfNotNull(playbackListener, playerUiListener)
    /**
     * When set, this listener takes over starting the next queued event. It receives the next
     * playback, or null when the queue has none, and the controller does not start that playback
     * itself.
     */
    var nextPlaybackStartRequestListener: ((Playback?) -> Unit)? = null
    /**
     * True from the private play until onPrepared. While it is set, getCurrentMediaPosition
     * reports the new playback's startPositionMs instead of the player's position.
     */
    private var playbackIsChangingState = false
    /**
     * Position saved when an error is raised. While non-null it overrides every other source in
     * getCurrentMediaPosition; clearErrorState, play(Playable) and release reset it.
     */
    private var streamErrorPosition: Long? = null
    /**
     * Live position at the moment of a live pause. resume reports it in the resume event, and
     * getCurrentMediaPosition returns it while the state is PAUSED_LIVE.
     */
    private var liveStreamPausedPosition: Long? = null
    /**
     * Set while a playable is being loaded, and cleared once its playback reaches the private
     * play.
     */
    private var currentlyLoadingPlayable: Playable? = null
    /**
     * Player currently in use. It starts as mainPlayer and only changePlayer replaces it.
     */
    private var player = mainPlayer
    /**
     * Replaced on each start, by a live pause with its time shift conversion, and by releaseOnStop
     * with a captured copy. releasePlayer clears it.
     */
    var playback: Playback? = null
        private set

    // holds main not-yet-modified playback while a client ad is playing
    var capturedPlaybackBeforeAd: Playback? = null
        private set

    /**
     * Taken from mainPlayer at construction and not updated by changePlayer.
     */
    val surfaceRenderView: SurfaceRenderView? = mainPlayer.surfaceRenderView

    /**
     * Return position passed to the latest seekTo. It is used once, as the resume position, when
     * the main playback is captured before an ad.
     */
    private var pendingPositionToReturn: Long? = null

    /**
     * Program seen when the live playback was prepared, or at the last detected change.
     * checkProgramChange compares against it and does nothing while it is null.
     */
    private var lastLiveProgram: Program? = null
    var programChangedListener: (() -> Unit)? = null

    /**
     * Holds the load subscriptions of play calls. Every new play and every release clears it, so
     * an earlier, slower load cannot start after a newer request.
     */
    private val playbackSetupDisposables = CompositeDisposable()

    /**
     * Changed only through changeState, which keeps the listeners and the legacy media session in
     * step.
     */
    var state: PlayerState = PlayerState.IDLE
        private set
    /**
     * Null when the current content has no content id or its actions have not loaded yet.
     * refreshActions fills it from the content's short actions.
     */
    private val _playbackRecordStatusState = MutableStateFlow<RecordStatus?>(null)
    val playbackRecordStatusState = _playbackRecordStatusState.asStateFlow()

    /**
     * A single instance, registered with whichever player is current; changePlayer moves it to the
     * new player.
     */
    private val videoListener = VideoEventListener()

    /**
     * Used only when supportsMedia3MediaSession is set. The session is released and replaced on
     * each successful start, and cleared on start failure or player change.
     */
    private val _mediaSessionState = MutableStateFlow<MediaSession?>(null)
    val mediaSessionState: StateFlow<MediaSession?> = _mediaSessionState

    /**
     * Runs live program change detection and live time shift loading.
     * stopLiveProgramChangeDetection cancels all of its children.
     */
    private val playbackRunningScope = CoroutineScope(Dispatchers.Main)
    /**
     * Runs next-event lookup and the record refresh launched after a record action. release
     * cancels its children.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Runs content action refreshes. It is cancelled on each new start and on release, so a status
     * from the previous playback is not written after a switch.
     */
    private val playbackScope = CoroutineScope(Dispatchers.Main)

    /**
     * Stored for callers; the controller itself does not read it.
     */
    var userSelectedAudioTrack: Locale? = null

    /**
     * Losing audio focus pauses playback. Without Media3 session support, both the play and pause
     * buttons of the legacy session toggle through pauseResume. The legacy session reads playback,
     * position and state when it asks for them.
     */
    init {
        audioFocusManager.setMediaComponentListener(object : AudioFocusManager.MediaComponentListener {
            override fun onLoseAudioFocus() {
                pause()
            }
        })
        if (!supportsMedia3MediaSession) {
            mediaSessionManager.connectMediaComponentListener(object : MediaSessionManager.MediaControllerListener {
                override fun onPlay() {
                    pauseResume()
                }

                override fun onPause() {
                    pauseResume()
                }

                override fun onStateDataRequested(): MediaSessionStateData {
                    return MediaSessionStateData(playback, getCurrentMediaPosition(), state)
                }
            })
        }
        // Attached to the initial player here; changePlayer moves it when the player is swapped.
        player.setVideoListener(videoListener)

        // Set to true on construction and never reset by this class.
        INSTANCE_CREATED = true
    }

    fun setVideoInfoChangeListener(
        debugTextView: TextView?,
        videoInfoChangeListener: VideoInfoChangeListener?
    ) {
        player.setVideoInfoChangeListener(videoInfoChangeListener, BITRATE_UPDATE_INTERVAL_MS, debugTextView)
    }

    fun setBandwidthInfoListener(
        bandwidthInfoListener: BandwidthInfoListener?,
    ) {
        player.setBandwidthInfoListener(bandwidthInfoListener)
    }

    fun setDecoderInitializedListener(
        decoderInitializedListener: DecoderInitializedListener?,
    ) {
        player.setDecoderInitializedListener(decoderInitializedListener)
    }

    /**
     * Copies the current playback so it can be restarted later. A non-live copy takes the current
     * position as its start, or 0 when the position is unknown. A live copy keeps its own start,
     * because the private play passes no start position for live.
     */
    fun capturePlayback(): Playback? {
        return playback?.let { current ->
            current.clone().apply {
                if (playable !is LivePlayable) {
                    startPositionMs = getCurrentMediaPosition() ?: 0L
                }
            }
        }
    }

    /**
     * Unlike capturePlayback, this converts a live playback to time shift at the current position.
     * Returning from the ad then resumes the main content near where it was left instead of at the
     * live edge.
     */
    private fun capturePlaybackBeforeAd(): Playback? {
        return playback?.clone()?.let { capturedPlayback ->
            if (capturedPlayback is LivePlayback) {
                convertLiveToTimeShift(capturedPlayback, getCurrentMediaPosition() ?: 0L)
            } else {
                capturedPlayback
            }
        }
    }

    /**
     * Delay of the broadcast position, in ms, against the point the stream position implies:
     * broadcast minus program start minus stream position, plus the channel's pre-event time shift
     * for TS. For example, a program start of 20:00:00, a stream position of 600000 and a
     * broadcast of 20:10:05 give 5000 plus that shift. Returns 0 for PVR and VOD and whenever an
     * input is missing.
     */
    fun getBroadcastTimeDifferenceMs() : Long {
        val broadcastPositionMs: Long? = this.getBroadcastPosition()?.millis
        val streamPositionMs = this.getCurrentMediaPosition() ?: 0
        val isPvrVod = playback is PvrPlayback || playback is VodPlayback
        val startTime = this.getProgramStartTime()
        if (broadcastPositionMs != null && streamPositionMs != -1L && startTime != null && !isPvrVod) {
            Timber.d("Broadcast ${DateTime(broadcastPositionMs)} Current Ms ${streamPositionMs} StartTime ${startTime} Curr ${startTime.plusMillis(streamPositionMs.toInt())}")
            return (broadcastPositionMs - startTime.millis - streamPositionMs) + this.getTimeShiftBeforeProgramMs()
        } else {
            return 0
        }
    }

    /**
     * Pre-event time shift of the channel in ms. It applies only to TS playbacks and is 0
     * otherwise.
     */
    fun getTimeShiftBeforeProgramMs(): Int {
        return (playback as? TsPlayback)?.playable?.channel?.timeshiftBeforeEventDuration?.millis?.toInt() ?: 0
    }

    /**
     * Live, TS and PVR use the playable's start time. VOD uses the epoch in UTC, so its positions
     * count from zero.
     */
    fun getProgramStartTime(): DateTime? {
        val currentPlayback = this.playback
        return when (currentPlayback) {
            is BroadcastPlayback -> currentPlayback.playable.startTime
            is VodPlayback -> DateTime(0L).withZone(DateTimeZone.UTC)
            else -> null
        }
    }

    /**
     * Time the stream position is measured from: the live stream start for live, the time shift
     * window start for TS, and the playable's start time for PVR. VOD again uses the UTC epoch.
     */
    fun getStreamStartTime(): DateTime? {
        val playback = playback
        return if (playback is BroadcastPlayback) {
            when (playback) {
                is LivePlayback -> playback.playable.streamStartTime
                is TsPlayback -> playback.timeShift.startTime
                is PvrPlayback -> playback.playable.startTime
            }
        } else if (playback is VodPlayback) {
            DateTime(0L).withZone(DateTimeZone.UTC)
        } else {
            null
        }
    }

    /**
     * The PIN lock is checked before playability, so a locked playable reports
     * PinProtectedPlayable even if it also cannot be played. On failure this raises a start error,
     * which moves the state to ERROR, and returns false.
     */
    private fun assertValidPlayable(playable: Playable): Boolean {
        val playbackError = when {
            playable.isPinProtected && !pinInfo.isPinUnlocked -> PlaybackStartError.PinProtectedPlayable
            !playable.canBePlayed -> PlaybackStartError.PlayableCantBePlayed
            else -> null
        }
        playbackError?.let { error ->
            triggerError(PlaybackError.Start(error))
            return false
        }
        return true
    }

    /**
     * Waits delayMs, with negative values treated as 0, and then resolves the playable. An empty
     * Optional does nothing, and any error becomes a PlayableLoadError. The subscription joins
     * playbackSetupDisposables, so a later play or release cancels it.
     */
    fun play(playableSingle: Single<out Optional<out Playable>>, delayMs: Long = 0L) {
        Rx.subscribeSingle(
            Rx.createObservableTimer(Math.max(0L, delayMs), TimeUnit.MILLISECONDS)
                .flatMapSingle { _ -> playableSingle }
                .firstOrError(),
            { optional ->
                optional.orNull?.let { play(it) }
            }, { error ->
                triggerError(PlaybackError.Start(PlaybackStartError.PlayableLoadError(error)))
            }, disposables = playbackSetupDisposables
        )
    }

    /**
     * Entry point for a playable. It reports a stop for the running playback, stops the player,
     * enters DOWNLOADING and loads the playback after delayMs. With resetAdConfigs false, the
     * loaded playable is marked to skip initial ads. A non-null startTimeMs overrides the loaded
     * start position.
     */
    fun play(playable: Playable, delayMs: Long = 0L, resetAdConfigs: Boolean = true, startTimeMs: Long? = null) {
        // Cancels any load still pending from an earlier play call before this one starts.
        playbackSetupDisposables.clear()

        // StopBeforeStart is sent only for a running playback, and only when its position is
        // known.
        if (state.isPlaybackReady) {
            getCurrentMediaPosition()?.let { position ->
                this.playback?.let { playback ->
                    collectorPlaybackUtil.send(
                        playback,
                        ReporterPlaybackEvent.StopBeforeStart(scopePosition = position)
                    )
                }
            }
        }
        // Reset before stop so the reported positions no longer come from the previous playback's
        // error or live pause.
        streamErrorPosition = null
        liveStreamPausedPosition = null
        stop()

        currentlyLoadingPlayable = playable
        // On failure this raises a start error. The private play checks the loaded playback again
        // and returns before starting it.
        assertValidPlayable(playable)
        changeState(PlayerState.DOWNLOADING)
        playbackListeners.forEach { listener -> listener.onPlaybackDownloadStarted(playable) }
        Rx.subscribeSingle(
            Rx.createObservableTimer(Math.max(0L, delayMs), TimeUnit.MILLISECONDS)
                .flatMapSingle { _ -> playbackLoader.loadPlayback(playable) }
                .firstOrError(),
            { loadedPlayback ->
                loadedPlayback.playable.skipInitialAds = resetAdConfigs.not()
                // Applied after loading, so it overrides whatever start position the loader chose;
                // returning from a client ad relies on this.
                startTimeMs?.let { loadedPlayback.startPositionMs = it }
                play(loadedPlayback)
            }, { error ->
                triggerError(PlaybackError.Start(PlaybackStartError.PlayableLoadError(error)))
            }, disposables = playbackSetupDisposables
        )
    }

    /**
     * Public start for an already-loaded playback. It clears the error state and is not treated as
     * a resume from live pause.
     */
    fun play(playback: Playback, seekToActualStart: Boolean = true) {
        play(playback, true, false, seekToActualStart)
    }

    /**
     * Core start. clearErrorState false keeps the retry counter during error replays.
     * isResumingFromLive replaces the collector start report with a live-to-time-shift transition
     * report. seekToActualStart sends a TS start of 0 to its beginning offset and sets live to 0.
     */
    private fun play(playback: Playback, clearErrorState: Boolean, isResumingFromLive: Boolean, seekToActualStart: Boolean) {
        Timber.d("#MediaController play(${playback.startPositionMs}, $clearErrorState, $isResumingFromLive)")
        changeState(PlayerState.PREPARING)
        stopLiveProgramChangeDetection()
        // Cancels any action refresh still running for the previous playback.
        playbackScope.coroutineContext.cancelChildren()
        if (clearErrorState) {
            videoListener.clearErrorState()
        }
        currentlyLoadingPlayable = null
        liveStreamPausedPosition = null
        // Set before the new playback is stored, so position queries during preparing return its
        // start position; onPrepared clears it.
        playbackIsChangingState = true
        // Listeners receive the new playback here while this.playback still holds the previous
        // one. onPlaybackPreparing follows after the swap.
        playbackListeners.forEach { listener -> listener.onPlaybackChanged(playback) }
        this.playback = playback
        playbackSetupDisposables.clear()
        playbackListeners.forEach { listener -> listener.onPlaybackPreparing(playback) }
        // Returns after a start error has been raised. The playback stays stored in ERROR state,
        // so pauseResume can replay it.
        if (assertValidPlayable(playback.playable).not()) {
            return
        }
        // For example, a TS playback starting at 0 with beginningOffsetMs 30000 starts at 30000,
        // while a live playback always gets 0.
        playback.startPositionMs = if (seekToActualStart) {
            adjustSeekPosition(playback, playback.startPositionMs)
        } else {
            playback.startPositionMs
        }
        val playbackUrl = playback.getPlaybackUrl(deviceType.get())
        // Ad playbacks leave the captured main playback and the active VAST event untouched, so
        // the main content can be restored after the ads.
        if (playback !is AdPlayback) {
            capturedPlaybackBeforeAd = null
            val vastUrl = playback.vastUrl
            val eventId = getEventIdIfAvailable(playback)
            if (eventId != null && vastUrl != null) {
                vastManager.addVastUrlAndSetAsActive(eventId, vastUrl)
            } else {
                vastManager.activeEventId = null
            }
        }

        val streamType = playback.streamType
        if (playbackUrl != null && streamType != null) {
            // On a fresh start, the collector gets a start report once the player is prepared,
            // with the selected audio language and the direct position. On a resume from live
            // pause, it instead gets a transition event once playback actually starts.
            if (isResumingFromLive.not()) {
                videoListener.onNextPlaybackPrepared = {
                    val reporterPlaybackInfoObj = collectorPlaybackUtil.getReporterPlaybackInfoObj(playback)
                    if (reporterPlaybackInfoObj != null) {
                        // Lets the collector utility read this playback and its current position
                        // on demand.
                        collectorPlaybackUtil.setPlaybackAndPositionProvider {
                            reporterPlaybackInfoObj to getCurrentMediaPosition()
                        }
                    }
                    val selectedAudioTrackIndex = player.selectedAudioTrack
                    val selectedAudioLanguage = selectedAudioTrackIndex?.let { index -> playback.getAudioLanguageStringByIndex(index) }
                    collectorPlaybackUtil.sendStartToCollector(playback, selectedAudioLanguage, getCurrentMediaPositionDirectly() ?: -1)
                }
            } else {
                videoListener.onNextPlaybackStarted = {
                    collectorPlaybackUtil.send(
                        playback,
                        ReporterPlaybackEvent.PlaybackStartedAfterLiveTimeShiftTransition(
                            scopePosition = player.currentPositionMs
                        )
                    )
                }
            }
            // Live streams start without a start position. Other types start at startPositionMs,
            // truncated to Int.
            when (val result = player.play(playbackUrl, if (playback is LivePlayback) null else playback.startPositionMs.toInt(), playback.hasDrm(), false, playback)) {
                is PlayResult.Success -> {
                    // Each successful start builds a new Media3 session around the player it
                    // returns.
                    if (supportsMedia3MediaSession) {
                        result.media3Player?.let { player ->
                            updateMediaSession(player)
                        }
                    }
                }
                is PlayResult.Failure -> {
                    // On failure the Media3 session is released and cleared, so no session remains
                    // around the failed start.
                    triggerError(PlaybackError.Init(result))
                    if (supportsMedia3MediaSession) {
                        mediaSessionState.value?.release()
                        _mediaSessionState.value = null
                    }
                }
            }
        } else {
            triggerError(PlaybackError.Start(PlaybackStartError.MissingPlaybackUrlError))
        }

        // Runs whether or not the start succeeded, as does the audio focus request below.
        if (!supportsMedia3MediaSession) {
            mediaSessionManager.setup(playback, player.isRemote)
        }

        audioFocusManager.requestAudioFocus()

        // Every started playback refreshes its record status when content API actions are in use,
        // ads included.
        if (usesPlayerContentApiActions) {
            refreshActions(playback.playable)
        }
    }

    /**
     * Launches an asynchronous fetch of the short actions and derives the record status from them,
     * returning true when a fetch starts. Without a content id, the status is cleared and the
     * method returns false. A failed fetch gives a null list and therefore a null status.
     */
    internal fun refreshActions(playable: Playable): Boolean {
        val contentId = playable.contentId
        return if (contentId != null) {
            playbackScope.launch {
                val shortActions = getActions(contentId)
                _playbackRecordStatusState.value = getRecordStatus(shortActions)
            }
            true
        } else {
            _playbackRecordStatusState.value = null
            false
        }
    }

    /**
     * Refreshes for the current playable. When nothing is playing, it clears the status and
     * returns false.
     */
    fun refreshActions(): Boolean {
        return playback?.playable?.let { playable ->
            refreshActions(playable)
        } ?: run {
            _playbackRecordStatusState.value = null
            false
        }
    }

    /**
     * Any result other than success becomes null.
     */
    private suspend fun getActions(contentId: String): List<ContentAction>? {
        return (contentRepository.getDetailShortActions(contentId) as? ContentResult.Success)?.data?.shortActions
    }

    /**
     * Scans the actions in order, and the first SEND action with a recognised value decides.
     * DeleteRecording means Recorded, or null if it carries no content id; RecordEpisode and
     * Record mean recordable as an episode or as a single item. Other types and values are
     * skipped, so a list with no match, including an empty one, gives NotRecordable.
     */
    private fun getRecordStatus(shortActions: List<ContentAction>?): RecordStatus? {
        if (shortActions == null) return null

        for (action in shortActions) {
            if (action.type == ActionType.SEND) {
                val actionValue = action.arguments?.getActionValue()
                if (actionValue == ActionValue.DeleteRecording.id) {
                    return action.arguments?.getContentIdValue()?.let { contentIdValue ->
                        RecordStatus.Recorded(recordingContentId = contentIdValue)
                    }
                } else if (actionValue == ActionValue.RecordEpisode.id) {
                    return RecordStatus.Recordable(isEpisode = true)
                } else if (actionValue == ActionValue.Record.id) {
                    return RecordStatus.Recordable(isEpisode = false)
                }
            }
        }

        return RecordStatus.NotRecordable
    }

    /**
     * Releases the previous session first, so only one Media3 session exists. The wrapper receives
     * this controller and the translated live label.
     */
    private fun updateMediaSession(player: Player) {
        mediaSessionState.value?.release()
        val sessionPlayer = Media3PlayerMediaSessionWrapper(
            player = player,
            mediaController = this,
            liveString = tr(stringProvider, Translation.LIVE),
        )
        val mediaSession = mediaSessionBuilder.build(sessionPlayer)
        _mediaSessionState.value = mediaSession
    }

    /**
     * Only broadcast playbacks whose program has an event id get VAST data keyed by it.
     */
    private fun getEventIdIfAvailable(playback: Playback): String? {
        return (playback as? BroadcastPlayback)?.playable?.program?.eventIdNullable
    }

    /**
     * Acts only in PLAYING. Live playback is not paused in place: the player stops, the position
     * is kept, and the playback becomes its time shift conversion under PAUSED_LIVE. Other types
     * just pause the player. In both cases audio focus is released and a pause event is reported.
     */
    fun pause() {
        Timber.d("#MediaController pause()")
        val currentPlayback = playback ?: return
        when (state) {
            PlayerState.PLAYING -> {
                vastManager.onPause()

                audioFocusManager.releaseAudioFocus()
                // Read before stopping, because a live position is computed only while the state
                // is PLAYING.
                val position = getCurrentMediaPosition()
                when (currentPlayback) {
                    is LivePlayback -> {
                        liveStreamPausedPosition = getCurrentMediaPosition()
                        player.stop()
                        // The conversion may return the same live playback when time shift is
                        // unavailable or not initialized; the state still becomes PAUSED_LIVE.
                        playback = convertLiveToTimeShift(currentPlayback, position ?: 0L)
                        changeState(PlayerState.PAUSED_LIVE)
                    }
                    else -> {
                        player.pause()
                        changeState(PlayerState.PAUSED)
                    }
                }

                collectorPlaybackUtil.send(
                    currentPlayback,
                    ReporterPlaybackEvent.Pause(
                        scopePosition = position
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * From PAUSED_LIVE, the stored time shift playback is started again as a resume from live,
     * with the error state cleared. From PAUSED, the player simply resumes. In any other state
     * only the VAST manager is notified.
     */
    fun resume() {
        Timber.d("#MediaController resume()")
        val currentPlayback = playback ?: return
        val pausePositionMs = liveStreamPausedPosition

        vastManager.onResume()

        // Requires the saved pause position. PAUSED_LIVE without it matches neither branch, and
        // nothing restarts.
        if (state == PlayerState.PAUSED_LIVE && pausePositionMs != null) {
            liveStreamPausedPosition = null
            collectorPlaybackUtil.send(
                currentPlayback,
                ReporterPlaybackEvent.Resume(scopePosition = pausePositionMs)
            )
            play(currentPlayback, true, true, seekToActualStart = true)
        } else if (state == PlayerState.PAUSED) {
            audioFocusManager.requestAudioFocus()
            player.resume()
            changeState(PlayerState.PLAYING)
            collectorPlaybackUtil.send(
                currentPlayback,
                ReporterPlaybackEvent.Resume(
                    scopePosition = getCurrentMediaPosition()
                )
            )
        }
    }

    /**
     * Paused, stopped and paused-live states go to resume, which acts only on PAUSED and
     * PAUSED_LIVE. Playing pauses, idle and error replay from the current position, and completed
     * replays from 0. Preparing, buffering and other states are ignored.
     */
    fun pauseResume() {
        when (state) {
            PlayerState.PAUSED, PlayerState.STOPPED, PlayerState.PAUSED_LIVE -> resume()
            PlayerState.PLAYING -> pause()
            PlayerState.IDLE -> {
                replay(true)
            }
            PlayerState.COMPLETED -> {
                replay(false)
            }
            PlayerState.ERROR -> {
                replay(true)
            }
            else -> {}
        }
    }

    /**
     * Restarts a copy of the current playback. With keepPosition it starts from the known
     * position, or from the copy's own start if none is known; otherwise it starts from 0.
     */
    fun replay(keepPosition: Boolean) {
        Timber.d("#MediaController replay()")
        val currentPlayback = playback ?: return
        val clone = currentPlayback.clone()
        val startPositionMs = if (keepPosition) {
            getCurrentMediaPosition() ?: clone.startPositionMs
        } else {
            0L
        }

        clone.startPositionMs = startPositionMs
        play(clone, true)
    }

    /**
     * Stops only a playback-ready player that is not already stopped. PAUSED_LIVE is skipped
     * because pause has already stopped the player there.
     */
    fun stop() {
        Timber.d("#MediaController stop()")
        if (state.isPlaybackReady) {
            if (state != PlayerState.STOPPED && state != PlayerState.PAUSED_LIVE) {
                player.stop()
                changeState(PlayerState.STOPPED)
            }
        }
    }

    /**
     * For live, seeking ahead of the current position fails with FORWARD_SEEK_IN_LIVE, and seeking
     * back restarts as time shift. For the same playback, it seeks in place, or switches a
     * start-over TS to live when the target is too close to the live edge. Another playback is
     * started at seekPosition. A Seek event is reported in every case except a null playback,
     * including the live failure.
     */
    fun seekTo(playback: Playback?, seekPosition: Long, returnPosition: Long? = null): SeekResult {
        // Stored even when the playback is null. The next ad capture returns to this position, and
        // a null value forgets an earlier one.
        pendingPositionToReturn = returnPosition
        var seekResult: SeekResult = SeekResult.Success

        Timber.d("#MediaController seek($seekPosition)")
        if(playback == null) return SeekResult.Failure(SeekResultFailure.NO_PLAYBACK)
        val currentMediaPosition = getCurrentMediaPosition()
        val currentPosition = currentMediaPosition ?: 0L

        when {
            playback is LivePlayback -> {
                if (currentMediaPosition != null && seekPosition > currentMediaPosition) {
                    seekResult = SeekResult.Failure(SeekResultFailure.FORWARD_SEEK_IN_LIVE)
                } else {
                    // The converted time shift starts LIVE_TO_TIMESHIFT_TRANSITION_SHIFT before
                    // the requested position. If time shift is unavailable, the live playback
                    // restarts unchanged.
                    play(convertLiveToTimeShift(playback, seekPosition), true)
                }
            }
            playback == this.playback -> {
                // Set before seeking; onPrepared moves the state on to PLAYING.
                changeState(PlayerState.PREPARING)
                if (isTsSeekTooFar(playback, seekPosition)) {
                    // The cast holds because isTsSeekTooFar returns true only for a TsPlayback.
                    play(playableConverter.convertTsPlayableToLivePlayable((playback as TsPlayback).playable))
                } else {
                    player.seek(adjustSeekPosition(playback, seekPosition).toInt())
                }
            }
            else -> {
                // Clears client ad metadata synced to the running stream before switching to
                // another playback.
                vastManager.clearClientAdsSyncedMetaData()
                playback.startPositionMs = seekPosition
                play(playback, true)
            }
        }
        collectorPlaybackUtil.send(
            playback,
            ReporterPlaybackEvent.Seek(currentPosition, seekPosition, false)
        )

        return seekResult
    }

    fun seekToInCurrentPlayback(position: Long): SeekResult {
        return seekTo(playback, position)
    }

    fun seekToBeginningInCurrentPlayback(): SeekResult {
        return seekTo(playback, 0L)
    }

    /**
     * Live always gets 0, because the private play passes no position for live. A TS target of
     * exactly 0 maps to beginningOffsetMs when present, and every other position passes through.
     */
    private fun adjustSeekPosition(playback: Playback, positionMs: Long): Long {
        return when (playback) {
            is LivePlayback -> 0L
            is TsPlayback -> {
                when (positionMs) {
                    0L -> playback.beginningOffsetMs ?: 0L
                    else -> positionMs
                }
            }
            else -> positionMs
        }
    }

    /**
     * True only for start-over TS seeks past the secondary position minus a margin. The margin is
     * 0 when the playable's broadcast time difference is positive, and
     * STARTOVER_LIVE_MIN_DIFF_WITHOUT_BROADCAST_TIME otherwise. For example, a secondary position
     * of 600000 with no broadcast difference makes any target above 580000 too far. A target of 0
     * is never too far.
     */
    private fun isTsSeekTooFar(playback: Playback, positionMs: Long): Boolean {
        val tsPlayback = playback as? TsPlayback ?: return false
        if (positionMs == 0L) return false
        val diff = if (tsPlayback.playable.broadcastTimeDiffMs > 0) {
            0L
        } else {
            STARTOVER_LIVE_MIN_DIFF_WITHOUT_BROADCAST_TIME
        }
        return tsPlayback.isStartOver && positionMs > tsPlayback.secondaryPositionMs!! - diff
    }

    /**
     * Converts only when the playable can be resumed and its time shift is loaded, starting
     * LIVE_TO_TIMESHIFT_TRANSITION_SHIFT earlier with a floor of 0. For example, position 100000
     * gives 28000 and position 50000 gives 0. Otherwise, or when the conversion yields null, the
     * live playback is returned as is.
     */
    private fun convertLiveToTimeShift(livePlayback: LivePlayback, position: Long): BroadcastPlayback {
        return if (livePlayback.playable.canBeResumed && livePlayback.isTimeShiftInitialized) {
            val seekPosition = Math.max(0L, position - LIVE_TO_TIMESHIFT_TRANSITION_SHIFT)
            livePlayback.convertToTsPlayback(playableConverter, seekPosition) ?: livePlayback
        } else {
            livePlayback
        }
    }

    /**
     * Replays the changed, prepared and state callbacks to the UI listener only, so it can show
     * the new program without a restart. It also refreshes the Media3 session metadata.
     */
    fun notifyLiveContentChanged() {
        Timber.d("notifyLiveContentChanged()")
        val currentPlayback = playback ?: return
        playerUiListener?.let { listener ->
            Timber.d("calling callbacks for playerUiListener")
            listener.onPlaybackChanged(currentPlayback)
            listener.onPlaybackPrepared(currentPlayback)
            listener.onPlayerStateChanged(this.state)
        }
        if (supportsMedia3MediaSession) {
            refreshMedia3MediaSessionMetadata()
        }
    }

    private fun refreshMedia3MediaSessionMetadata() {
        val media3PlayerWrapper = mediaSessionState.value?.player as? Media3PlayerMediaSessionWrapper
        media3PlayerWrapper?.refreshMetadata()
    }

    /**
     * A saved error position comes first, then the saved live pause position in PAUSED_LIVE.
     * Otherwise live is computed from the wall clock, a playback still preparing reports its start
     * position, and any other playback asks the player. Returns null when nothing is playing.
     */
    fun getCurrentMediaPosition(): Long? {
        return playback?.let { playback ->
            var position = liveStreamPausedPosition
            if (streamErrorPosition != null) {
                position = streamErrorPosition
            } else if (state != PlayerState.PAUSED_LIVE || position == null) {
                position = if (playback is LivePlayback) {
                    getCurrentPositionForLive(playback)
                } else if (playbackIsChangingState) {
                    playback.startPositionMs
                } else {
                    player.currentPositionMs
                }
            }
            position
        }
    }

    /**
     * Skips the error, pause and preparing overrides, and computes live from the wall clock in any
     * state. It is used for the start report right after prepare.
     */
    private fun getCurrentMediaPositionDirectly(): Long? {
        val playback = playback
        return if (playback is LivePlayback) {
            getCurrentPositionForLive(playback, true)
        } else player.currentPositionMs
    }

    /**
     * Live position is wall clock minus stream start; for example, now 20:05:00 with a stream
     * start of 20:00:00 gives 300000. Outside PLAYING, and without ignoreState, the saved pause
     * position is returned instead. Returns null when the stream start is unknown.
     */
    private fun getCurrentPositionForLive(livePlayback: LivePlayback, ignoreState: Boolean = false): Long? {
        return when (state) {
            PlayerState.PLAYING -> {
                livePlayback.playable.streamStartTime?.let { startTime ->
                    timeInfo.now.millis - startTime.millis
                }
            }
            else -> {
                if (ignoreState) {
                    livePlayback.playable.streamStartTime?.let { startTime ->
                        timeInfo.now.millis - startTime.millis
                    }
                } else {
                    liveStreamPausedPosition
                }
            }
        }
    }

    /**
     * Returns null unless the state is playback-ready, even when the player reports a value;
     * getBroadcastPositionRaw skips this check.
     */
    fun getBroadcastPosition(): DateTime? {
        return player.broadcastPositionMs?.let { broadcastTimeMs ->
            if (state.isPlaybackReady) {
                DateTime(broadcastTimeMs)
            } else {
                null
            }
        }
    }

    fun getBroadcastPositionRaw(): Long? {
        return player.broadcastPositionMs
    }

    fun getCurrentMostPrecisePositionMs(): Long? {
        return getPlayableMostPrecisePositionMs(playback?.playable)
    }

    /**
     * For live and TS, the result is broadcast time minus stream start; for example, broadcast
     * 20:10:00 with a stream start of 20:00:00 gives 600000. A negative result gives null. Other
     * types, a missing broadcast time or a missing stream start fall back to
     * getCurrentMediaPosition.
     */
    fun getPlayableMostPrecisePositionMs(playable: Playable?): Long? {
        val broadcastTime = getBroadcastPosition()
        if (broadcastTime != null && (playable is LivePlayable || playable is TsPlayable)) {
            (playable as BroadcastPlayable).streamStartTime?.let { startTime ->
                val result = broadcastTime.millis - startTime.millis
                return if (result < 0L) {
                    null
                } else {
                    result
                }
            }
        }
        return getCurrentMediaPosition()
    }

    /**
     * Full release that forgets the playback and resets free seek and pre-roll state, unlike the
     * suspend and stop variants.
     */
    fun releasePlayer() {
        player.release()
        playback = null
        vastFreeSeek.reset()
        vastPreRoll.reset()
        release()
    }

    /**
     * Keeps the playback and the VAST state, so replay can restart it later.
     */
    fun releaseOnSuspend() {
        player.release()
        release()
    }

    /**
     * Replaces the playback with a captured copy first, so a later restart begins at the position
     * reached before the release.
     */
    fun releaseOnStop() {
        playback = capturePlayback()
        player.release()
        release()
    }

    /**
     * Shared teardown. It stops live detection and cancels the jobs of both other scopes, forgets
     * the error and pause positions, and cancels pending loads. It then releases the session and
     * audio focus, notifies the listeners and the video listener, and ends in IDLE.
     */
    private fun release() {
        Timber.d("#MediaController release")
        stopLiveProgramChangeDetection()
        scope.coroutineContext.cancelChildren()
        playbackScope.coroutineContext.cancelChildren()
        streamErrorPosition = null
        liveStreamPausedPosition = null
        playbackSetupDisposables.clear()
        if (!supportsMedia3MediaSession) {
            mediaSessionManager.release()
        }
        audioFocusManager.releaseAudioFocus()
        playbackIsChangingState = false

        playbackListeners.forEach { listener ->  listener.onPlayerReleased() }
        videoListener.onPlayerReleased()

        changeState(PlayerState.IDLE)
    }

    /**
     * Only reports a shutdown event with the current position, or 0 if unknown; the player is not
     * released here.
     */
    fun shutdown() {
        playback?.let { playback ->
            val position = getCurrentMediaPosition() ?: 0L

            collectorPlaybackUtil.send(
                    playback,
                    ReporterPlaybackEvent.Shutdown(
                            scopePosition = position
                    )
            )
        }
    }

    /**
     * Captures the current playback, fully releases the old player, moves the video listener and
     * drops the Media3 session. It then restarts the captured playable on the new player through
     * the loader.
     */
    fun changePlayer(player: MediaPlayer) {
        val capturedPlayback = capturePlayback()
        releasePlayer()
        this.player.setVideoListener(null)
        player.setVideoListener(videoListener)
        if (supportsMedia3MediaSession) {
            mediaSessionState.value?.release()
            _mediaSessionState.value = null
        }

        this.player = player
        playbackListeners.forEach { it.onPlayerChanged(player) }
        // The playable is loaded again, so the loader chooses the start position.
        capturedPlayback?.let { play(it.playable) }
    }

    fun changeToMainPlayer() {
        changePlayer(mainPlayer)
    }

    /**
     * Saves the position first so it stays reported while in ERROR. It then notifies the listeners
     * and calls releasePlayback on the player.
     */
    fun triggerError(error: PlaybackError) {
        Timber.d("#MediaController triggerError error: $error, throwable: ${error.errorThrowable}")
        saveStreamErrorStatePosition()
        changeState(PlayerState.ERROR)
        playbackListeners.forEach { listener -> listener.onError(error) }
        player.releasePlayback()
    }

    /**
     * Entering PAUSED_LIVE also stops live program detection, because the player is stopped in
     * that state.
     */
    private fun changeState(state: PlayerState) {
        Timber.d("#MediaController changed state $state")
        this.state = state
        if (!supportsMedia3MediaSession) {
            mediaSessionManager.updateSessionState()
        }
        if (state == PlayerState.PAUSED_LIVE) {
            stopLiveProgramChangeDetection()
        }
        playbackListeners.forEach { listener -> listener.onPlayerStateChanged(state) }
    }

    fun setSurfaceView(surfaceView: ScalableSurfaceView?) {
        player.setSurfaceView(surfaceView)
    }

    fun setSubtitleView(subtitleView: SubtitleView?) {
        player.setSubtitleView(subtitleView)
    }

    fun containsMultipleAudioTracks(): Boolean {
        return player.containsMultipleAudioTracks()
    }

    fun containsSubtitleTracks(): Boolean {
        return player.containsSubtitleTracks()
    }

    fun getAudioTrackLocales(): List<Locale?> {
        return player.audioTrackLocales
    }

    /**
     * Reports the switch to the collector only when the playback knows a language for that index.
     */
    fun selectAudioTrack(index: Int) {
        player.selectAudioTrack(index)
        sendSwitchAudioLanguageToCollector(index, getCurrentMediaPosition())
    }

    /**
     * Chooses the track by the audio language stored in preferences.
     */
    fun selectDefaultAudioTrack() {
        player.selectDefaultAudioTrack(preferences.audioLang)
    }

    private fun sendSwitchAudioLanguageToCollector(
            audioTrackIndex: Int,
            currentPosition: Long?
    ) {
        playback?.let { currentPlayback ->
            val audioLanguageStringByIndex = currentPlayback.getAudioLanguageStringByIndex(audioTrackIndex)
            if (audioLanguageStringByIndex != null) {
                collectorPlaybackUtil.sendSwitchAudioLanguage(
                        audioLanguageStringByIndex,
                        currentPosition ?: 0L
                )
            }
        }
    }

    fun selectSubtitleTrack(index: Int) {
        player.selectSubtitleTrack(index)
    }

    fun getSelectedAudioTrack(): Int? {
        return player.selectedAudioTrack.also { selectedAudioTrack ->
            Timber.d("#Tracks selected audio $selectedAudioTrack")
        }
    }

    fun getSelectedSubtitleTrack(): Int? {
        return player.selectedSubtitleTrack.also { selectedSubtitleTrack ->
            Timber.d("#Tracks selected subtitle $selectedSubtitleTrack")
        }
    }

    fun getSubtitleTrackLocales(): List<Locale?> {
        return player.subtitleTrackLocales
    }

    fun setSubtitlesEnabled(isEnabled: Boolean) {
        player.setSubtitlesEnabled(isEnabled)
    }

    fun isSubtitlesEnabled(): Boolean {
        return player.isSubtitlesEnabled
    }

    fun toggleAspectRatio(): Int {
        return player.toggleAspectRatio()
    }

    /**
     * Both callers run this before changeState(ERROR), because a live position is computed only
     * while the state is PLAYING.
     */
    private fun saveStreamErrorStatePosition() {
        streamErrorPosition = getCurrentMediaPosition()
    }

    /**
     * VAST is off only for PVR playbacks without free seek seconds; a missing time shift counts as
     * 0.
     */
    fun isVastEnabled(): Boolean {
        val freeSeekSeconds = (playback as? PvrPlayback)?.timeShift?.freeSeekSeconds ?: 0
        return playback !is PvrPlayback || freeSeekSeconds > 0
    }

    /**
     * Captures the main playback once per ad break. Its start is, in order of preference: the
     * return position from the last seekTo, the ad end time when it lies ahead, or the current
     * position.
     */
    private fun capturePlaybackBeforeAdIfNeeded(currentAd: VastAd?) {
        if (capturedPlaybackBeforeAd != null) return

        capturedPlaybackBeforeAd = capturePlaybackBeforeAd()
        capturedPlaybackBeforeAd?.let {
            var adEndTimeMs = getVastAdEndTimeMs(currentAd)

            val startPosition = when {
                pendingPositionToReturn != null -> {
                    pendingPositionToReturn!!
                }

                adEndTimeMs == null -> {
                    adEndTimeMs = getCurrentMediaPosition() ?: 0L
                    adEndTimeMs
                }

                else -> adEndTimeMs
            }
            pendingPositionToReturn = null
            it.startPositionMs = startPosition
        }
    }

    /**
     * Turns the ad's skip time into a stream position. The offset is skip time minus stream start,
     * and it is used only when it is positive and stays positive after the broadcast time
     * difference is subtracted; the result is offset plus 1. For example, a skip at 20:05:00, a
     * stream start of 20:00:00 and a difference of 5000 give 300001. Otherwise it returns null.
     */
    private fun getVastAdEndTimeMs(vastAd: VastAd?): Long? {
        if (vastAd == null) return null

        getStreamStartTime()?.let {
            val startTime = it.millis
            val skipTimeMs = when {

                // on preroll, vastAd refers to preroll itself and not position for recalculation on seek
                // in this call, assume main ad is not prerolled
                vastAd.id == "preroll" -> {
                    // When no main ad is found, 0 makes the offset negative and the method returns
                    // null.
                    vastManager.getMainAdOnPositionExceptPreRoll(getBroadcastPosition())?.getAdSkipTimeMs() ?: 0L
                }
                else -> {
                    vastAd.getAdSkipTimeMs()
                }
            }

            if (skipTimeMs != null) {
                val offset = skipTimeMs - startTime
                val timeCorrectionForFutureAd = offset - getBroadcastTimeDifferenceMs()
                if (offset > 0 && timeCorrectionForFutureAd > 0) {
                    return offset + 1
                }
            }
        }

        return null
    }

    /**
     * Marks the pre-roll as played and clears the queued client ads when the break ends.
     */
    private fun onClientAdsFinished() {
        vastPreRoll.setAsPlayed()
        vastManager.clearClientAds()
    }

    /**
     * Runs on client ad completion or when the user skips. While live and not yet in a break,
     * client ads are first synced with the live position. The next client ad plays if there is
     * one; otherwise, during a break, either a transition jingle plays or the main playback
     * resumes.
     */
    fun playNextClientAdIfAvailable(isUserAction: Boolean = false): Boolean {
        val currentAd = vastManager.currentAd
        val capturedPlaybackBeforeAd = this.capturedPlaybackBeforeAd

        if (capturedPlaybackBeforeAd == null && playback is LivePlayback) {
            vastManager.syncClientAdsWithLive(
                currentVastAd = currentAd,
                currentStreamTimeMs = getCurrentMediaPosition(),
                adEndMs = getVastAdEndTimeMs(currentAd)
            )
        }

        // Ads take the title of the captured main playback, then of the current playback, and
        // otherwise an empty title.
        val playableTitle = capturedPlaybackBeforeAd?.playable?.title ?: playback?.playable?.title ?: ""

        val clientAdPlayable = vastManager.switchToNextClientAd(
            playbackTitle = playableTitle,
            isUserAction = isUserAction
        )

        if (clientAdPlayable != null) {
            clientAdPlayNext(currentAd, clientAdPlayable)
            return false
        }

        if (capturedPlaybackBeforeAd != null) {
            if (currentAd != null) {
                // Pairs the resume position with the secondary position, or Long.MAX_VALUE when
                // the captured playback has none, for the jingle decision.
                val mainStream = capturedPlaybackBeforeAd.startPositionMs to
                        (capturedPlaybackBeforeAd.secondaryPositionMs ?: Long.MAX_VALUE)
                val shouldPlayTransitionJingle = vastManager.shouldPlayTransitionJingle(
                    positionAfterAd = mainStream.first,
                    liveStreamPosition = mainStream.second
                )
                if (shouldPlayTransitionJingle) {
                    clientAdPlayTransitionJingle(currentAd, playableTitle)
                    return false
                }
            }
            clientAdReturnIntoStream(capturedPlaybackBeforeAd)
        }

        return false
    }

    /**
     * The capture happens before the ad starts, because afterwards playback holds the ad itself.
     */
    private fun clientAdPlayNext(mainAd: VastAd?, clientAdPlayable: AdPlayable): Boolean {
        capturePlaybackBeforeAdIfNeeded(mainAd)

        play(clientAdPlayable, 0, resetAdConfigs = false)
        return true
    }

    /**
     * Ends the client ad break and starts the jingle as an ad playback. capturedPlaybackBeforeAd
     * stays set for the later return into the stream.
     */
    private fun clientAdPlayTransitionJingle(mainAd: VastAd, playbackTitle: String) {
        val transitionClientAd =
            vastManager.setTransitionJingleInProgress(mainAdId = mainAd.id, mainAdStartTime = mainAd.startTime)
        val playable = vastManager.createAdPlayable(
            title = playbackTitle,
            vastClientAd = transitionClientAd
        )

        onClientAdsFinished()
        play(playable, 0, resetAdConfigs = false)
    }

    /**
     * Restarts the main content through the loader at the captured start position. A start-over TS
     * that is too close to the live edge switches to live instead.
     */
    private fun clientAdReturnIntoStream(capturedPlayback: Playback) {
        onClientAdsFinished()

        val toPlay = if (isTsSeekTooFar(capturedPlayback, capturedPlayback.startPositionMs)) {
            playableConverter.convertTsPlayableToLivePlayable((capturedPlayback as TsPlayback).playable)
        } else {
            capturedPlayback.playable
        }

        play(
            playable = toPlay,
            delayMs = 0,
            resetAdConfigs = false,
            startTimeMs = capturedPlayback.startPositionMs
        )
        capturedPlaybackBeforeAd = null
    }

    /**
     * Looks up the next queued playback in a coroutine. Mobile and TV prepare it differently; it
     * is then started, or the start listener is told there is none.
     */
    private fun playNextEvent(finishedPlayback: Playback) {
        scope.launch {
            val nextPlayback = playbackQueue.getNextPlaybackSuspend(finishedPlayback.playable)
            if (isMobile) {
                beforeNextEventPlaybackMobile(nextPlayback)
            } else {
                beforeNextEventPlaybackTv(nextPlayback, finishedPlayback)
            }
            if (nextPlayback != null) {
                onPlayEvent(nextPlayback)
            } else {
                nextPlaybackStartRequestListener?.invoke(null)
            }
        }
    }

    private fun beforeNextEventPlaybackMobile(nextPlayback: Playback?) {
        if (nextPlayback != null) {
            // With time shift overrun, the next event starts after the channel's pre-event and
            // post-event margins combined; for example, 300000 and 600000 give 900000.
            if (nextPlayback is TsPlayback && usesTsOverrun) {
                nextPlayback.playable.startPositionMs =
                    nextPlayback.playable.channel.timeshiftBeforeEventDuration.millis +
                            nextPlayback.playable.channel.timeshiftAfterEventDuration.millis
            }
            // Applies the queue's own play context again. No collector data is passed, so nothing
            // is reported.
            onMobilePlaybackStartRequest(playbackQueue.playContext, null)
        }
    }

    /**
     * Reports a source play when collector data is given, then switches the queue to the new
     * context.
     */
    fun onMobilePlaybackStartRequest(playContext: PlayContext, playCollectorData: PlayCollectorData?) {
        reportCollectorPlayIfSet(playCollectorData)
        playbackQueue.changePlayContext(playContext)
    }

    fun getMainPlayable(): Playable? {
        return capturedPlaybackBeforeAd?.playable ?: playback?.playable
    }

    private fun reportCollectorPlayIfSet(data: PlayCollectorData?) {
        // Only source play data is reported; home screen data, when present, is sent as well.
        if (data !is PlayCollectorData.SourcePlayCollectorData) return

        data.homeScreenPlayCollectorData?.let {
            LogCollector.sendHomeScreenPlay(it.toHomeScreenPlay())
        }

        // A missing event id is sent as an empty topic.
        sourcePlayReporter.report(
            SourcePlayFlow(
                source = data.source.id,
                topic = data.eventId ?: "",
                show = data.showId,
                recommendation = data.recommendationId,
                channelGroup = data.channelCategoryId
            )
        )
    }

    /**
     * Reports the end of the finished playback, flagged as program finished when nothing follows,
     * and marks the next playable to skip initial ads.
     */
    private fun beforeNextEventPlaybackTv(nextPlayback: Playback?, finishedPlayback: Playback) {
        val isProgramFinished = nextPlayback == null
        getCurrentMediaPosition().let { position ->
            collectorPlaybackUtil.send(
                finishedPlayback,
                ReporterPlaybackEvent.End(position ?: 0L, isProgramFinished)
            )
        }
        nextPlayback?.playable?.skipInitialAds = true
    }

    /**
     * When the start listener is set, it decides. Otherwise only playables allowed to start
     * without interaction play automatically: on mobile they are reloaded from the playable with
     * fresh ad settings, and on TV the ready playback is started as is.
     */
    private fun onPlayEvent(nextPlayback: Playback) {
        val nextPlaybackStartRequestListener = this.nextPlaybackStartRequestListener
        val playable = nextPlayback.playable
        if (nextPlaybackStartRequestListener != null) {
            nextPlaybackStartRequestListener.invoke(nextPlayback)
        } else if (playable.canBePlayedWithoutInteraction) {
            if (isMobile) {
                play(playable, 0, resetAdConfigs = true)
            } else {
                play(nextPlayback, seekToActualStart = false)
            }
        }
    }

    /**
     * Loops until stopLiveProgramChangeDetection cancels the scope's children. Each tick may
     * suspend on a time shift fetch.
     */
    private fun startLiveProgramChangeDetection() {
        playbackRunningScope.launch {
            delay(LIVE_PROGRAM_CHANGE_DETECTION_TICK)
            while (true) {
                checkProgramChange()
                delay(LIVE_PROGRAM_CHANGE_DETECTION_TICK)
            }
        }
    }

    private fun stopLiveProgramChangeDetection() {
        playbackRunningScope.coroutineContext.cancelChildren()
    }

    /**
     * Fetches the time shift once per live playback. The initialized flag is set only on success,
     * but VAST data is updated either way unless the scope was cancelled. A playback that is
     * already initialized, or has no program, is only marked initialized.
     */
    private fun initializeLivePlayback(playback: LivePlayback) {
        val program = playback.playable.program
        if (playback.isTimeShiftInitialized.not() && program != null) {
            playbackRunningScope.launch {
                runCatching {
                    val timeShift = timeShiftRepository.getEventTimeShift(program).awaitIO()
                    playback.timeShift = timeShift
                }.onSuccess {
                    playback.isTimeShiftInitialized = true
                }
                // Stops here if detection was cancelled during the fetch, because runCatching also
                // absorbs the cancellation exception.
                ensureActive()
                if (isMobile) {
                    updateVastDataMobile(playback)
                } else {
                    updateVastDataTv(program = program, playback = playback)
                }
            }
        } else {
            playback.isTimeShiftInitialized = true
        }
    }

    /**
     * Ad playbacks keep the main content's VAST state. For other playbacks, the event's VAST URL
     * is registered and made active, or the active event is cleared.
     */
    internal fun updateVastDataMobile(playback: Playback) {
        if (playback is AdPlayback) return

        val vastUrl = playback.vastUrl
        val eventId = (playback as? BroadcastPlayback)?.playable?.program?.eventIdNullable
        if (vastUrl != null && eventId != null) {
            vastManager.addVastUrlAndSetAsActive(eventId, vastUrl)
        } else {
            vastManager.activeEventId = null
        }
    }

    /**
     * Registers the URL without activating it through that call. The active event is then set to
     * the program's event id even when there is no URL, or to null when the program has no event
     * id.
     */
    internal fun updateVastDataTv(program: Program, playback: LivePlayback) {
        val eventId = program.eventIdNullable

        val vastUrl = playback.vastUrl
        if (eventId != null && vastUrl != null) {
            vastManager.addVastUrl(eventId, vastUrl)
        }

        vastManager.activeEventId = eventId
    }

    /**
     * Runs every tick and returns early unless a live playback with a program is playing and a
     * previous program is known. On a change, the new time shift is fetched with failures ignored,
     * the new program is stored, and the UI and the change listener are notified.
     */
    private suspend fun checkProgramChange() {
        val livePlayback = playback as? LivePlayback ?: return
        val currentLiveProgram = livePlayback.playable.program ?: return
        val lastLiveProgram = lastLiveProgram ?: return

        if (currentLiveProgram != lastLiveProgram) {
            runCatching {
                val timeShift = timeShiftRepository.getEventTimeShift(currentLiveProgram).awaitIO()
                livePlayback.timeShift = timeShift
            }
            // Stops before updating anything if detection was cancelled during the fetch.
            currentCoroutineContext().ensureActive()
            this.lastLiveProgram = currentLiveProgram

            notifyLiveContentChanged()

            programChangedListener?.invoke()
        }
    }

    /**
     * Replays the changed, prepared and state callbacks to both listeners without touching the
     * player.
     */
    fun resendStateToObservers(playback: Playback) {
        playbackListeners.forEach { listener -> listener.onPlaybackChanged(playback) }
        playbackListeners.forEach { listener -> listener.onPlaybackPrepared(playback) }
        playbackListeners.forEach { listener -> listener.onPlayerStateChanged(state) }
    }

    /**
     * A null request toggles: it records when the status is recordable and removes when it is
     * recorded. Recording a recordable item or removing a recorded one calls the content API; the
     * opposite requests fail as already done, and an unknown status fails. After the content id
     * checks pass, the status is refreshed in every case.
     */
    suspend fun recordOrRemoveRecordingCurrentContent(recordOrRemoveRecording: RecordOrRemoveRecording?): Result<Unit, RecordOrRemoveRecordingError> {
        val playable = playback?.playable ?: return Err(RecordOrRemoveRecordingError.NoContentId)
        val contentId =
            playable.contentId ?: return Err(RecordOrRemoveRecordingError.NoContentId)

        val playbackRecordStatus = playbackRecordStatusState.value

        val result = when (playbackRecordStatus) {
            RecordStatus.NotRecordable -> Err(RecordOrRemoveRecordingError.NotRecordable)
            is RecordStatus.Recordable -> {
                when (recordOrRemoveRecording) {
                    // The episode flag decides between recording the episode and a single
                    // recording.
                    RecordOrRemoveRecording.RECORD, null -> convertRecordOperationResult(
                        recordCurrentContent(
                            contentId = contentId,
                            isEpisode = playbackRecordStatus.isEpisode
                        )
                    )

                    RecordOrRemoveRecording.REMOVE_RECORDING -> Err(
                        RecordOrRemoveRecordingError.AlreadyRecordedOrRemoved
                    )
                }
            }
            is RecordStatus.Recorded -> {
                when (recordOrRemoveRecording) {
                    RecordOrRemoveRecording.RECORD -> Err(
                        RecordOrRemoveRecordingError.AlreadyRecordedOrRemoved
                    )

                    // Removal uses the recording's own content id, not the id of the content being
                    // played.
                    RecordOrRemoveRecording.REMOVE_RECORDING, null -> convertRecordOperationResult(
                        removeRecordingCurrentContent(
                            contentId = playbackRecordStatus.recordingContentId
                        )
                    )
                }
            }
            null -> Err(RecordOrRemoveRecordingError.UnknownState)
        }

        // Launched in the background, so the returned result does not wait for the new status.
        scope.launch {
            refreshActions(playable)
        }

        return result
    }

    /**
     * Wraps API failures so callers see a single error type.
     */
    private fun convertRecordOperationResult(result: Result<Unit, RecordOperationError>): Result<Unit, RecordOrRemoveRecordingError> {
        return when (result) {
            is Err -> Err(RecordOrRemoveRecordingError.RecordingOrRemovingRecordingFailed(result.error))
            is Ok -> Ok(Unit)
        }
    }

    private suspend fun recordCurrentContent(
        contentId: String,
        isEpisode: Boolean,
    ): Result<Unit, RecordOperationError> {
        val actionValue = if (isEpisode) {
            ActionValue.RecordEpisode
        } else {
            ActionValue.Record
        }

        return toRecordOperationResult(
            contentResult = contentRepository.doAction(
                id = contentId,
                action = actionValue.id
            )
        )
    }

    private suspend fun removeRecordingCurrentContent(contentId: String): Result<Unit, RecordOperationError> {
        return toRecordOperationResult(
            contentResult = contentRepository.doAction(
                id = contentId,
                action = ActionValue.DeleteRecording.id
            )
        )
    }

    /**
     * Transport errors are unexpected. A success that carries a message is an expected refusal,
     * reported with that message, and a success without a message is Ok.
     */
    private fun toRecordOperationResult(contentResult: ContentResult<ContentDoAction>): Result<Unit, RecordOperationError> {
        return when (contentResult) {
            is ContentResult.Error -> Err(
                RecordOperationError(
                    message = contentResult.errorData.message,
                    isUnexpected = true
                )
            )

            is ContentResult.Success -> {
                contentResult.data.getMessage()?.let {
                    Err(
                        RecordOperationError(
                            message = it,
                            isUnexpected = false
                        )
                    )
                } ?: Ok(Unit)
            }
        }
    }

    /**
     * isUnexpected is true only for API errors and false for refusals that came with a message.
     */
    data class RecordOperationError(val message: String?, val isUnexpected: Boolean)

    /**
     * Failure reasons of recordOrRemoveRecordingCurrentContent; only
     * RecordingOrRemovingRecordingFailed wraps an API error.
     */
    sealed class RecordOrRemoveRecordingError {
        data object NoContentId: RecordOrRemoveRecordingError()
        data object NotRecordable: RecordOrRemoveRecordingError()
        data object AlreadyRecordedOrRemoved: RecordOrRemoveRecordingError()
        data object UnknownState: RecordOrRemoveRecordingError()
        data class RecordingOrRemovingRecordingFailed(val error: RecordOperationError): RecordOrRemoveRecordingError()
    }

    /**
     * Requested operation; passing null instead toggles according to the current status.
     */
    enum class RecordOrRemoveRecording {
        RECORD,
        REMOVE_RECORDING,
    }

    /**
     * Derived from the content's short actions by getRecordStatus.
     */
    sealed class RecordStatus {
        data object NotRecordable: RecordStatus()
        data class Recordable(val isEpisode: Boolean): RecordStatus()
        data class Recorded(val recordingContentId: String): RecordStatus()
    }

    /**
     * Every callback defaults to a no-op, so a listener overrides only what it needs.
     */
    interface PlaybackListener {
        fun onPlaybackDownloadStarted(playable: Playable) {}
        fun onPlaybackChanged(playback: Playback) {}
        fun onPlaybackPrepared(playback: Playback) {}
        /**
         * Called only for non-live completion; a live completion turns into ERROR instead.
         */
        fun onPlaybackCompleted(justFinished: Playback) {}
        fun onPlayerReleased() {}
        fun onPlayerStateChanged(playerState: PlayerState) {}
        fun onPlayerChanged(player: MediaPlayer) {}
        fun onError(playbackError: PlaybackError) {}
        fun onPlaybackPreparing(playback: Playback) {}
    }

    /**
     * Receives player events and drives the controller. Prepare moves to PLAYING and sets up live
     * and VAST data, completion moves on to the next event and ads, and HTTP stream errors are
     * retried with a growing delay. It also owns the retry state and the connection observer used
     * once retries run out.
     */
    inner class VideoEventListener : MediaListener {

        /**
         * One-shot hooks set by the private play and cleared after they run once.
         */
        var onNextPlaybackPrepared: (() -> Unit)? = null
        var onNextPlaybackStarted: (() -> Unit)? = null
        /**
         * Holds the pending delayed replay. It is cleared before another replay is scheduled, and
         * on clearErrorState and player release.
         */
        private val errorRecoveryDisposables = CompositeDisposable()
        private val errorState: ErrorState = ErrorState()

        /**
         * Started only after retries run out while offline; on reconnect it replays the broken
         * playback.
         */
        private val connectionObserver: ConnectionRegainedObserver = connectionRegainedObserverFactory.create(
            useExoPlayerStateChange = false,
            onConnectionRecoverCallback = { replayBrokenPlayback() }
        )

        /**
         * Replays a capture of the current playback and tags its URL with the attempt number, for
         * example 2 on the second retry. The error state is kept, so the count continues.
         */
        private fun replayBrokenPlayback() {
            capturePlayback()?.let { playbackData ->
                Timber.d("#MediaController onError, replaying broken playback, attempt #${errorState.attemptNumber}")
                playbackData.urlSuffix = errorState.attemptNumber.toString()
                play(
                    playback = playbackData,
                    clearErrorState = false,
                    isResumingFromLive = false,
                    seekToActualStart = true
                )
            }
        }

        /**
         * Resets retries and cancels any pending replay and connection watch. It runs on every
         * prepared event and on each start that clears the error state.
         */
        internal fun clearErrorState() {
            streamErrorPosition = null
            errorState.markAsWorking()
            errorRecoveryDisposables.clear()
            connectionObserver.stop()
        }

        /**
         * DRM failures end playback at once. ExoPlayer failures caused by HTTP data source errors
         * are retried: attempts 1 to 3 replay after 2000, 4000 and 8000 ms, and the fourth stops
         * player retries and raises a runtime error, then waits for connectivity if offline. Other
         * errors are not acted on here.
         */
        override fun onError(error: MediaListenerError) {
            Timber.d("#MediaController onError: count ${errorState.attemptNumber} | ${errorState.delay}")

            val isFatal = error is MediaListenerError.DrmPlaybackFailure
            val isMaybeStreamError = !isFatal && (error is MediaListenerError.ExoPlayerFailure)
                    && error.exoPlaybackException.cause is HttpDataSource.HttpDataSourceException

            when {
                isFatal -> {
                    Timber.d("#MediaController onError, error is fatal, can't recover.")
                    triggerError(PlaybackError.Runtime(error))
                }

                isMaybeStreamError -> {
                    // Saved before the state changes, so a non-live replay capture resumes at the
                    // error position.
                    saveStreamErrorStatePosition()
                    changeState(PlayerState.ERROR)
                    errorState.markError()

                    Timber.d("#MediaController onError, attempting to recover, attempt ${errorState.attemptNumber}")
                    if (errorState.reachedMaximumRetries()) { // we give up, stop retries broadcasting
                        player.stopRetries()
                        Timber.d("#MediaController onError, reached maximum retries. can't recover")
                        triggerError(PlaybackError.Runtime(error))
                        if (!netInfo.isConnected) {
                            connectionObserver.start()
                        }
                    } else {
                        errorRecoveryDisposables.clear()
                        Rx.delayUI(
                            { replayBrokenPlayback() },
                            delayMilis = errorState.delay,
                            errorRecoveryDisposables
                        )
                    }
                }
            }
        }

        /**
         * Resets retries, runs the one-shot start report, tells the queue and enters PLAYING. Live
         * playbacks record their broadcast delay, restart program detection and load the time
         * shift; non-live broadcast playbacks update free seek and pre-roll. Listeners get
         * onPlaybackPrepared last, after the preparing flag is cleared.
         */
        override fun onPrepared() {
            Timber.d("#MediaController onPrepared()")
            clearErrorState()
            onNextPlaybackPrepared?.let {
                it.invoke()
                onNextPlaybackPrepared = null
            }
            playback?.let { newPlayback ->
                playbackQueue.onPlaybackPrepared(newPlayback)

                changeState(PlayerState.PLAYING)
                val isLive = newPlayback is LivePlayback

                if (newPlayback is LivePlayback) {
                    val broadcastTime = getBroadcastPosition()
                    // Delay of the live stream behind the wall clock; for example, now 20:00:10
                    // with a broadcast at 20:00:02 gives 8000. It is 0 if the player reports no
                    // broadcast time.
                    val broadcastTimeDiffMs = if (broadcastTime != null) {
                        timeInfo.now.millis - broadcastTime.millis
                    } else {
                        0L
                    }
                    newPlayback.playable.broadcastTimeDiffMs = broadcastTimeDiffMs.toInt()
                    // Stored before detection starts, so the first tick compares against the
                    // program just prepared.
                    lastLiveProgram = newPlayback.playable.program
                    stopLiveProgramChangeDetection()
                    initializeLivePlayback(newPlayback)
                    startLiveProgramChangeDetection()
                } else {
                    lastLiveProgram = null
                }

                // if you are broadcast/pvr, try to initialize free seek or preroll
                if (newPlayback is BroadcastPlayback && !isLive) {
                    vastFreeSeek.update(
                        playable = newPlayback.playable,
                        freeseekSeconds = newPlayback.timeShift?.freeSeekSeconds
                    )
                    vastPreRoll.update(playable = newPlayback.playable)
                }

                playbackIsChangingState = false
                playbackListeners.forEach { listener -> listener.onPlaybackPrepared(newPlayback) }
            }
        }

        /**
         * Runs the hook set for a resume from live pause, once playback actually starts.
         */
        override fun onPlaybackStart() {
            onNextPlaybackStarted?.let {
                it.invoke()
                onNextPlaybackStarted = null
            }
        }

        /**
         * A live stream ending counts as an error. Other playbacks complete: VAST and jingle state
         * are closed and listeners notified, then both the next queued event and the next client
         * ad are tried.
         */
        override fun onCompletion() {
            playback?.let { pb ->
                when (pb) {
                    is LivePlayback -> {
                        changeState(PlayerState.ERROR)
                    }
                    else -> {
                        vastManager.onCompletelyPlayedEvent()
                        vastManager.setTransitionJingleInProgressAsDone()
                        changeState(PlayerState.COMPLETED)
                        playbackListeners.forEach { listener -> listener.onPlaybackCompleted(pb) }
                        playNextEvent(pb)

                        // try to play another ad, if any, on putting main content ad to COMPLETED state
                        playNextClientAdIfAvailable(isUserAction = false)
                    }
                }
            }
        }

        override fun onPaused() {
            changeState(PlayerState.PAUSED)
        }

        override fun onIdle() {
            changeState(PlayerState.IDLE)
        }

        override fun onBuffering() {
            changeState(PlayerState.BUFFERING)
        }

        fun onPlayerReleased() {
            connectionObserver.stop()
            errorRecoveryDisposables.clear()
        }

        override fun onSessionExpired() {
            // Not supported
        }
    }

    /**
     * Retry counter and delay for stream errors. markError runs once per HTTP stream error, and
     * markAsWorking runs whenever the error state is cleared.
     */
    private class ErrorState {
        var attemptNumber: Int = 0
            private set
        var delay = DEFAULT_RETRY_DELAY
            private set

        fun markAsWorking() {
            attemptNumber = 0
            delay = DEFAULT_RETRY_DELAY
        }

        /**
         * Doubles the delay each time, so 1000 becomes 2000, 4000 and 8000 over three errors.
         */
        fun markError() {
            attemptNumber++
            delay *= 2
        }

        /**
         * True from the fourth error on, because the count must exceed MAX_RETRY_ATTEMPTS.
         */
        fun reachedMaximumRetries() = attemptNumber > MAX_RETRY_ATTEMPTS
    }

    /**
     * Playback keeps running with no external listener notified; the internal video listener stays
     * attached.
     */
    fun clearListeners() {
        playbackListener = null
        playerUiListener = null
        nextPlaybackStartRequestListener = null
    }

    companion object {
        var INSTANCE_CREATED = false
    }
}
