/*
 * A rectangle of the EPG grid: a time span plus an inclusive range of channel list positions, with
 * the span's length in whole minutes and a half-open membership test.
 */
package cz.garrolix.android.entities.epg

import org.joda.time.DateTime
import org.joda.time.Minutes

/**
 * A piece of the EPG: the time from [from] to [to] on the channels with list indexes [channelIndexFrom]..[channelIndexTo]
 * (both inclusive; the end is clamped to the channel count).
 */
data class EpgRange(
    val from: DateTime,
    val to: DateTime,
    val channelIndexFrom: Int,
    val channelIndexTo: Int
) {
    /**
     * Truncated to whole minutes; for example, 10:00 to 11:30 gives 90.
     */
    val durationMinutes: Int
        get() = Minutes.minutesBetween(from, to).minutes

    operator fun contains(time: DateTime): Boolean = !time.isBefore(from) && time.isBefore(to)
}
