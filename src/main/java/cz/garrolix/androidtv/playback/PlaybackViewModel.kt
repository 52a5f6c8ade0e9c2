/*
 * Connects a shared media controller to a TV playback screen. The screen hands its video,
 * subtitle, info and bandwidth views to the controller. The controller's playback callbacks become
 * LiveData for the surface kind, the URL, the loading state and one-shot errors. Each playback
 * change also restarts a repeating PIN-lock refresh for protected content and stores the last
 * unprotected broadcast channel. onDestroyView detaches every view and listener set here, so the
 * register calls have to be made again for a new view.
 */
package cz.garrolix.androidtv.playback

import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.media3.ui.SubtitleView

import cz.garrolix.android.common.media.DecoderInitializedListener
import cz.garrolix.android.common.media.DecoderType
import cz.garrolix.android.common.media.ScalableSurfaceView
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.BroadcastPlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.PlaybackError
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.util.logBaseTvInputIssue
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.PinLockManager
import cz.garrolix.android.videoinfo.BandwidthInfoListener
import cz.garrolix.android.videoinfo.VideoInfoChangeListener
import cz.garrolix.android.videoinfo.VideoInfoFormatter
import cz.garrolix.androidtv.base.BaseViewModel

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

private const val LIVE_PROGRAM_CHANGE_DETECTION_TICK = 200L
/**
 * Passed to Rx.schedule for both of its timing arguments in handlePinLock.
 */
private const val PIN_LOCK_TICKLE_INTERVAL_WHILE_PLAYING = 5000L

