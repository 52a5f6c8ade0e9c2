/*
 * Decodes the outer envelope of content query responses, {"data": {...}}, into
 * ContentDataResponse, which the search extension properties then read through. Keys other than
 * "data" are skipped value and all, and the inner object is handed to Moshi's ContentResponse
 * adapter, which fills whichever root fields are present.
 */
package cz.garrolix.android.api_content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for ContentDataResponse; fields absent from the JSON stay null.
 */
class ContentDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableContentResponseAdapter: JsonAdapter<ContentResponse?> = moshi.adapter(
        ContentResponse::class.java,
        emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): ContentDataResponse {
        var data_: ContentResponse? = null
        reader.beginObject()
        // Example: {"data":{...},"extensions":{}} gives index 0 for "data" and -1 for
        // "extensions", so only data is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data_ = nullableContentResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentDataResponse(
            data = data_
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // The "data" key is emitted even for a null value, and it survives only if the writer
        // serializes nulls.
        nullableContentResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ContentDataResponse")
            append(')')
        }
}
