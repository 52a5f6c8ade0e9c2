/*
 * Builds one shared Moshi with adapters for booleans, enums with a fallback, Joda DateTime and
 * DateTimeZone, and uses it to turn JSON text into model objects and back. parse either reads the
 * whole text as the model or first walks the top-level object to the value under one key. It turns
 * a null result into JsonDataException, so callers get a non-null value or an exception.
 * DateTimeAdapter accepts unix seconds or several string layouts and writes ISO text.
 */
package cz.garrolix.android.entities.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import cz.garrolix.android.entities.adapter.moshi.AsBooleanAdapter
import cz.garrolix.android.entities.adapter.moshi.FallbackEnumJsonAdapterFactory
import javax.inject.Inject
import javax.inject.Singleton
import okio.Buffer
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * The one JSON (de)serializer of the API layers. Model classes are read by their generated adapters
 * (@JsonClass(generateAdapter = true) + <Name>JsonAdapter beside them); this adds the shared adapters they use.
 */
@Singleton
class MoshiParser @Inject constructor() {

    /**
     * Adapters added here are consulted before Moshi's built-in ones.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(AsBooleanAdapter())
        .add(FallbackEnumJsonAdapterFactory())
        .add(DateTimeAdapter())
        .add(DateTimeZoneAdapter())
        .build()

    /**
     * Reads [json] as [modelClass]. With [jsonKey], only the value under that key of the top-level object is read
     * (e.g. "event" of an epg-event answer). A plain String is returned as it is.
     */
    fun <T> parse(json: String, modelClass: Class<T>, jsonKey: String? = null): T {
        // This check comes before any adapter lookup, so a String result is the raw text itself,
        // not a parsed JSON string.
        if (modelClass == String::class.java) {
            @Suppress("UNCHECKED_CAST")
            return json as T
        }
        val adapter = moshi.adapter(modelClass)
        val value = if (jsonKey == null) {
            adapter.fromJson(json)
        } else {
            val reader = JsonReader.of(Buffer().writeUtf8(json))
            reader.beginObject()
            var found: T? = null
            var hasKey = false
            while (reader.hasNext()) {
                // Keys other than jsonKey are skipped whole; a repeated key is read again and the
                // last value wins.
                if (reader.nextName() == jsonKey) {
                    found = adapter.fromJson(reader)
                    hasKey = true
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()
            // hasKey separates an absent key, reported here, from a key whose value is JSON null,
            // which reaches the null check below.
            if (!hasKey) throw JsonDataException("Missing key \"$jsonKey\"")
            found
        }
        return value ?: throw JsonDataException("Null ${modelClass.simpleName} in the response")
    }

    /**
     * Writes [model] as JSON.
     */
    fun <T> parse(model: T, modelClass: Class<T>): String = moshi.adapter(modelClass).toJson(model)

    /**
     * API times: unix seconds (number) or a date-time string, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or ISO 8601.
     */
    class DateTimeAdapter {
        private val plainFormats = listOf(
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"),
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"),
            DateTimeFormat.forPattern("yyyy-MM-dd")
        )

        @FromJson
        fun fromJson(reader: JsonReader): DateTime? =
            when (reader.peek()) {
                JsonReader.Token.NULL -> reader.nextNull()
                // Numbers are unix seconds: 60 becomes DateTime(60000), 60000 ms after the epoch,
                // in the default zone.
                JsonReader.Token.NUMBER -> DateTime(reader.nextLong() * 1000)
                else -> parseString(reader.nextString())
            }

        private fun parseString(value: String): DateTime? {
            if (value.isBlank()) return null
            // An all-digit string is also taken as seconds, so "60" gives the same result as the
            // number 60.
            value.toLongOrNull()?.let { return DateTime(it * 1000) }
            // Patterns are tried in order, the first full match returns from parseString and
            // failures are swallowed; the results are in the default time zone.
            plainFormats.forEach { format ->
                runCatching { return format.parseDateTime(value) }
            }
            // The last resort is ISO 8601, keeping the offset written in the text; if this fails
            // too, its exception reaches the caller.
            return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(value)
        }

        @ToJson
        fun toJson(writer: JsonWriter, value: DateTime?) {
            // DateTime.toString writes ISO 8601, which the ISO branch of parseString reads back.
            writer.value(value?.toString())
        }
    }

    /**
     * Time zones by id, e.g. "Europe/Prague".
     */
    class DateTimeZoneAdapter {
        @FromJson
        fun fromJson(value: String): DateTimeZone = DateTimeZone.forID(value)

        @ToJson
        fun toJson(value: DateTimeZone): String = value.id
    }
}
