/*
 * Extension helpers for Joda-Time values: calendar tests on DateTime, localized and clock-style
 * text for Duration, and conversions from raw second or millisecond numbers to Instant and
 * Duration. The private printDaysHoursMinutes builds the text behind both printHoursMinutes
 * variants, which differ only in what they return when that text is empty.
 */
package cz.garrolix.android.common.extensions

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import kotlin.math.roundToLong
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Instant
import org.joda.time.format.PeriodFormatterBuilder

/**
 * Subtracts the millis, seconds and minutes of the hour, keeping the zone, so 10:37:12.345 becomes
 * 10:00:00.000.
 */
fun DateTime.hourFloor(): DateTime = this.minusMillis(this.millisOfSecond).minusSeconds(this.secondOfMinute)
    .minusMinutes(this.minuteOfHour)

fun DateTime.isEqualOrAfter(dateTime: DateTime): Boolean = this.isEqual(dateTime) || this.isAfter(dateTime)
fun DateTime.isEqualOrBefore(dateTime: DateTime): Boolean = this.isEqual(dateTime) || this.isBefore(dateTime)

/**
 * Both ends are inclusive, so a time exactly equal to start or end counts as inside.
 */
fun DateTime.isIn(start: DateTime, end: DateTime) = this.isEqualOrAfter(start) && this.isEqualOrBefore(end)
/**
 * The day is taken in the zone of now and is half-open, so the next midnight no longer counts as
 * today.
 */
fun DateTime.isToday(now: DateTime): Boolean {
    return this.isEqualOrAfter(now.withTimeAtStartOfDay())
            && this.isBefore(now.withTimeAtStartOfDay().plusDays(1))
}

/**
 * Returns null when the duration has no whole minute, for example 45 seconds.
 */
fun Duration.printHoursMinutesOrNull(stringProvider: StringProvider): String? {
    return printDaysHoursMinutes(stringProvider, false)
}

fun Duration.printHoursMinutesOrZero(stringProvider: StringProvider): String {
    return printDaysHoursMinutes(stringProvider, false) ?: "0"
}

/**
 * With includeDays false the hours are not capped, so 90061 seconds gives 25 hours and 1 minute.
 * Zero parts are skipped, and trim removes the trailing space left when minutes are zero.
 */
private fun Duration.printDaysHoursMinutes(stringProvider: StringProvider, includeDays: Boolean): String? {
    val seconds = this.standardSeconds
    val standardDays = if (includeDays) {
        seconds / 86400
    } else {
        0
    }
    val standardHours: Long = if (!includeDays) {
        seconds / 3600
    } else {
        seconds % 86400 / 3600
    }
    // Because 86400 is a multiple of 3600, this is the same as seconds % 3600 / 60.
    val standardMinutes = seconds % (86400) % 3600 / 60
    return buildString {
        if (standardDays > 0) {
            append(stringProvider.translate(Translation.DAY_SHORTCUT, standardDays.toInt()))
            append(" ")
        }
        if (standardHours > 0) {
            append(stringProvider.translate(Translation.HOUR_SHORTCUT, standardHours.toInt()))
            append(" ")
        }
        if (standardMinutes > 0) {
            append(stringProvider.translate(Translation.MINUTE_SHORTCUT, standardMinutes.toInt()))
        }
    }.let { if (it.isNotEmpty()) it.trim() else null }
}

fun Duration.print(printSeconds: Boolean = false): String {
    // The zero-printing and two-digit settings come after the day field, so they apply to hours,
    // minutes and seconds.
    val formatter = PeriodFormatterBuilder()
        .appendDays()
        .appendSuffix(".")
        .printZeroAlways()
        .minimumPrintedDigits(2)
        .appendHours()
        .appendSuffix(":")
        .appendMinutes()
        .apply {
            if (printSeconds) {
                appendSuffix(":").appendSeconds()
            }
        }
        .toFormatter()

    return formatter.print(this.toPeriod())
}

/**
 * Integer division drops the sub-second part instead of rounding it.
 */
val DateTime.seconds: Long get() = millis / 1000

/**
 * Adding 500 before dividing rounds half up for positive values: 1499 gives 1 and 1500 gives 2.
 */
fun Duration.toSecondsRounded(): Long = (millis + 500) / 1_000
fun Long.secondsToInstant() = Instant(this * 1_000)
fun Long.millisecondsToInstant() = Instant(this)
/**
 * toLong truncates, so 2.7 becomes 2. The Rounded variants give 3, but roundToLong throws on NaN.
 */
fun Double.secondsToInstant() = this.toLong().secondsToInstant()
fun Double.secondsToInstantRounded() = this.roundToLong().secondsToInstant()
fun Double.millisecondsToInstant() = this.toLong().millisecondsToInstant()

fun Long.secondsToDuration() = Duration.standardSeconds(this)
fun Long.millisecondsToDuration() = Duration.millis(this)
fun Double.secondsToDuration() = this.toLong().secondsToDuration()
fun Double.secondsToDurationRounded() = this.roundToLong().secondsToDuration()
fun Double.millisecondsToDuration() = this.toLong().millisecondsToDuration()

// aliases of the duration conversions
fun Double.secondsToPositionRelative() = this.toLong().secondsToDuration()
fun Double.secondsToPositionRelativeRounded() = this.roundToLong().secondsToDuration()
fun Double.millisecondsToPositionRelative() = this.toLong().millisecondsToDuration()

/**
 * toInt keeps only the low 32 bits, so only durations up to about 24.8 days come through
 * unchanged.
 */
val Duration.millisInt: Int get() = this.millis.toInt()
