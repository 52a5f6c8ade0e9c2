/*
 * Holds the programmes loaded for one EpgRange, keyed by channel id. A programme counts as running
 * at a time when it starts at or before that time and ends after it, so at a boundary the next
 * programme is the one found. covers tells "loaded but empty" apart from "not loaded" by checking
 * both the range and whether the channel key exists. Trimming past programmes builds a new segment
 * that keeps every channel key even when its list becomes empty, so covers still answers the same
 * way; a programme ending exactly at the given time is dropped.
 */
package cz.garrolix.android.entities.epg

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime

/**
 * Programmes of an [EpgRange], by channel id, each list ordered by start time.
 */
class EpgSegment(
    val range: EpgRange,
    val programs: Map<String, List<Program>>
) {

    /**
     * A channel with no entry in the map gives an empty list rather than null.
     */
    fun getProgramsOnChannel(channel: Channel): List<Program> = programs[channel.id].orEmpty()

    /**
     * The programme on [channel] at [time], or null when the segment has none there.
     */
    fun getProgram(channel: Channel, time: DateTime): Program? =
        programs[channel.id]?.firstOrNull { !it.startTime.isAfter(time) && it.endTime.isAfter(time) }

    /**
     * Whether the segment holds [channel] at [time] (even if no programme runs then).
     */
    fun covers(channel: Channel, time: DateTime): Boolean = time in range && programs.containsKey(channel.id)

    /**
     * This segment without the programmes that ended before [time].
     */
    fun withoutProgramsEndedBefore(time: DateTime): EpgSegment =
        EpgSegment(range, programs.mapValues { (_, list) -> list.filter { it.endTime.isAfter(time) } })
}
