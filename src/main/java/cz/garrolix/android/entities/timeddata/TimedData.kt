package cz.garrolix.android.entities.timeddata

/**
 * A raw response body and the time (ms since epoch) it arrived.
 */
data class TimedData(
    val data: String,
    val receivedAtMillis: Long
)
