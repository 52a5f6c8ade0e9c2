/*
 * Adapts the app's MediaPlayer to the companion library's TvPlayer interface, forwarding each
 * playback, surface, volume and seek call to the wrapped player and keeping a list of registered
 * callbacks.
 */
package cz.garrolix.androidtv.tvinput

import android.media.PlaybackParams
import android.view.Surface
import com.google.android.media.tv.companionlibrary.TvPlayer
import cz.garrolix.android.common.media.MediaPlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * TvPlayer implementation for rich-TV library
 */
class TvPlayerAdapter(private val mediaPlayer: MediaPlayer) : TvPlayer {

    /**
     * A copy-on-write list lets callbacks be added or removed from other threads while it is being
     * iterated; duplicates are kept, and removing an absent callback does nothing.
     */
    private val callbacks = CopyOnWriteArrayList<TvPlayer.Callback>()

    override fun getDuration(): Long {
        // An unknown (null) duration is reported as 0.
        return mediaPlayer.duration ?: 0
    }

    override fun getCurrentPosition(): Long {
        return mediaPlayer.currentPositionMs
    }

    override fun play() {
        mediaPlayer.resume()
    }

    override fun pause() {
        mediaPlayer.pause()
    }

    override fun setSurface(surface: Surface?) {
        mediaPlayer.setSurface(surface)
    }

    override fun setVolume(volume: Float) {
        mediaPlayer.setVolume(volume)
    }

    override fun setPlaybackParams(params: PlaybackParams) {
        mediaPlayer.setPlaybackParams(params)
    }

    override fun registerCallback(callback: TvPlayer.Callback) {
        callbacks.add(callback)
    }

    override fun unregisterCallback(callback: TvPlayer.Callback) {
        callbacks.remove(callback)
    }

    override fun seekTo(timeMs: Long) {
        // The Int conversion keeps only the low 32 bits, so positions past Int.MAX_VALUE ms (about
        // 24.8 days) wrap.
        mediaPlayer.seek(timeMs.toInt())
    }
}
