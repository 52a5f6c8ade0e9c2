/*
 * Converts AlertButton to and from a JSON object with Moshi. fromJson reads label, actionUrl,
 * qrCodeUrl and text through one nullable string adapter, skips other names, and clears a bit of
 * mask0 for each property it sees. After the object closes, the mask picks the direct constructor
 * call when all four appeared and the reflective defaults constructor otherwise. toJson writes all
 * four names in order.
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
public class AlertButtonJsonAdapter(moshi: Moshi) : JsonAdapter<AlertButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "actionUrl", "qrCodeUrl", "text")

  /**
   * Shared by all four properties; each JSON value may be a string or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

  @Volatile
  private var constructorRef: Constructor<AlertButton>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AlertButton").append(')') }

  public override fun fromJson(reader: JsonReader): AlertButton {
    var label: String? = null
    var actionUrl: String? = null
    var qrCodeUrl: String? = null
    var text: String? = null
    // Bits 0 to 3 follow the constructor order: label, actionUrl, qrCodeUrl, text.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          actionUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          qrCodeUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          text = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping keeps the reader aligned, so known names that come later are still read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with the low four bits cleared. An object with only label and text leaves
    // bits 1 and 2 set (0xfffffff6), so actionUrl and qrCodeUrl take their null defaults through
    // the reflective call.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlertButton(
          label = label,
          actionUrl = actionUrl,
          qrCodeUrl = qrCodeUrl,
          text = text
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AlertButton> = this.constructorRef ?: AlertButton::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Int mask and the null marker follow the four values, matching the parameter list
      // looked up just above.
      return localConstructor.newInstance(
          label,
          actionUrl,
          qrCodeUrl,
          text,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AlertButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties are handed to the writer as null; its serializeNulls setting decides whether
    // they appear.
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("actionUrl")
    nullableStringAdapter.toJson(writer, value_.actionUrl)
    writer.name("qrCodeUrl")
    nullableStringAdapter.toJson(writer, value_.qrCodeUrl)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
