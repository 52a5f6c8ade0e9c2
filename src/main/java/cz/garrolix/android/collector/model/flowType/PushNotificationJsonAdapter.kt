/*
 * Converts PushNotification to and from JSON with Moshi's streaming reader and writer. The options
 * table fixes the index each known key gets from selectName. fromJson gathers values into nullable
 * locals before building the object, so it can tell a missing key from an explicit null. Unknown
 * keys are skipped, and a null or missing required key throws an error naming both the Kotlin
 * property and the JSON key.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PushNotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushNotification>() {
    /**
     * The order of these keys defines the indices 0 to 3 matched in fromJson, so reordering them
     * means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notification_id",
        "campaign_id", "target_type", "source")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "notificationId")

    /**
     * Uses the boxed Int type so that campaign_id can be read and written as JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "campaignId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "targetType")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PushNotification").append(')')
    }

    override fun fromJson(reader: JsonReader): PushNotification {
        // Null here means the key has not been seen yet; required fields are checked after the
        // loop.
        var notificationId: Int? = null
        var campaignId: Int? = null
        var targetType: String? = null
        var source: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    notificationId = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("notificationId", "notification_id", reader)
                }
                // There is no null check here, so a null campaign_id and an absent one both end up
                // as null.
                1 -> campaignId = nullableIntAdapter.fromJson(reader)
                2 -> {
                    targetType = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("targetType", "target_type", reader)
                }
                3 -> {
                    source = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("source", "source", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys are validated only after the whole object is read, so the order of keys in
        // the input does not matter.
        reader.endObject()
        return PushNotification(
            notificationId = notificationId ?: throw
                    Util.missingProperty("notificationId", "notification_id", reader),
            campaignId = campaignId,
            targetType = targetType ?: throw
                    Util.missingProperty("targetType", "target_type", reader),
            source = source ?: throw
                    Util.missingProperty("source", "source", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notification_id")
        intAdapter.toJson(writer, value.notificationId)
        writer.name("campaign_id")
        nullableIntAdapter.toJson(writer, value.campaignId)
        writer.name("target_type")
        stringAdapter.toJson(writer, value.targetType)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.endObject()
    }
}
