package cz.garrolix.android.entities.playbase

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Stream of a past event (event-timeshift) or of a recording (record-timeshift): its URL, where the stream starts
 * in broadcast time, how many seconds may be skipped freely (ads), and its ad, timed-data and audio-track data.
 */
@JsonClass(generateAdapter = true)
class TimeShift(
    override val url: String,
    val startTime: DateTime? = null,
    val endTime: DateTime? = null,
    val freeSeekSeconds: Int? = null,
    val vastUrl: String? = null,
    val timedDataUrl: String? = null,
    val audio: List<String>? = null
) : PlayBase
