package cz.garrolix.android.common.media

import androidx.media3.common.PlaybackException

sealed class MediaListenerError {
    abstract val throwable: Throwable?

    /** The player failed; [exoPlaybackException] holds the cause (e.g. an HTTP data source error). */
    data class ExoPlayerFailure(val exoPlaybackException: PlaybackException) : MediaListenerError() {
        override val throwable: Throwable get() = exoPlaybackException
    }

    /** The DRM session failed (license or provisioning); not recoverable by a retry. */
    data class DrmPlaybackFailure(override val throwable: Throwable?) : MediaListenerError()
}
