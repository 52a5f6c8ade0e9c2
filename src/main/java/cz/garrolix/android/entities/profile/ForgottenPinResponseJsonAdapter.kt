/*
 * Converts ForgottenPinResponse to and from JSON with the keys method, title, message, email and
 * pin, all optional and all nullable. fromJson records in mask0 which keys appeared. It builds the
 * object directly when all five did, and otherwise through a cached default-arguments constructor
 * so missing keys take their defaults. toJson writes the five keys in the same order.
 */
package cz.garrolix.android.entities.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ForgottenPinResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ForgottenPinResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("method", "title", "message", "email", "pin")

  /**
   * One nullable String adapter serves all five keys, so none of them fails on JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "method")

  /**
   * Set by the first response that lacks a key; later ones reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<ForgottenPinResponse>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ForgottenPinResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ForgottenPinResponse {
    var method: String? = null
    var title: String? = null
    var message: String? = null
    var email: String? = null
    var pin: String? = null
    // Bits 0–4 match the option indexes. Bit 0 is tracked too, because no key here is required.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          method = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pin = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means bits 0–4 are all cleared. A body {"method": "email", "message": "m"} leaves
    // bits 1, 3 and 4 set (mask 0xfffffffa). The reflective branch then runs, and title, email and
    // pin get their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ForgottenPinResponse(
          method = method,
          title = title,
          message = message,
          email = email,
          pin = pin
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ForgottenPinResponse> = this.constructorRef ?: ForgottenPinResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the five read values, mask0, and null for the marker. No presence check is needed
      // because every parameter has a default.
      return localConstructor.newInstance(
          method,
          title,
          message,
          email,
          pin,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * With every field null and a writer that drops nulls, the output is {}. Reading that back
   * yields the same all-null object through the reflective branch.
   */
  public override fun toJson(writer: JsonWriter, value_: ForgottenPinResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    nullableStringAdapter.toJson(writer, value_.method)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("pin")
    nullableStringAdapter.toJson(writer, value_.pin)
    writer.endObject()
  }
}
