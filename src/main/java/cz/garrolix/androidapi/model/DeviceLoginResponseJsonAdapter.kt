/*
 * Maps DeviceLoginResponse to and from JSON, where the Kotlin property token is carried under the
 * key "PHPSESSID". fromJson reads that one string, skips every other key and fails if the value is
 * missing or null. toJson writes the property back under the same JSON name, so a round trip keeps
 * the wire format.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.StreamQuality
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.entities.vod.VodCategoryGroup
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class DeviceLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceLoginResponse>() {
  /**
   * The only recognised key is the JSON name "PHPSESSID", not the property name token.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PHPSESSID")

  /**
   * The last argument only labels the adapter for error messages; it does not choose the JSON key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DeviceLoginResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DeviceLoginResponse {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both Util error helpers receive the property name and the JSON name, so a failure names
        // both "token" and "PHPSESSID".
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "PHPSESSID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "PHPSESSID" key throws here after the object has been fully read.
    return DeviceLoginResponse(
        token = token ?: throw Util.missingProperty("token", "PHPSESSID", reader)
    )
  }

  /**
   * Null input is rejected; wrap with nullSafe() to write JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: DeviceLoginResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written under the JSON name so that output matches what fromJson expects.
    writer.name("PHPSESSID")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
