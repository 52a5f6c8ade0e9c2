/*
 * Formats EPG day labels from Joda-Time dates and translated strings. getEpgSelectDayText chooses
 * a relative word, a weekday name or a numeric date by comparing start-of-day instants.
 * getEpgSelectDateText joins an uppercased two-letter weekday with a short day.month form. Both
 * take weekday names from getWeekOfDay.
 */
package cz.garrolix.androidtv.util;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.translations.Translation;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class ProgramUtil {

    /**
     * Maps the Joda day of week (Monday 1 through Sunday 7) to its full translated name, or to the
     * short name when shortcuts is true. The empty string below is reached only for a value
     * outside those seven cases.
     */
    private static String getWeekOfDay(StringProvider stringProvider, DateTime selectedDay, boolean shortcuts) {

        switch (selectedDay.getDayOfWeek()) {
            case DateTimeConstants.MONDAY:
                return shortcuts ? stringProvider.translate(Translation.MONDAY_SHORTCUT) : stringProvider.translate(Translation.MONDAY);
            case DateTimeConstants.TUESDAY:
                return shortcuts ? stringProvider.translate(Translation.TUESDAY_SHORTCUT) : stringProvider.translate(Translation.TUESDAY);
            case DateTimeConstants.WEDNESDAY:
                return shortcuts ? stringProvider.translate(Translation.WEDNESDAY_SHORTCUT) : stringProvider.translate(Translation.WEDNESDAY);
            case DateTimeConstants.THURSDAY:
                return shortcuts ? stringProvider.translate(Translation.THURSDAY_SHORTCUT) : stringProvider.translate(Translation.THURSDAY);
            case DateTimeConstants.FRIDAY:
                return shortcuts ? stringProvider.translate(Translation.FRIDAY_SHORTCUT) : stringProvider.translate(Translation.FRIDAY);
            case DateTimeConstants.SATURDAY:
                return shortcuts ? stringProvider.translate(Translation.SATURDAY_SHORTCUT) : stringProvider.translate(Translation.SATURDAY);
            case DateTimeConstants.SUNDAY:
                return shortcuts ? stringProvider.translate(Translation.SUNDAY_SHORTCUT) : stringProvider.translate(Translation.SUNDAY);
        }

        return "";
    }

    public static String getEpgSelectDayText(StringProvider stringProvider, DateTime today, DateTime selectedDay, boolean shortcuts) {

        // Dropping the time of day makes, for example, 23:50 and 00:10 on the same calendar day
        // compare as equal.
        DateTime todayWithoutTime = today.withTimeAtStartOfDay();
        DateTime selectedDayWithoutTime = selectedDay.withTimeAtStartOfDay();

        //check if in EPG itemOnTop is displayed item "Today", "Tomorrow", "Yesterday" or other day of week
        if (todayWithoutTime.getMillis() == selectedDayWithoutTime.getMillis()) {
            return stringProvider.translate(Translation.TODAY);
        }
        if (todayWithoutTime.plusDays(1).getMillis() == selectedDayWithoutTime.getMillis()) {
            return stringProvider.translate(Translation.TOMORROW);
        }
        if (todayWithoutTime.minusDays(1).getMillis() == selectedDayWithoutTime.getMillis()) {
            return stringProvider.translate(Translation.YESTERDAY);
        }
        // Only the day before yesterday gets a weekday name. With today a Wednesday, a Monday
        // gives its name, while a Sunday, or any day after tomorrow, falls through to the date.
        if (todayWithoutTime.minusDays(2).getMillis() == selectedDayWithoutTime.getMillis()) {
            return getWeekOfDay(stringProvider, selectedDay, shortcuts);
        }

        // The fallback prints the original selectedDay as a two-digit day and a two-digit month,
        // each followed by a dot.
        return selectedDay.toString("dd.MM.");
    }

    public static String getEpgSelectDateText(StringProvider stringProvider, DateTime selectedDay) {

        // The short name must have at least two characters, or substring throws. The date part
        // uses an unpadded day and month, unlike the dd.MM. fallback above.
        return getWeekOfDay(stringProvider, selectedDay, true).substring(0,2).toUpperCase() + ", " + selectedDay.toString("d.M.");
    }
}
