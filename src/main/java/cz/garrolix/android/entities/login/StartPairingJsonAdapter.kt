/*
 * Converts a pairing-start JSON object to StartPairing and back, with deviceId, password, pin and
 * url as strings and validUntil as a Joda DateTime. Reading collects each known field into a
 * local, skips unknown names and builds the object only after the closing brace, so the order of
 * fields in the JSON does not matter. None of the five fields has a default, so every one must be
 * present with a non-null value. Writing emits the five names in a fixed order through the same
 * two delegate adapters.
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
import org.joda.time.DateTime

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class StartPairingJsonAdapter(moshi: Moshi) : JsonAdapter<StartPairing>() {
  /**
   * The indexes of these names are the when branches in fromJson, 0 for deviceId through 4 for
   * validUntil; reordering the names without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "password", "pin", "url", "validUntil")

  /**
   * One String adapter serves all four string fields, although it is requested under the name
   * deviceId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "validUntil")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("StartPairing").append(')') }

  public override fun fromJson(reader: JsonReader): StartPairing {
    var deviceId: String? = null
    var password: String? = null
    var pin: String? = null
    var url: String? = null
    var validUntil: DateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once with unexpectedNull naming the field; a repeated key
        // overwrites the earlier value.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
        2 -> pin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pin", "pin", reader)
        3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // Whatever the DateTime adapter returns is checked here; when this adapter comes from
        // MoshiParser's Moshi, a blank string also yields null from its DateTimeAdapter and so
        // throws.
        4 -> validUntil = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validUntil", "validUntil", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that is still null here was absent from the object, and missingProperty is thrown
    // for the first such field in parameter order.
    return StartPairing(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        pin = pin ?: throw Util.missingProperty("pin", "pin", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        validUntil = validUntil ?: throw Util.missingProperty("validUntil", "validUntil", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StartPairing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("pin")
    stringAdapter.toJson(writer, value_.pin)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("validUntil")
    dateTimeAdapter.toJson(writer, value_.validUntil)
    writer.endObject()
  }
}
