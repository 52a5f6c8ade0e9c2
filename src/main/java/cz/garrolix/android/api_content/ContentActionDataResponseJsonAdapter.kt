/*
 * Reads and writes the outer action response object, whose only known key is "data"; the value
 * under it goes through whatever adapter Moshi holds for ContentActionResponse. Reading matches
 * each key against a prebuilt Options table and skips keys it does not know, so extra top-level
 * fields are ignored rather than failing.
 */
package cz.garrolix.android.api_content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for ContentActionDataResponse; fields absent from the JSON stay null.
 */
class ContentActionDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentActionDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableContentActionResponseAdapter: JsonAdapter<ContentActionResponse?> = moshi.adapter(
        ContentActionResponse::class.java,
        emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): ContentActionDataResponse {
        var data_: ContentActionResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "data" appears twice the later value wins; an explicit null stays null, the
                // same as a missing key.
                0 -> data_ = nullableContentActionResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentActionDataResponse(
            data = data_
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentActionDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // With a writer that does not serialize nulls, a null data drops the "data" key entirely.
        nullableContentActionResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ContentActionDataResponse")
            append(')')
        }
}
