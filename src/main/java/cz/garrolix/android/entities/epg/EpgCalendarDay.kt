/*
 * Lays out one month of the EPG calendar as a Monday-to-Sunday grid of day cells, each marked as
 * today or as covered by the EPG. buildCalendarMonth walks the grid one day at a time and calls
 * isDayAvailable for each cell, which tests the start of that day against the edges in
 * EpgEdgeInfo.
 */
package cz.garrolix.android.entities.epg

import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.time.TimeInfo
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

/**
 * A day cell of the EPG calendar: [day] at its start; [isAvailable] when the EPG covers it.
 */
data class EpgCalendarDay(
    val day: DateTime,
    val isToday: Boolean,
    val isAvailable: Boolean
)

/**
 * Whether the EPG grid covers [day].
 */
fun isDayAvailable(day: DateTime, epgEdgeInfo: EpgEdgeInfo): Boolean {
    val dayStart = day.withTimeAtStartOfDay()
    /**
     * The test is half-open: a day whose start equals rightEdge is out, and so is a day whose
     * start falls before a leftEdge set later that same day.
     */
    return !dayStart.isBefore(epgEdgeInfo.leftEdge) && dayStart.isBefore(epgEdgeInfo.rightEdge)
}

/**
 * The cells of one page of the calendar grid (7 columns, Monday first): the whole weeks holding the month of
 * [firstDayOfPage], from the Monday on or before its first day to the Sunday on or after its last day.
 *
 * @param pageIndex index of the page in the calendar pager
 */
fun buildCalendarMonth(
    pageIndex: Int,
    firstDayOfPage: DateTime,
    epgEdgeInfo: EpgEdgeInfo,
    timeInfo: TimeInfo
): List<EpgCalendarDay> {
    val today = timeInfo.now.withTimeAtStartOfDay()
    val monthStart = firstDayOfPage.withDayOfMonth(1).withTimeAtStartOfDay()
    val monthEnd = monthStart.plusMonths(1).minusDays(1)
    // Joda's withDayOfWeek stays inside the ISO week, so this moves back to that week's Monday and
    // the next line moves forward to its Sunday. A 31-day month starting on a Sunday therefore
    // yields 42 cells, and a 28-day month starting on a Monday yields 28.
    val gridStart = monthStart.withDayOfWeek(DateTimeConstants.MONDAY)
    val gridEnd = monthEnd.withDayOfWeek(DateTimeConstants.SUNDAY)

    val days = mutableListOf<EpgCalendarDay>()
    var day = gridStart
    while (!day.isAfter(gridEnd)) {
        days.add(EpgCalendarDay(day, day.isEqual(today), isDayAvailable(day, epgEdgeInfo)))
        // Snapping back to the start of day keeps every cell on its day's first instant, which the
        // isEqual(today) check relies on.
        day = day.plusDays(1).withTimeAtStartOfDay()
    }
    return days
}
