/*
 * Reasons a seek is refused: no playback, or seeking forward in live.
 */
package cz.garrolix.android.common.media.controller

enum class SeekResultFailure {
    NO_PLAYBACK,
    FORWARD_SEEK_IN_LIVE
}
