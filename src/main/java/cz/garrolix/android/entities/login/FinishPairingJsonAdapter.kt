/*
 * Converts FinishPairing to and from a JSON object with required deviceId and password strings and
 * an optional userLogin. Only userLogin has a default, so its mask bit decides how the object is
 * built. If userLogin was present, the constructor is called directly; if it was absent, the
 * defaults constructor is found by reflection and cached in constructorRef. Required fields are
 * checked for null when read and for absence after the object ends.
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
public class FinishPairingJsonAdapter(moshi: Moshi) : JsonAdapter<FinishPairing>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "password", "userLogin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userLogin")

  /**
   * Filled on first use. Volatile makes the cached constructor visible across threads, and
   * concurrent first calls only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FinishPairing>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FinishPairing").append(')') }

  public override fun fromJson(reader: JsonReader): FinishPairing {
    var deviceId: String? = null
    var password: String? = null
    var userLogin: String? = null
    // Only bit 2 (userLogin, the third parameter) is ever cleared; bits 0 and 1 stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"deviceId":null} throws here rather than being treated as missing.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
        2 -> {
          // {"userLogin":null} clears bit 2 and stores the same null the default would give.
          userLogin = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"deviceId":"d","password":"p"} leaves the mask at -1, so the reflective branch
    // runs and userLogin gets its default. Adding "userLogin":"u" gives 0xfffffffb and the direct
    // call.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FinishPairing(
          deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
          password = password ?: throw Util.missingProperty("password", "password", reader),
          userLogin = userLogin
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FinishPairing> = this.constructorRef ?: FinishPairing::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the lookup: three Strings, the mask, then null for the marker.
      return localConstructor.newInstance(
          deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
          password ?: throw Util.missingProperty("password", "password", reader),
          userLogin,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FinishPairing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    // Whether a null userLogin is emitted depends on the writer's serializeNulls setting.
    writer.name("userLogin")
    nullableStringAdapter.toJson(writer, value_.userLogin)
    writer.endObject()
  }
}
