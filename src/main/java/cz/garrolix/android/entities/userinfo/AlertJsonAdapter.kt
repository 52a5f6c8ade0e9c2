/*
 * Converts Alert to and from a JSON object with Moshi, reading the buttons array through a list
 * adapter that handles each element as an AlertButton. id, label and message accept null; buttons
 * may be absent but not null. mask0 records which of the four properties appeared and decides
 * between a direct constructor call and the reflective defaults constructor, which gives an absent
 * buttons its empty-list default.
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
public class AlertJsonAdapter(moshi: Moshi) : JsonAdapter<Alert>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "message", "buttons")

  /**
   * Uses the boxed Long type, so "id": null is accepted.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

  /**
   * Built from a parameterized List of AlertButton, so each element goes through whatever adapter
   * this Moshi instance holds for AlertButton.
   */
  private val listOfAlertButtonAdapter: JsonAdapter<List<AlertButton>> = moshi.adapter(Types.newParameterizedType(List::class.java, AlertButton::class.java), emptySet(), "buttons")

  @Volatile
  private var constructorRef: Constructor<Alert>? = null

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Alert").append(')') }

  public override fun fromJson(reader: JsonReader): Alert {
    var id: Long? = null
    var label: String? = null
    var message: String? = null
    var buttons: List<AlertButton>? = null
    // Bits 0 to 3 stand for id, label, message and buttons.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // "buttons": null throws here, while a missing buttons is left to its default.
          buttons = listOfAlertButtonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttons", "buttons", reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared. Bit 3 is cleared only after a non-null buttons
    // was read, so the cast below holds in this branch.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Alert(
          id = id,
          label = label,
          message = message,
          buttons = buttons as List<AlertButton>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Alert> = this.constructorRef ?: Alert::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // When buttons was absent it is passed as null, but bit 3 is still set, so the constructor
      // uses emptyList instead. For example, {"id": 5} leaves 0xfffffffe, and label, message and
      // buttons take their defaults.
      return localConstructor.newInstance(
          id,
          label,
          message,
          buttons,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Alert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("buttons")
    // Writes the list through the same element adapter used for reading.
    listOfAlertButtonAdapter.toJson(writer, value_.buttons)
    writer.endObject()
  }
}
