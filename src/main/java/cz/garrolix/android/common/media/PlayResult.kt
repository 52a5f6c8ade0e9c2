package cz.garrolix.android.common.media

import androidx.media3.common.Player

sealed class PlayResult {
    /** Playback was started; [media3Player] is the Media3 player playing it, when there is one. */
    data class Success(val media3Player: Player?) : PlayResult()

    data class Failure(val playResultError: PlayResultError, val throwable: Throwable? = null) : PlayResult()
}

enum class PlayResultError {
    UNSUPPORTED_DRM,
    DRM_REGISTRATION_FAILED,
    DRM_REGISTRATION_INFO_NOT_AVAILABLE,
}
