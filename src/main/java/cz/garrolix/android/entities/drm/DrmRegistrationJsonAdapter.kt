/*
 * Converts a DrmRegistration to and from a JSON object with "type" and "info". The JSON key "info"
 * maps to the property registrationInfo in both directions. fromJson clears one bit of mask0 per
 * key read. With both keys present it calls the constructor directly; otherwise it uses the Kotlin
 * defaults constructor, so a missing "info" becomes a fresh Info(). toJson always writes both
 * keys. The reflective constructor is cached in constructorRef.
 */
package cz.garrolix.android.entities.drm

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
public class DrmRegistrationJsonAdapter(moshi: Moshi) : JsonAdapter<DrmRegistration>() {
  /**
   * selectName returns 0 for type, 1 for info and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "info")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * The nested Info object is read and written through the adapter Moshi supplies for
   * DrmRegistration.Info.
   */
  private val infoAdapter: JsonAdapter<DrmRegistration.Info> = moshi.adapter(DrmRegistration.Info::class.java, emptySet(), "registrationInfo")

  @Volatile
  private var constructorRef: Constructor<DrmRegistration>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DrmRegistration").append(')') }

  public override fun fromJson(reader: JsonReader): DrmRegistration {
    var type: String? = null
    var registrationInfo: DrmRegistration.Info? = null
    // Bit 0 is type and bit 1 is registrationInfo. A set bit at the end means that parameter takes
    // its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // registrationInfo is not nullable. An explicit `"info": null` throws a
          // JsonDataException naming registrationInfo and info, while an absent key falls back to
          // Info().
          registrationInfo = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registrationInfo", "info", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both keys were read. The cast cannot fail, since bit 1 is cleared
    // only after a non-null Info. Example: `{"type":"x"}` gives mask0 0xfffffffe, and the
    // reflective path builds the default Info().
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DrmRegistration(
          type = type,
          registrationInfo = registrationInfo as DrmRegistration.Info
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DrmRegistration> = this.constructorRef ?: DrmRegistration::class.java.getDeclaredConstructor(String::class.java, DrmRegistration.Info::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          type,
          registrationInfo,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DrmRegistration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    // Writes under the JSON name "info" rather than the property name, so the output keys match
    // what fromJson reads.
    writer.name("info")
    infoAdapter.toJson(writer, value_.registrationInfo)
    writer.endObject()
  }
}
