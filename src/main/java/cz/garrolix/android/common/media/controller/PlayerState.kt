package cz.garrolix.android.common.media.controller

/**
 * State of the MediaController's playback. [isPlaybackReady] is true once a stream has been
 * prepared and the player holds it (positions can be read), until it is released or fails.
 */
enum class PlayerState(val isPlaybackReady: Boolean) {
    IDLE(false),
    DOWNLOADING(false),
    PREPARING(false),
    BUFFERING(true),
    PLAYING(true),
    PAUSED(true),
    PAUSED_LIVE(true),
    STOPPED(true),
    COMPLETED(true),
    ERROR(false),
}
