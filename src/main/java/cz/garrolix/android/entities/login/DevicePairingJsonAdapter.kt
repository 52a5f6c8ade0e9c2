/*
 * Reads and writes DevicePairing as an object with deviceId and password strings. Both fields are
 * required and have no defaults, so fromJson needs no mask and no reflective constructor. It
 * collects the two values, skips unknown keys, and calls the constructor directly once the object
 * ends. toJson writes both keys in the same order.
 */
package cz.garrolix.android.entities.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class DevicePairingJsonAdapter(moshi: Moshi) : JsonAdapter<DevicePairing>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "password")

  /**
   * One String adapter serves both fields; null values are rejected by the checks in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DevicePairing").append(')') }

  public override fun fromJson(reader: JsonReader): DevicePairing {
    var deviceId: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null deviceId throws unexpectedNull while reading. A missing key is reported as
        // missingProperty only after endObject, when the object is built below.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // deviceId is checked before password, so if both are missing the error names deviceId.
    return DevicePairing(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DevicePairing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