class PlaybackViewModel @Inject constructor(
    private val mediaController: MediaController,
    private val pinLockManager: PinLockManager,
    private val videoInfoFormatter: VideoInfoFormatter,
    private val preferences: Preferences
) : BaseViewModel() {

    /**
     * Null after the player is released; otherwise set to Video or Radio on each playback change.
     */
    val surfaceSource = MutableLiveData<SurfaceSource?>()
    /**
     * Each controller error is pushed through call() as a single event.
     */
    val onErrorEvent = SingleLiveEvent.Data<PlaybackError>()
    val playbackUrl = MutableLiveData<String?>(null)
    /**
     * Starts true so the indicator shows before the first prepared callback arrives.
     */
    val isLoading = MutableLiveData(true)

    // Cleared for one event when the next playback is started automatically, so the loading indicator stays hidden
    private var showProgressBarOnNextEvent = true

    /**
     * Holds only the repeating PIN-lock refresh; it is cleared on every playback change and on
     * view destruction.
     */
    private val pinLockDisposables = CompositeDisposable()

    fun registerSurfaces(
        videoSurface: ScalableSurfaceView,
        subtitleSurface: SubtitleView
    ) {
        mediaController.setSurfaceView(videoSurface)
        mediaController.setSubtitleView(subtitleSurface)
    }

    fun registerVideoInfo(
        infoView: TextView,
        codecView: TextView,
        listener: VideoInfoChangeListener
    ) {
        mediaController.setVideoInfoChangeListener(infoView, listener)
        // The text is set through post so it runs on the view's UI thread, whatever thread the
        // decoder callback arrives on.
        mediaController.setDecoderInitializedListener(object : DecoderInitializedListener {
            override fun onDecoderInitialized(decoderType: DecoderType, decoderName: String) {
                codecView.post {
                    // The boolean tells the formatter whether the name belongs to a video decoder;
                    // any other DecoderType passes false.
                    codecView.text = videoInfoFormatter.formatCodecInfo(decoderName, decoderType == DecoderType.VIDEO)
                }
            }
        })
    }

    fun registerBandwidthInfo(
        bandwidthInfoListener: BandwidthInfoListener
    ) {
        mediaController.setBandwidthInfoListener(bandwidthInfoListener)
    }

    fun registerMediaControllerListener() {
        mediaController.playbackListener = object : MediaController.PlaybackListener {
            override fun onPlaybackDownloadStarted(playable: Playable) {
                Timber.d("onPlaybackDownloadStarted, playable: $playable")
                // After an automatic start the flag is false, so the first download-started or
                // preparing event leaves isLoading unchanged and resets the flag; any later such
                // event shows the indicator again.
                if (showProgressBarOnNextEvent) {
                    isLoading.value = true
                } else {
                    showProgressBarOnNextEvent = true
                }
            }

            override fun onPlaybackPreparing(playback: Playback) {
                Timber.d("onPlaybackPreparing, playback: $playback")
                if (showProgressBarOnNextEvent) {
                    isLoading.value = true
                } else {
                    showProgressBarOnNextEvent = true
                }
            }

            override fun onPlaybackPrepared(playback: Playback) {
                Timber.d("onPlaybackPrepared, playback: $playback")
                // Hides the indicator regardless of the flag.
                isLoading.value = false
            }

            override fun onPlaybackChanged(playback: Playback) {
                logBaseTvInputIssue("onPlaybackChanged %s", playback.playable.title ?: "")
                Timber.d("#PlaybackVM onPlaybackChanged")
                // Stops the previous playback's refresh timer and starts a new one only if this
                // playable is PIN-protected.
                handlePinLock(playback)
                handleLastPlayedChannel(playback.playable)
                // Only broadcast playbacks on a RADIO channel get the radio surface; every other
                // playback, including non-broadcast ones, uses Video.
                if (playback is BroadcastPlayback && playback.playable.channel.type == Channel.ChannelType.RADIO) {
                    surfaceSource.value = SurfaceSource.Radio(playback.playable.channel)
                } else {
                    surfaceSource.value = SurfaceSource.Video
                }
                playbackUrl.value = playback.getPlaybackUrl()
            }

            override fun onPlayerReleased() {
                // Null tells observers there is no surface source any more.
                surfaceSource.value = null
            }

            override fun onError(playbackError: PlaybackError) {
                logBaseTvInputIssue("onPlaybackError %s", playbackError.errorThrowable.toString())
                onErrorEvent.call(playbackError)
            }
        }
        // Lets the controller start a following playback itself; a null request is ignored and
        // leaves the flag untouched.
        mediaController.nextPlaybackStartRequestListener = { playback ->
            if (playback != null) {
                // Set before play so that the first download-started or preparing event caused by
                // this call sees it.
                showProgressBarOnNextEvent = false
                mediaController.play(playback, false)
            }
        }
    }

    private fun handlePinLock(playback: Playback) {
        // Disposes any timer left from the previous playback, so at most one refresh chain runs.
        pinLockDisposables.clear()

        if (playback.playable.isPinProtected) {
            Timber.d("#PinLock protected content playback => starting timer")
            // Tickles once right away; the schedule then repeats it until pinLockDisposables is
            // cleared.
            pinLockManager.tickle()
            Rx.schedule(
                {
                    Timber.d("#PinLock protected content still playing => refreshing timer")
                    pinLockManager.tickle()
                },
                PIN_LOCK_TICKLE_INTERVAL_WHILE_PLAYING,
                PIN_LOCK_TICKLE_INTERVAL_WHILE_PLAYING,
                disposables = pinLockDisposables
            )
        }
    }

    private fun handleLastPlayedChannel(playable: Playable) {
        // PIN-protected channels are never saved as the last played channel.
        if (playable is BroadcastPlayable && !playable.isPinProtected) {
            preferences.lastPlayedChannelId = playable.channel.id
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pinLockDisposables.clear()
        // Clears every hook on the shared controller so it keeps no reference to the destroyed
        // views or to these listeners.
        mediaController.setSubtitleView(null)
        mediaController.setSurfaceView(null)
        mediaController.setVideoInfoChangeListener(null, null)
        mediaController.setDecoderInitializedListener(null)
        mediaController.setBandwidthInfoListener(null)
        mediaController.playbackListener = null
        mediaController.nextPlaybackStartRequestListener = null
    }
}
