/*
 * Maps the EPG time range onto month-by-month calendar pages. Page 0 is the month of the left
 * edge, a date's page is its whole-month distance from that first page, and the page count is the
 * right edge's page plus one.
 */
package cz.garrolix.android.common.epg

import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.translations.Translation
import org.joda.time.DateTime
import org.joda.time.Months

/** Month names of the EPG calendar, January first (index = monthOfYear - 1). */
val monthsTranslations: List<Translation> = listOf(
    Translation.JANUARY,
    Translation.FEBRUARY,
    Translation.MARCH,
    Translation.APRIL,
    Translation.MAY,
    Translation.JUNE,
    Translation.JULY,
    Translation.AUGUST,
    Translation.SEPTEMBER,
    Translation.OCTOBER,
    Translation.NOVEMBER,
    Translation.DECEMBER,
)

/** First day (midnight) of the month the EPG range starts in: the calendar's first page. */
fun getCalendarFirstPageDate(epgEdgeInfo: EpgEdgeInfo): DateTime =
    epgEdgeInfo.leftEdge.withDayOfMonth(1).withTimeAtStartOfDay()

/** Calendar pages (months) the EPG range touches, e.g. 25 March to 8 April gives 2. */
fun getCalendarTotalPageCount(epgEdgeInfo: EpgEdgeInfo): Int {
    val first = getCalendarFirstPageDate(epgEdgeInfo)
    // Example: a left edge of 10 November and a right edge of 3 January give a first page of 1
    // November and page index 2 for 1 January, so 3 pages; a range inside a single month gives 1.
    return getCalendarPageIndex(first, epgEdgeInfo.rightEdge) + 1
}

/** The page (month, counted from [firstPageMonth]) that shows [dateTime]. */
fun getCalendarPageIndex(firstPageMonth: DateTime, dateTime: DateTime): Int =
    Months.monthsBetween(firstPageMonth, dateTime.withDayOfMonth(1).withTimeAtStartOfDay()).months
