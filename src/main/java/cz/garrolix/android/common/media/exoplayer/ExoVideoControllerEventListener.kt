/*
 * Reports player events to an optional MediaListener and forwards subtitle cues to an optional
 * SubtitleView. Both are set after construction and read on each event, and a null target drops
 * the event. Two flags keep prepared and start to one report each per load: the first STATE_READY
 * sets readyReported, the first change to playing sets startReported, and STATE_IDLE clears both
 * so the next load reports them again. Pause reports depend on readyReported and on the isPrepared
 * callback. Errors are split into DRM and other failures by their error code.
 */
package cz.garrolix.android.common.media.exoplayer

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import androidx.media3.ui.SubtitleView
import cz.garrolix.android.common.media.MediaListener
import cz.garrolix.android.common.media.MediaListenerError

/**
 * Turns the ExoPlayer's events into [MediaListener] calls: prepared once the stream is first
 * ready, start when it then plays, buffering, completion, idle, pauses made by the app
 * ([isPrepared] false) and errors (DRM failures apart); subtitles go to the subtitle view.
 */
class ExoVideoControllerEventListener(
    private val isPrepared: () -> Boolean
) : Player.Listener {

    private var mediaListener: MediaListener? = null
    private var subtitleView: SubtitleView? = null
    private var readyReported = false
    private var startReported = false

    fun setMediaListener(mediaListener: MediaListener?) {
        this.mediaListener = mediaListener
    }

    fun setSubtitleView(subtitleView: SubtitleView?) {
        this.subtitleView = subtitleView
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> mediaListener?.onBuffering()
            Player.STATE_READY -> {
                // Buffering and then ready again does not repeat onPrepared: BUFFERING, READY,
                // BUFFERING, READY gives two onBuffering calls and one onPrepared.
                if (!readyReported) {
                    readyReported = true
                    mediaListener?.onPrepared()
                }
            }
            Player.STATE_ENDED -> mediaListener?.onCompletion()
            Player.STATE_IDLE -> {
                // Clearing both flags here is what lets a new stream on the same listener report
                // prepared and start again.
                readyReported = false
                startReported = false
                mediaListener?.onIdle()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            if (!startReported) {
                startReported = true
                mediaListener?.onPlaybackStart()
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // A pause made before the first ready state is not reported.
        if (!playWhenReady && readyReported && !isPrepared()) {
            mediaListener?.onPaused()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val listenerError = if (error.errorCode in DRM_ERROR_CODES) {
            MediaListenerError.DrmPlaybackFailure(error)
        } else {
            MediaListenerError.ExoPlayerFailure(error)
        }
        mediaListener?.onError(listenerError)
    }

    override fun onCues(cueGroup: CueGroup) {
        subtitleView?.setCues(cueGroup.cues)
    }

    companion object {
        private val DRM_ERROR_CODES =
            PlaybackException.ERROR_CODE_DRM_UNSPECIFIED..PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED
    }
}
