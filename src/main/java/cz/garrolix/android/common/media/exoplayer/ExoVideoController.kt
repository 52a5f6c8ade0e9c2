/*
 * Drives an ExoPlayer behind the app's MediaPlayer interface. A play call resolves a DRM license
 * URL when needed, builds a media source, then reuses or creates the single player and attaches
 * surfaces, listeners and a delayed seek. The player in mPlayer is shared by all methods: it is
 * created lazily by handleChangingChannel or finishPlayerInit and cleared by release, and the
 * injected track selector holds the audio and subtitle choices across plays. Surfaces, media
 * listeners and debug listeners set before play are applied during player initialisation. Extra
 * video info, bandwidth samples and the debug text view work only while the debugDisplayVideoInfo
 * preference is on.
 */
package cz.garrolix.android.common.media.exoplayer

import android.content.Context
import android.graphics.PixelFormat
import android.media.PlaybackParams
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.util.DebugTextViewHelper
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.SubtitleView
import cz.garrolix.android.common.media.AudioLanguageProvider
import cz.garrolix.android.common.media.DecoderInitializedListener
import cz.garrolix.android.common.media.MediaListener
import cz.garrolix.android.common.media.MediaPlayer
import cz.garrolix.android.common.media.PlayResult
import cz.garrolix.android.common.media.PlayResultError
import cz.garrolix.android.common.media.ScalableSurfaceView
import cz.garrolix.android.common.media.SurfaceRenderViewProvider
import cz.garrolix.android.common.media.model.BroadcastPlayback
import cz.garrolix.android.drm.DrmInfo
import cz.garrolix.android.drm.DrmRegistrationResult
import cz.garrolix.android.drm.DrmUrlUtil
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.exoplayer.drm.FrameworkMediaDrmWrapper
import cz.garrolix.android.mobile.media.player.AspectRatioList
import cz.garrolix.android.mobile.media.player.exo.SurfaceRenderView
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.utils.Preconditions
import cz.garrolix.android.utils.ScheduledTask
import cz.garrolix.android.vast.getBroadcastPositionMs
import cz.garrolix.android.vast.VastManager
import cz.garrolix.android.videoinfo.BandwidthInfo
import cz.garrolix.android.videoinfo.BandwidthInfoListener
import cz.garrolix.android.videoinfo.LastVideoInfoContainer
import cz.garrolix.android.videoinfo.VideoInfoChangeListener
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The Provider is asked for a player only when mPlayer is null. Both handlers are used here only
 * to post listener callbacks and seek retries.
 */
