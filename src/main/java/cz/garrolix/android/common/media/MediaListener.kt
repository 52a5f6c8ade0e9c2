package cz.garrolix.android.common.media

/**
 * Player state changes, as a [MediaPlayer] reports them.
 */
interface MediaListener {
    fun onPrepared()
    fun onPlaybackStart()
    fun onCompletion()
    fun onPaused()
    fun onIdle()
    fun onBuffering()
    fun onError(error: MediaListenerError)
    fun onSessionExpired()
}
