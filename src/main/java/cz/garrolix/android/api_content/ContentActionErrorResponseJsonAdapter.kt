/*
 * Reads and writes ContentActionErrorResponse as JSON for Moshi. fromJson walks a single object,
 * keeps the message field and skips every other name together with its value; toJson writes an
 * object with only the message field.
 */
package cz.garrolix.android.api_content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContentActionErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentActionErrorResponse>() {
    /**
     * The options map the name message to index 0, so selectName can match it without decoding the
     * name, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "message"
    )

    override fun fromJson(reader: JsonReader): ContentActionErrorResponse {
        // When message is absent the result holds null; when it appears more than once the last
        // value read wins.
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    message = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentActionErrorResponse(
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentActionErrorResponse?) {
        if (value_ == null) {
            // A null value is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ContentActionErrorResponse")
            append(')')
        }
}
