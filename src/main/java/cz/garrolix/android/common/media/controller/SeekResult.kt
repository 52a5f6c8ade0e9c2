/*
 * Outcome of a seek: success, or a failure with its reason.
 */
package cz.garrolix.android.common.media.controller

sealed class SeekResult {
    data object Success: SeekResult()

    data class Failure(val type: SeekResultFailure): SeekResult()
}
