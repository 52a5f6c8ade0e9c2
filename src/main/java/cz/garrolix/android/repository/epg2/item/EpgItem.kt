/*
 * Models every cell of the programme grid as one sealed hierarchy, so code that lays out the grid
 * can handle each kind with an exhaustive when. Events take their time span from their programme,
 * and timeline marks derive a drawing span around their hour.
 */
package cz.garrolix.android.repository.epg2.item

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Things drawn in the EPG grid: programmes ([Event]), channel headers ([ChannelItem]), time marks
 * ([TimelineItem]) and the day label ([DayItem]).
 */
sealed class EpgItem {

    /**
     * A programme on the row [channelIndex] of the grid.
     *
     * @param isRecorded the user has a recording of it
     */
    data class Event(
        val channel: Channel,
        val program: Program,
        val channelIndex: Int,
        val isRecorded: Boolean
    ) : EpgItem() {
        /**
         * Read from the programme on every access, so an event always matches the programme it
         * wraps.
         */
        val from: DateTime
            get() = program.startTime

        val to: DateTime
            get() = program.endTime

        /**
         * Adds half the duration to the start, using integer millisecond division, e.g. 20:00 to
         * 21:30 gives 20:45.
         */
        val centerTime: DateTime
            get() = from.plus(Duration(from, to).millis / 2)
    }

    /**
     * The header of row [channelIndex]; [channelPosition] is the number shown (null shows none).
     */
    data class ChannelItem(
        val channel: Channel,
        val channelIndex: Int,
        val channelPosition: Int?
    ) : EpgItem()

    /**
     * A mark of the time line at [hour]; the label is drawn around it, inside the grid at the edges.
     */
    data class TimelineItem(
        val hour: DateTime,
        val type: Type
    ) : EpgItem() {

        enum class Type {
            LEFT_EDGE,
            REGULAR,
            RIGHT_EDGE
        }

        /**
         * A regular mark at 14:00 draws from 13:45 to 14:15. A left edge mark starts at 14:00,
         * which keeps its label inside the grid.
         */
        val drawFrom: DateTime
            get() = if (type == Type.LEFT_EDGE) hour else hour.minus(LABEL_HALF_WIDTH)

        /**
         * A right edge mark at 14:00 stops at 14:00, so its label only spans 13:45 to 14:00.
         */
        val drawTo: DateTime
            get() = if (type == Type.RIGHT_EDGE) hour else hour.plus(LABEL_HALF_WIDTH)

        private companion object {
            // Half of the label width on each side of the hour, so a regular label covers 30
            // minutes of the time line.
            val LABEL_HALF_WIDTH: Duration = Duration.standardMinutes(15)
        }
    }

    /**
     * The label of the day shown at the left edge of the grid; [day] follows scrolling.
     */
    class DayItem(var day: DateTime) : EpgItem()
}
