/*
 * Converts DeviceToken to and from a JSON object with Moshi. token and type are both required
 * strings. fromJson fails on an explicit null for either one and, after the object ends, on either
 * one being absent. Other names are skipped.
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
public class DeviceTokenJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "type")

  /**
   * One non-null string adapter serves both token and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DeviceToken").append(')') }

  public override fun fromJson(reader: JsonReader): DeviceToken {
    var token: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        // A second type entry replaces the first; duplicates are not checked.
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // token is checked before type, so an object that lacks both reports token.
    return DeviceToken(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("type")
    // The output order is token then type, whatever the input order was.
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
