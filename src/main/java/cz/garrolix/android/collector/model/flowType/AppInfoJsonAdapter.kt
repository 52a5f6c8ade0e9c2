/*
 * Maps AppInfo to snake_case JSON and back. The five string fields are nullable and share one
 * String? adapter; bt_remote_pairing is the one required field, so reading fails when it is
 * missing or null. Keys outside the six are skipped, and toJson writes all six every time.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class AppInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppInfo>() {
  /**
   * Options keep the JSON spellings, and their order sets the branch numbers 0 to 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_version", "os_version", "model", "device_id", "flavor", "bt_remote_pairing")

  /**
   * One adapter serves app_version, os_version, model, device_id and flavor.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appVersion")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "btRemotePairing")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("AppInfo").append(')') }

  public override fun fromJson(reader: JsonReader): AppInfo {
    var appVersion: String? = null
    var osVersion: String? = null
    var model: String? = null
    var deviceId: String? = null
    var flavor: String? = null
    // Boxed so that null means the key has not been seen yet; a primitive could not tell a missing
    // key from false.
    var btRemotePairing: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> appVersion = nullableStringAdapter.fromJson(reader)
        1 -> osVersion = nullableStringAdapter.fromJson(reader)
        2 -> model = nullableStringAdapter.fromJson(reader)
        3 -> deviceId = nullableStringAdapter.fromJson(reader)
        4 -> flavor = nullableStringAdapter.fromJson(reader)
        // A JSON null here throws with both the Kotlin and the JSON name; false is a valid value.
        5 -> btRemotePairing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("btRemotePairing", "bt_remote_pairing", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // String keys that never appeared end up null in the result.
    return AppInfo(
        appVersion = appVersion,
        osVersion = osVersion,
        model = model,
        deviceId = deviceId,
        flavor = flavor,
        btRemotePairing = btRemotePairing ?: throw Util.missingProperty("btRemotePairing", "bt_remote_pairing", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_version")
    nullableStringAdapter.toJson(writer, value_.appVersion)
    writer.name("os_version")
    nullableStringAdapter.toJson(writer, value_.osVersion)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value_.model)
    writer.name("device_id")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("flavor")
    nullableStringAdapter.toJson(writer, value_.flavor)
    writer.name("bt_remote_pairing")
    // Always written as true or false, never null.
    booleanAdapter.toJson(writer, value_.btRemotePairing)
    writer.endObject()
  }
}
