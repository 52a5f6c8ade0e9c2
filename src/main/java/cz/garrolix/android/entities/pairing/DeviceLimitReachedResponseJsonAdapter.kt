/*
 * Converts DeviceLimitReachedResponse to and from a JSON object with six keys, giving each value
 * type its own nullable delegate adapter built once in the constructor. Reading sets every field
 * to null, assigns matched keys through the index that selectName returns and discards unknown
 * ones. Writing visits all six names in declaration order.
 */
package cz.garrolix.android.entities.pairing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "DEPRECATION")
class DeviceLimitReachedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeviceLimitReachedResponse>() {
  /**
   * Indexes 0 to 5 here drive the when branches in fromJson, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "errorMsg", "deviceId",
      "deviceType", "buttons", "devices")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  /**
   * javaObjectType requests the boxed java.lang.Long, so a JSON null maps to a null deviceId
   * instead of failing as a primitive.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "deviceId")

  /**
   * Types.newParameterizedType builds the List<Button> type, so Moshi supplies a list adapter that
   * converts each element with Button's own adapter.
   */
  private val nullableListOfButtonAdapter: JsonAdapter<List<Button>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java), emptySet(),
      "buttons")

  private val nullableListOfDeviceAdapter: JsonAdapter<List<Device>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Device::class.java), emptySet(),
      "devices")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter").append('(').append("DeviceLimitReachedResponse").append(')') }

  override fun fromJson(reader: JsonReader): DeviceLimitReachedResponse {
    var error: String? = null
    var errorMsg: String? = null
    var deviceId: Long? = null
    var deviceType: String? = null
    var buttons: List<Button>? = null
    var devices: List<Device>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> error = nullableStringAdapter.fromJson(reader)
        1 -> errorMsg = nullableStringAdapter.fromJson(reader)
        2 -> deviceId = nullableLongAdapter.fromJson(reader)
        3 -> deviceType = nullableStringAdapter.fromJson(reader)
        // A missing key leaves the list null, while an empty JSON array gives an empty list.
        4 -> buttons = nullableListOfButtonAdapter.fromJson(reader)
        5 -> devices = nullableListOfDeviceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceLimitReachedResponse(
        error = error,
        errorMsg = errorMsg,
        deviceId = deviceId,
        deviceType = deviceType,
        buttons = buttons,
        devices = devices
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceLimitReachedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("errorMsg")
    nullableStringAdapter.toJson(writer, value_.errorMsg)
    // Null field values go through the same writer, so whether they appear as JSON null depends on
    // the writer's serializeNulls setting.
    writer.name("deviceId")
    nullableLongAdapter.toJson(writer, value_.deviceId)
    writer.name("deviceType")
    nullableStringAdapter.toJson(writer, value_.deviceType)
    writer.name("buttons")
    nullableListOfButtonAdapter.toJson(writer, value_.buttons)
    writer.name("devices")
    nullableListOfDeviceAdapter.toJson(writer, value_.devices)
    writer.endObject()
  }
}
