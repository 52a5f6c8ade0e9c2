/*
 * Holds the PVR storage figures as raw second counts taken from JSON and exposes them as Joda
 * Durations computed on each read. Every count defaults to 0 and the breakdown defaults to null,
 * so an empty JSON object gives an all-zero summary. Only the constructor values are parcelled;
 * the Duration views are excluded and rebuilt from those values.
 */
package cz.garrolix.android.entities.pvr

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.Duration

/**
 * Storage of the user's PVR (seconds): the whole, the recorded part and what is free, and the recorded part by
 * kind (single events, series, TV shows).
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PvrSummary(
    @Json(name = "totalDuration") val totalSeconds: Long = 0,
    @Json(name = "usedDuration") val usedSeconds: Long = 0,
    @Json(name = "freeDuration") val freeSeconds: Long = 0,
    @Json(name = "usedDurationDetail") val recordedDurationDetail: DurationDetail? = null
) : Parcelable {

    /**
     * Example: a totalSeconds of 7200 gives a Duration of two hours.
     */
    @IgnoredOnParcel
    val availableDuration: Duration
        get() = Duration.standardSeconds(totalSeconds)

    @IgnoredOnParcel
    val recordedDuration: Duration
        get() = Duration.standardSeconds(usedSeconds)

    @IgnoredOnParcel
    val freeDuration: Duration
        get() = Duration.standardSeconds(freeSeconds)

    /**
     * Recorded time by kind; null parts are unknown.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class DurationDetail(
        @Json(name = "single") val singleSeconds: Long? = null,
        @Json(name = "series") val seriesSeconds: Long? = null,
        @Json(name = "tvShow") val tvShowSeconds: Long? = null
    ) : Parcelable {
        // Null when the server sent no single count, so callers can tell an unknown value from
        // zero.
        @IgnoredOnParcel
        val single: Duration?
            get() = singleSeconds?.let { Duration.standardSeconds(it) }

        @IgnoredOnParcel
        val series: Duration?
            get() = seriesSeconds?.let { Duration.standardSeconds(it) }

        @IgnoredOnParcel
        val tvShow: Duration?
            get() = tvShowSeconds?.let { Duration.standardSeconds(it) }
    }
}
