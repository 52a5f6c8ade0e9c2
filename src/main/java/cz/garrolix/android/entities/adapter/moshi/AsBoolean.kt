/*
 * Lenient Boolean decoding for API fields sent in several shapes; the branch is chosen by the type
 * of the reader's next token.
 */
package cz.garrolix.android.entities.adapter.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Marks a Boolean the API sends as a number (0/1), a string ("0"/"1"/"true"/"false") or a JSON boolean.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class AsBoolean

/**
 * Reads and writes [AsBoolean] values; written back as 0/1.
 */
class AsBooleanAdapter {

    @FromJson
    @AsBoolean
    fun fromJson(reader: JsonReader): Boolean =
        when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            // Any nonzero number is true, for example 2 or 0.5; only 0 gives false.
            JsonReader.Token.NUMBER -> reader.nextDouble() != 0.0
            // Trimmed, and case-insensitive for "true"; anything else, such as "yes" or "0", is
            // false.
            JsonReader.Token.STRING -> reader.nextString().trim().let { it == "1" || it.equals("true", ignoreCase = true) }
            // Null is consumed and read as false, never as null.
            JsonReader.Token.NULL -> reader.nextNull<Any>().let { false }
            else -> throw com.squareup.moshi.JsonDataException("Expected a boolean at ${reader.path}")
        }

    @ToJson
    fun toJson(writer: JsonWriter, @AsBoolean value: Boolean) {
        writer.value(if (value) 1 else 0)
    }
}
