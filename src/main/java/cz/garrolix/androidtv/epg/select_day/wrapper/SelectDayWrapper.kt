/*
 * Row model for the day picker: one specific date, or the single calendar entry.
 */
package cz.garrolix.androidtv.epg.select_day.wrapper

import org.joda.time.DateTime

sealed class SelectDayWrapper {

    data class Day(val data: DateTime) : SelectDayWrapper()

    object Calendar : SelectDayWrapper()

}
