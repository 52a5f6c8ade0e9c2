/*
 * Turns ISO date-time text into a Joda DateTime that keeps the sender's offset.
 */
package cz.garrolix.android.common.time

import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/**
 * Parses ISO 8601 date-times (e.g. 2024-05-01T20:15:00.000+02:00) as sent in VAST extensions;
 * null or unparsable input gives null.
 */
class DateTimeParser @Inject constructor() {
    /**
     * withOffsetParsed keeps the offset found in the text as the result's zone, so +02:00 stays
     * +02:00 instead of being converted to the default zone.
     */
    private val formatter = ISODateTimeFormat.dateTimeParser().withOffsetParsed()

    fun parse(value: String?): DateTime? {
        if (value.isNullOrBlank()) return null
        // Malformed text makes parseDateTime throw; runCatching turns that into null.
        return runCatching { formatter.parseDateTime(value.trim()) }.getOrNull()
    }
}
