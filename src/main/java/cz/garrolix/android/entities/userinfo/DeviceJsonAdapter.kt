/*
 * Converts Device to and from a JSON object with Moshi. It keeps no mask and no reflective
 * constructor: fromJson always calls the Device constructor with id, label and tokens, so an
 * absent label or tokens arrives as null. id is required and must be a non-null number.
 */
package cz.garrolix.android.entities.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "tokens")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

  /**
   * A nullable list adapter, so "tokens": null is kept as null rather than failing; each element
   * goes through the Moshi adapter for DeviceToken.
   */
  private val nullableListOfDeviceTokenAdapter: JsonAdapter<List<DeviceToken>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DeviceToken::class.java), emptySet(), "tokens")

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Device").append(')') }

  public override fun fromJson(reader: JsonReader): Device {
    var id: Long? = null
    var label: String? = null
    var tokens: List<DeviceToken>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id fails at once; a missing id fails at the constructor call below.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> label = nullableStringAdapter.fromJson(reader)
        // A repeated name overwrites the earlier value.
        2 -> tokens = nullableListOfDeviceTokenAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so the missing-id check has seen every name in the object before it
    // fails.
    return Device(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label,
        tokens = tokens
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Device?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    // tokens is written even when null; the writer's serializeNulls setting decides whether it
    // appears.
    writer.name("tokens")
    nullableListOfDeviceTokenAdapter.toJson(writer, value_.tokens)
    writer.endObject()
  }
}
