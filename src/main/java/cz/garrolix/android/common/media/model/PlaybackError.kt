/*
 * Groups playback errors by stage: before the player gets the playback, when the player takes the
 * stream, and while playing. Each exposes its cause, if any, through errorThrowable.
 */
package cz.garrolix.android.common.media.model

import cz.garrolix.android.common.media.MediaListenerError
import cz.garrolix.android.common.media.PlayResult

/** Why a playback stopped with an error. */
sealed class PlaybackError {
    abstract val errorThrowable: Throwable?

    /** The playback could not be started (before the player got it). */
    data class Start(val playbackStartError: PlaybackStartError) : PlaybackError() {
        // Only a load failure carries a throwable; the other start errors give null.
        override val errorThrowable: Throwable?
            get() = (playbackStartError as? PlaybackStartError.PlayableLoadError)?.throwable
    }

    /** The player refused the stream (DRM not available or not registered). */
    data class Init(val playResultFailure: PlayResult.Failure) : PlaybackError() {
        override val errorThrowable: Throwable?
            get() = playResultFailure.throwable
    }

    /** The player failed while playing. */
    data class Runtime(val mediaListenerError: MediaListenerError) : PlaybackError() {
        override val errorThrowable: Throwable?
            get() = mediaListenerError.throwable
    }
}

/**
 * Reasons a playback is not started; the singleton objects need no data, while the load error
 * keeps its cause.
 */
sealed class PlaybackStartError {
    data object PinProtectedPlayable : PlaybackStartError()
    data object PlayableCantBePlayed : PlaybackStartError()
    data object MissingPlaybackUrlError : PlaybackStartError()
    data class PlayableLoadError(val throwable: Throwable) : PlaybackStartError()
}
