/*
 * Computes the EPG window once, from the app clock at injection time; an instance kept past
 * midnight keeps the window of the day it was built.
 */
package cz.garrolix.android.common.time

import javax.inject.Inject
import org.joda.time.DateTime

private const val EPG_DAYS_BACK = 7
private const val EPG_DAYS_FORWARD = 8

/**
 * Time range the EPG grid covers: whole days, from midnight a week back to midnight after the
 * last day ahead. Fixed when created.
 */
class EpgEdgeInfo @Inject constructor(timeInfo: TimeInfo) {
    private val today: DateTime = timeInfo.now.withTimeAtStartOfDay()

    /**
     * Example: built at any hour of day D, leftEdge is midnight of D-7 and rightEdge is midnight
     * of D+8, so the grid spans 15 days.
     */
    val leftEdge: DateTime = today.minusDays(EPG_DAYS_BACK)

    val rightEdge: DateTime = today.plusDays(EPG_DAYS_FORWARD)
}