class ExoVideoController @Inject constructor(
        private val exoPlayerProvider: Provider<ExoPlayer>,
        private val mediaSourceFactory: MediaSourceFactory,
        private val infoTask: ScheduledTask,
        private val debugMediaSourceListener: DebugMediaSourceListener,
        @Named("exoPlayerHandler") private val exoPlayerHandler: Handler,
        private val trackSelector: DefaultTrackSelector,
        private val drmInfo: DrmInfo,
        private val frameworkMediaDrmWrapper: FrameworkMediaDrmWrapper,
        private val drmUrlUtil: DrmUrlUtil,
        @ApplicationContext private val appContext: Context,
        surfaceRenderViewProvider: SurfaceRenderViewProvider,
        audioLanguageProvider: AudioLanguageProvider,
        private val vastManager: VastManager,
        private val defaultBandwidthMeter: DefaultBandwidthMeter,
        private val preferences: Preferences
) : MediaPlayer {


    /**
     * Fixed at construction. When non-null it gets the player's video output on every init, size
     * updates from the size listener, and aspect ratio changes.
     */
    private val surfaceRenderView: SurfaceRenderView? = surfaceRenderViewProvider.getSurfaceRenderView()
    /**
     * Null before the first play or handleChangingChannel call, and again after release.
     */
    var mPlayer: ExoPlayer? = null
    /**
     * Remembered so each re-init can reattach it. A holder from setSurfaceView takes precedence
     * over this surface.
     */
    private var mSurface: Surface? = null
    private var mSurfaceHolder: SurfaceHolder? = null
    /**
     * Kept so the previous size listener can be removed before a new one is added on re-init, so
     * one player never carries two of them.
     */
    private var videoSizeChangedListener: Player.Listener? = null

    private val mAspectRatioList = AspectRatioList()
    private var channel: Channel? = null

    private var videoInfoChangeListener: VideoInfoChangeListener? = null
    /**
     * Carries only seek retries, so stopRetries can clear all of its callbacks at once.
     */
    private val mHandler = Handler()
    /**
     * Stays 0 until setVideoInfoChangeListener stores a value. The repeating task needs a
     * listener, and a listener is stored only together with an interval.
     */
    private var bitrateUpdateInterval: Int = 0
    private var mSeekRetryRunnable: Runnable? = null

    private var decoderInitializedListener: DecoderInitializedListener? = null
    private var bandwidthEventListener: BandwidthMeter.EventListener? = null
    /**
     * Records every analytics listener added by setDebugListeners, so removeDebugListeners
     * detaches exactly those and no others.
     */
    private val analyticsListeners = mutableListOf<AnalyticsListener>()

    private var debugTextView: TextView? = null

    private var debugTextViewHelper: DebugTextViewHelper? = null
    /**
     * True after a successful play, a resume with a player, or a completed seek. False after
     * pause, stop and release.
     */
    private var isPrepared = false
    /**
     * Gathers dimensions, bitrate and buffer length from separate callbacks, so each update sends
     * the latest value of every field.
     */
    private val lastVideoInfoContainer = LastVideoInfoContainer()

    /**
     * The flag is passed as a lambda, so the listener reads the current value each time instead of
     * the value at construction.
     */
    private val eventListener = ExoVideoControllerEventListener({ isPrepared })

    init {
        // Applies the stored audio language to the track selector before any playback, through the
        // same path as selectDefaultAudioTrack.
        audioLanguageProvider.getAudioLanguage()?.let { setDefaultTracks(it) }
    }

    override fun play(url: String,
                      seekToMs: Int?,
                      hasDrm: Boolean,
                      clearAudioTrackSelection: Boolean,
                      playback: Any?): PlayResult {
        Timber.d("play - url: $url, hasDrm: $hasDrm, seekToMs: $seekToMs, clearAudioTrackSelection: $clearAudioTrackSelection")
        // Cancels retries left by a previous seek, so a stale retry cannot seek the new stream.
        stopRetries()
        clearChunkInfoCache()
        // A channel is known only for BroadcastPlayback. Any other playback gives null, which
        // handleChangingChannel treats as a channel change.
        val channel = (playback as? BroadcastPlayback)?.playable?.channel
        val result = initPlayer(url, seekToMs, channel, hasDrm)
        // On failure the stored channel, isPrepared and the info task are left as they were.
        if (result is PlayResult.Failure) {
            return result
        }
        // The channel is stored only after success, so replaying the same channel later keeps its
        // track selection overrides.
        this.channel = channel
        isPrepared = true
        lastVideoInfoContainer.clear()
        startVideoInfoRepeatingTask()
        return result
    }

    private fun clearChunkInfoCache() {
        debugMediaSourceListener.clearChunkInfoCache()
    }

    private fun initPlayer(url: String, seekTo: Int?, channel: Channel?,
                           withDrm: Boolean): PlayResult {
        Timber.d("initPlayer - url: $url, seekTo: $seekTo")
        // Runs before the DRM checks, so overrides are reset even when this play then fails on
        // DRM.
        handleChangingChannel(channel)

        var licenseUrl: String? = null

        // A DRM stream fails early when the platform DRM is unsupported or no registration is
        // available.
        if (withDrm) {
            when (frameworkMediaDrmWrapper) {
                is FrameworkMediaDrmWrapper.UnsupportedDrm -> {
                    val e = frameworkMediaDrmWrapper.getUnsupportedDrmException()
                    Timber.e(e, "DRM not supported")
                    return PlayResult.Failure(PlayResultError.UNSUPPORTED_DRM, e)
                }
                is FrameworkMediaDrmWrapper.Success -> {}
            }

            when (val drmRegistrationResult = drmInfo.getDrmRegistrationResult()) {
                is DrmRegistrationResult.Success -> {
                    val drmRegistration = drmRegistrationResult.getDrmRegistration()
                    val drmLicenseUrl = drmRegistration.getInfo().getLicenseUrl()
                    // The license URL combines the registration's license URL with the stream URL
                    // and is handed to the media source factory.
                    licenseUrl = drmUrlUtil.buildLicenseUrl(drmLicenseUrl, url)
                }
                is DrmRegistrationResult.Error -> {
                    Timber.e(drmRegistrationResult.getThrowable(), "DRM registration failed")
                    return PlayResult.Failure(PlayResultError.DRM_REGISTRATION_FAILED)
                }
                // A missing registration is reported with the same error as a failed one.
                null -> {
                    Timber.e("Missing DRM registration")
                    return PlayResult.Failure(PlayResultError.DRM_REGISTRATION_FAILED)
                }
            }
        }

        val uri = Uri.parse(url)
        // Util.inferContentType maps the URI to a type, for example a .m3u8 path to C.TYPE_HLS and
        // an .mpd path to C.TYPE_DASH. Other URIs usually give C.TYPE_OTHER.
        val type = Util.inferContentType(uri)
        val mediaSource = mediaSourceFactory.createMediaSource(uri, type, licenseUrl)
        // Chunk events are collected only for adaptive streams in debug mode. The repeating info
        // task reads them back.
        if (getDebugDisplayVideoInfo() && isDashOrHls(type)) {
            mediaSource.addEventListener(exoPlayerHandler, debugMediaSourceListener)
        }
        val player = finishPlayerInit(seekTo, type, mediaSource)
        return PlayResult.Success(player)
    }

    private fun finishPlayerInit(seekTo: Int?, type: Int, mediaSource: MediaSource): ExoPlayer {
        // The existing player is stopped and emptied rather than released, so the same instance
        // and its attached state are reused.
        mPlayer?.stop()
        mPlayer?.clearMediaItems()

        if (mPlayer == null) {
            mPlayer = exoPlayerProvider.get()
        }
        mPlayer?.let { player ->

            videoSizeChangedListener?.let { player.removeListener(it) }
            videoSizeChangedListener = null

            // Play-when-ready is set before prepare, so playback starts as soon as the source is
            // ready.
            player.setPlayWhenReady(true)

            // The second argument keeps the position instead of resetting it.
            player.setMediaSource(mediaSource, false)
            player.prepare()
            // Any video output set here is replaced at the end of init if a holder or surface was
            // given, because the player has a single video output.
            surfaceRenderView?.let { player.setVideoSurfaceHolder(it.holder) }
            // Plain, non-adaptive media ignores seekTo and starts from the beginning.
            if (type == C.TYPE_OTHER) {
                player.setPlayWhenReady(true)
                isPrepared = true
            } else {
                seekTo?.let {
                    // The seek runs on the main thread about 1 ms later, after this init returns.
                    // If no manifest is loaded yet, seek keeps retrying every 500 ms.
                    MainScope().launch {
                        delay(1L)
                        seek(it)
                    }
                }
            }

            // The size listener is needed only for the render view or for debug dimension updates.
            if (getDebugDisplayVideoInfo() || surfaceRenderView != null) {
                videoSizeChangedListener = object : Player.Listener {
                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        val p = mPlayer ?: return
                        val videoFormat = p.videoFormat ?: return
                        surfaceRenderView?.let {
                            // Divides the height by the pixel aspect ratio. For example, 1440x1080
                            // with a ratio of 4/3 gives a height of 810 for the render view.
                            val videoHeight = (videoSize.height / videoFormat.pixelWidthHeightRatio).toInt()
                            it.setVideoSize(videoSize.width, videoHeight)
                        }
                        videoInfoChangeListener?.let {
                            // The listener gets the raw decoded size, not the adjusted height
                            // passed to the render view.
                            lastVideoInfoContainer.setDimensions(videoSize.width,
                                    videoSize.height)
                            it.onVideoInfoChange(lastVideoInfoContainer.getVideoInfo())
                        }

                    }
                }
                val listener: Player.Listener = videoSizeChangedListener as Player.Listener
                player.addListener(listener)
            }
            if (getDebugDisplayVideoInfo()) {
                startDebugTextViewHelper()
            }

            // A SurfaceView holder wins over a raw surface, and either one replaces the render
            // view holder set earlier.
            mSurfaceHolder?.let {
                player.setVideoSurfaceHolder(it)
            } ?: mSurface?.let {
                player.setVideoSurface(it)
            }
            player.addListener(eventListener)
            // Re-attaches the debug analytics listeners to the current player after the old ones
            // are detached.
            setDebugListeners(player)
        }
        return mPlayer!!
    }

    private fun setDebugListeners(player: ExoPlayer) {
        // remove previously added listeners
        removeDebugListeners(player)
        // Only the first matching branch runs. A decoder listener replaces event logging, and
        // EventLogger is added only when no decoder listener is set.
        when {
            decoderInitializedListener != null -> {
                val decoderListener = decoderInitializedListener!!
                val listener = object : AnalyticsListener {
                    override fun onVideoDecoderInitialized(eventTime: AnalyticsListener.EventTime,
                                                           decoderName: String,
                                                           initializedTimestampMs: Long,
                                                           initializationDurationMs: Long) {
                        decoderListener.onDecoderInitialized(decoderName)
                    }
                }
                analyticsListeners.add(listener)
                player.addAnalyticsListener(listener)
            }
            preferences.debugPlayerLogging -> {
                val listener = EventLogger(trackSelector)
                analyticsListeners.add(listener)
                player.addAnalyticsListener(listener)
            }
        }
    }

    override fun pause() {
        Timber.d("pause")
        // Cancelling the task stops info updates while paused. resume starts it again.
        isPrepared = false
        mPlayer?.setPlayWhenReady(false)
        infoTask.cancel()
    }

    override fun resume() {
        Timber.d("resume")
        // isPrepared becomes true only when a player exists. The info task is restarted in every
        // case, and it checks its own conditions.
        mPlayer?.let {
            it.setPlayWhenReady(true)
            isPrepared = true
        }
        startVideoInfoRepeatingTask()
    }

    override fun stop() {
        Timber.d("stop")
        isPrepared = false
        mPlayer?.let {
            // Stop is skipped once playback has already ended.
            if (it.getPlaybackState() != Player.STATE_ENDED) {
                it.stop()
            }
        }
        infoTask.cancel()
    }

    override fun stopRetries() {
        mSeekRetryRunnable = null
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun seek(positionMs: Int) {
        Timber.d("seekTo $positionMs")
        val player = mPlayer ?: return
        // Negative positions are ignored, and zero is sent as 1 ms.
        if (positionMs < 0) {
            return
        } else if (positionMs == 0) {
            // zero is sent as 1 ms
            player.seekTo(1L)
            return
        }

        val lastManifest = player.currentManifest
        // No manifest means the source has not loaded yet. The same seek is retried every 500 ms
        // until a manifest exists or stopRetries or release cancels it.
        if (lastManifest == null) {
            mSeekRetryRunnable = Runnable { seek(positionMs) }
            mHandler.postDelayed(mSeekRetryRunnable!!, 500)
            return
        }
        if (lastManifest is HlsManifest) {
            // Converts the playlist end from microseconds to milliseconds. For example, an
            // endTimeUs of 60_000_000 gives 60000, so seek(90000) goes to the default position and
            // seek(30000) goes to 30000.
            val manifestEnd = lastManifest.mediaPlaylist.endTimeUs / 1000
            if (manifestEnd < positionMs) {
                player.seekToDefaultPosition()
            } else {
                player.seekTo(positionMs.toLong())
            }
        } else {
            player.seekTo(positionMs.toLong())
        }
        // Every completed seek also resumes playback and marks the player prepared.
        player.setPlayWhenReady(true)
        isPrepared = true
    }

    /**
     * Buffering still counts as playing, because only the ended state and play-when-ready are
     * checked.
     */
    override fun isPlaying() = mPlayer?.let {
        it.getPlaybackState() != Player.STATE_ENDED && it.getPlayWhenReady()
    } ?: false

    override fun isPaused() = true

    override fun setPlaybackParams(params: PlaybackParams?) {
    }

    override fun getDuration(): Long? {
        Timber.d("getDuration")
        return mPlayer?.getDuration()
    }

    override fun getCurrentPositionMs(): Long {
        return mPlayer?.getCurrentPosition() ?: 0L
    }

    override fun setVideoListener(videoListener: MediaListener?) {
        eventListener.setMediaListener(videoListener)
    }

    override fun release() {
        Timber.d("ExoVideoController release")
        mPlayer?.let {
            // Analytics listeners are detached before release, and the list is emptied so they are
            // not removed again later.
            removeDebugListeners(it)
            it.release()
            mPlayer = null
            isPrepared = false
            // Removes a pending seek retry, so it cannot run against a later player.
            mSeekRetryRunnable?.let { r -> mHandler.removeCallbacks(r) }
            surfaceRenderView?.let {
                it.holder.setFormat(PixelFormat.TRANSPARENT)
                it.holder.setFormat(PixelFormat.OPAQUE)
            }
        }
        // The VAST manager and the debug helper are released even when there was no player.
        vastManager.release()
        stopDebugTextViewHelper()
        // Mirrors setBandwidthInfoListener, which registers a listener only in debug mode.
        if (getDebugDisplayVideoInfo()) {
            removeBandwidthListener()
        }
    }

    override fun setVideoInfoChangeListener(videoInfoChangeListener: VideoInfoChangeListener?,
                                            bitrateUpdateIntervalMs: Int, debugTextView: TextView?) {
        // In non-debug mode the whole call is ignored, so no listener, interval or view is stored.
        if (!getDebugDisplayVideoInfo()) {
            return
        }

        Timber.d("setVideoInfoChangeListener")
        Preconditions.checkArgument(bitrateUpdateIntervalMs > 0, "bitrateUpdateIntervalMs must be > 0")
        this.bitrateUpdateInterval = bitrateUpdateIntervalMs
        // Null listener and view detach the screen that set them.
        this.videoInfoChangeListener = videoInfoChangeListener
        this.debugTextView = debugTextView
        // The helper stops when its view is removed. A new listener does not start the info task;
        // play and resume start it.
        if (debugTextView == null) stopDebugTextViewHelper()
    }

    override fun setBandwidthInfoListener(bandwidthInfoListener: BandwidthInfoListener?) {
        if (!getDebugDisplayVideoInfo()) {
            return
        }

        // Any previous listener is removed first, so at most one is registered, and passing null
        // only removes it.
        removeBandwidthListener()
        bandwidthInfoListener ?: return
        val bandwidthEventListener = BandwidthMeter.EventListener { elapsedMs, bytes, bitrateEstimate ->
            bandwidthInfoListener.onBandwidthSample(
                            BandwidthInfo(elapsedMs, bytes, bitrateEstimate))
        }
        this.bandwidthEventListener = bandwidthEventListener
        // Samples are delivered on the exoPlayerHandler thread.
        defaultBandwidthMeter.addEventListener(exoPlayerHandler, bandwidthEventListener)
    }

    private fun removeBandwidthListener() {
        bandwidthEventListener?.let {
            defaultBandwidthMeter.removeEventListener(it)
        }
        bandwidthEventListener = null
    }

    override fun setDecoderInitializedListener(decoderInitializedListener: DecoderInitializedListener?) {
        this.decoderInitializedListener = decoderInitializedListener
        // The current analytics listeners are detached. The new decoder listener is attached at
        // the next player init through setDebugListeners.
        mPlayer?.let {
            removeDebugListeners(it)
        }
    }

    private fun removeDebugListeners(player: ExoPlayer) {
        analyticsListeners.forEach {
            player.removeAnalyticsListener(it)
        }
        analyticsListeners.clear()
    }

    override fun getSelectedAudioTrack(): Int? = getSelectedTrack(TrackType.AUDIO)

    override fun getSelectedSubtitleTrack(): Int? = getSelectedTrack(TrackType.SUBTITLE)

    /**
     * The returned index is the position in the locale list whose language equals the current
     * audio format's language, or the selected text track's language for subtitles, ignoring
     * case. Null is returned when there is no player, no such language or no match.
     */
    private fun getSelectedTrack(trackType: TrackType): Int? {
        // For example, an audio language of "en" with track locales [cs, en] returns 1.
        val language = (if (trackType == TrackType.SUBTITLE) getCurrentTextLanguage()
                else getCurrentLanguage()) ?: return null
        if (mPlayer != null) {
            val tracks = getTracks(trackType)
            for (i in tracks.indices) {
                val trackLanguage = tracks[i].language
                if (!TextUtils.isEmpty(trackLanguage)) {
                    if (!TextUtils.isEmpty(language)) {
                        if (trackLanguage.equals(language, ignoreCase = true)) {
                            return i
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds a new track info from the current player on each call, and returns an empty list when
     * there is no player.
     */
    private fun getTracks(trackType: TrackType): List<Locale> {
        Timber.d("getTracks, trackType: $trackType")
        mPlayer?.let {
            val info = ExoVideoControllerTrackInfo(it, trackSelector)
            val locales = info.getLocales(trackType)
            Timber.d("locales: $locales")
            return locales
        }
        return emptyList()
    }

    override fun selectAudioTrack(index: Int) {
        selectTrack(TrackType.AUDIO, index)
    }

    override fun selectSubtitleTrack(index: Int) {
        selectTrack(TrackType.SUBTITLE, index)
    }

    /**
     * Does nothing when there is no player.
     */
    private fun selectTrack(trackType: TrackType, index: Int) {
        mPlayer?.let {
            ExoVideoControllerTrackSelector(trackSelector).selectTrack(it, trackType, index)
        }
    }

    override fun toggleAspectRatio(): Int {
        Timber.d("toggleAspectRatio")
        // The next id is returned even when there is no render view to apply it to.
        val aspectRatioId = mAspectRatioList.getNextAspectRatioId()
        surfaceRenderView?.setAspectRatio(aspectRatioId)
        return aspectRatioId
    }

    private fun startVideoInfoRepeatingTask() {
        // Runs only in debug mode with a listener set.
        if (!getDebugDisplayVideoInfo() || videoInfoChangeListener == null) {
            return
        }
        // The first run comes after one interval, then the task repeats every interval.
        infoTask.runDelayedRepeating(
                bitrateUpdateInterval.toLong(), bitrateUpdateInterval.toLong(), Runnable {
            // The listener is read again on each tick, so clearing it stops updates without
            // cancelling the task.
            val videoInfoChangeListener = videoInfoChangeListener ?: return@Runnable
            if (!isPlaying()) {
                return@Runnable
            }
            val position = getCurrentWindowPosition()
            val chunkInfo = debugMediaSourceListener.getChunkInfo(position)
            if (chunkInfo != null) {
                lastVideoInfoContainer.setBitrate(chunkInfo.getBitrate())
            }
            lastVideoInfoContainer.setBufferRemainingSeconds(
                    ((mPlayer!!.getBufferedPosition() - mPlayer!!.getCurrentPosition()) / 1000).toInt())
            videoInfoChangeListener.onVideoInfoChange(lastVideoInfoContainer.getVideoInfo())
        })
    }

    /**
     * Subtracts the current period's offset in its window from the player position. For example,
     * 70000 with an offset of 10000 gives 60000. With an empty timeline the raw position is
     * returned.
     */
    private fun getCurrentWindowPosition(): Long {
        val player = mPlayer!!
        val pos = player.getCurrentPosition()
        val timeline = player.getCurrentTimeline()
        return if (timeline.isEmpty()) {
            pos
        } else {
            pos - timeline.getPeriod(
                    player.getCurrentPeriodIndex(), Timeline.Period()).getPositionInWindowMs()
        }
    }

    private fun startDebugTextViewHelper() {
        if (!getDebugDisplayVideoInfo()) {
            return
        }
        val debugTextView = this.debugTextView ?: return

        // The helper is created once, bound to the player current at that time, and reused until
        // stopDebugTextViewHelper clears it.
        debugTextViewHelper = debugTextViewHelper ?: DebugTextViewHelper(mPlayer!!,
                debugTextView)
        debugTextViewHelper?.start()
    }

    private fun stopDebugTextViewHelper() {
        if (!getDebugDisplayVideoInfo()) {
            return
        }
        if (debugTextViewHelper != null) {
            debugTextViewHelper!!.stop()
        }
        // Clearing the reference makes the next start create a fresh helper.
        debugTextViewHelper = null

    }

    /**
     * More than one audio locale counts as multiple tracks.
     */
    override fun containsMultipleAudioTracks(): Boolean = getTracks(TrackType.AUDIO).size > 1

    override fun containsSubtitleTracks(): Boolean = getTracks(TrackType.SUBTITLE).isNotEmpty()

    override fun getAudioTrackLocales(): List<Locale> = getTracks(TrackType.AUDIO)

    override fun getSubtitleTrackLocales(): List<Locale> = getTracks(TrackType.SUBTITLE)

    private fun getCurrentLanguage(): String? {
        val player = mPlayer ?: return null
        return player.getAudioFormat()?.language
    }

    private fun getCurrentTextLanguage(): String? {
        val player = mPlayer ?: return null
        // Returns the language of the first selected track in any text group, or null when no text
        // track is selected.
        for (group in player.currentTracks.groups) {
            if (group.type != C.TRACK_TYPE_TEXT) continue
            for (i in 0 until group.length) {
                if (group.isTrackSelected(i)) return group.getTrackFormat(i).language
            }
        }
        return null
    }

    private fun getAudioRendererIndex(): Int {
        Timber.d("getAudioRendererIndex")
        val player = mPlayer!!
        for (i in 0 until player.getRendererCount()) {
            if (player.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                return i
            }
        }
        // -1 means the player has no audio renderer.
        return -1
    }

    private fun getTrackGroups(audioRendererIndex: Int): TrackGroupArray? {
        val mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo()
        return if (mappedTrackInfo == null) {
            // Null until the selector has mapped tracks.
            null
        } else mappedTrackInfo.getTrackGroups(audioRendererIndex)
    }

    private fun getRequestedLanguage(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?,
                                     selectedAudioTrackIndex: Int?): String? {
        val audioRendererIndex = getAudioRendererIndex()
        Timber.d("audio renderer index: $audioRendererIndex, mSelectedAudioIndex: $selectedAudioTrackIndex")

        if (audioRendererIndex == -1)
            return null

        val trackGroup = mappedTrackInfo!!.getTrackGroups(audioRendererIndex)

        // Null when no index is given or the index is past the group count. Otherwise the language
        // comes from the first format in the chosen group.
        return if (null == selectedAudioTrackIndex || selectedAudioTrackIndex >= trackGroup.length)
            null
        else {
            val group = trackGroup.get(selectedAudioTrackIndex)
            val format = group.getFormat(0)
            format.language
        }
    }

    private fun setLanguageTrack(selectedAudioTrackIndex: Int) {
        val language: String? = getRequestedLanguage(trackSelector.getCurrentMappedTrackInfo(), selectedAudioTrackIndex)
        Timber.d("setting language track to: $language")
        val parameters = trackSelector.getParameters().buildUpon()
        // A null language is passed through unchanged.
        parameters.setPreferredAudioLanguage(language)
        trackSelector.setParameters(parameters.build())
    }

    override fun setSurfaceView(surfaceView: ScalableSurfaceView?) {
        // Only stored. It reaches the player at the next init, unlike setSurface, which also
        // applies to the current player.
        mSurfaceHolder = surfaceView?.holder
    }

    override fun setSurface(surface: Surface?) {
        Timber.d("setting surface")
        this.mSurface = surface
        mPlayer?.setVideoSurface(surface)
    }

    override fun setSubtitleView(subtitleView: SubtitleView?) {
        Timber.d("SET SUBTITLE VIEW")
        eventListener.setSubtitleView(subtitleView)
    }


    override fun setVolume(volume: Float) {
        mPlayer?.setVolume(volume)
    }


    override fun getBroadcastPositionMs(): Long? {
        return mPlayer?.let { it.getBroadcastPositionMs() }
    }

    override fun getSupportsSeamlessAudioTrackSwitch(): Boolean = true

    /**
     * Selection overrides are cleared and text is disabled unless the same non-null channel is
     * playing again, so a null channel always resets them. The text flag is keyed by the
     * player's text renderer index.
     */
    private fun handleChangingChannel(channel: Channel?) {
        if (channel != null && channel == this.channel) {
            return
        }

        Timber.d("changing channel")
        // The player is created here when none exists yet, so its text renderer can be found;
        // finishPlayerInit then reuses it.
        val p = mPlayer ?: exoPlayerProvider.get().also { mPlayer = it }
        // Takes the first text renderer. When there is none, no renderer is disabled.
        val textRendererIndex = (0 until p.getRendererCount()).firstOrNull { p.getRendererType(it) == C.TRACK_TYPE_TEXT }
        val builder = trackSelector.buildUponParameters().clearSelectionOverrides()
        textRendererIndex?.let { builder.setRendererDisabled(it, true) }
        trackSelector.setParameters(builder)
    }

    override fun selectDefaultAudioTrack(defaultLanguage: String?) {
        defaultLanguage?.let {
            setDefaultTracks(it)
        }
    }

    private fun setDefaultTracks(preferredLanguage: String) {
        // Starts from a fresh builder, so the new parameters replace every earlier setting,
        // including overrides and disabled renderers.
        val parametersBuilder = DefaultTrackSelector.ParametersBuilder(appContext)
        // The value "default" sets no preferred audio language.
        if (preferredLanguage != "default") {
            parametersBuilder.setPreferredAudioLanguage(preferredLanguage)
        }
        trackSelector.setParameters(parametersBuilder.build())
    }

    override fun setSubtitlesEnabled(isEnabled: Boolean) {
        val info = trackSelector.getCurrentMappedTrackInfo()
        // Before tracks are mapped the renderer count is 0, so no index is found and nothing
        // changes.
        val textRendererIndex = (0 until (info?.getRendererCount() ?: 0)).firstOrNull { rendererIndex ->
            mPlayer?.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT
        }
        textRendererIndex?.let {
            // Clearing the text overrides lets automatic selection pick the subtitle track once it
            // is enabled again.
            trackSelector.setParameters(trackSelector.buildUponParameters()
                    .setRendererDisabled(it, !isEnabled)
                    .clearSelectionOverrides(it)
                    .build()
            )
        }
    }

    override fun isSubtitlesEnabled(): Boolean {
        val parameters = trackSelector.getParameters()
        val info = trackSelector.getCurrentMappedTrackInfo()
        val textRendererIndex =
                (0 until (info?.getRendererCount() ?: 0)).firstOrNull { rendererIndex ->
                    mPlayer?.getRendererType(rendererIndex) == C.TRACK_TYPE_TEXT
                }
        return !parameters.getRendererDisabled(textRendererIndex ?: 0)
    }

    /**
     * The preference is read on each call, so a change takes effect at the next check.
     */
    private fun getDebugDisplayVideoInfo() = preferences.debugDisplayVideoInfo

    /**
     * Only these two types get the debug chunk listener.
     */
    private fun isDashOrHls(type: Int) = type == C.TYPE_DASH || type == C.TYPE_HLS

    override fun getSurfaceRenderView(): SurfaceRenderView? = surfaceRenderView

}
