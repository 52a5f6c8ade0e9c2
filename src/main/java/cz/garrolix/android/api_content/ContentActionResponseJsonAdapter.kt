/*
 * Maps the inner "data" object of an action response to ContentActionResponse and back, handling
 * only the doAction key. The ContentDoAction value is parsed and written by the adapter Moshi
 * supplies for that type, fetched once when this adapter is built. Any other key is skipped
 * together with its whole value, nested objects included.
 */
package cz.garrolix.android.api_content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import cz.garrolix.android.entities.content.ContentDoAction

/**
 * Moshi adapter for ContentActionResponse; fields absent from the JSON stay null.
 */
class ContentActionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentActionResponse>() {
    /**
     * Option index 0 is the 0 branch in fromJson; a new key needs both an entry here and a
     * matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("doAction")

    private val nullableContentDoActionAdapter: JsonAdapter<ContentDoAction?> = moshi.adapter(
        ContentDoAction::class.java,
        emptySet(), "doAction"
    )

    override fun fromJson(reader: JsonReader): ContentActionResponse {
        var doAction_: ContentDoAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> doAction_ = nullableContentDoActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentActionResponse(
            doAction = doAction_
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentActionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("doAction")
        nullableContentDoActionAdapter.toJson(writer, value_.doAction)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ContentActionResponse")
            append(')')
        }
}
