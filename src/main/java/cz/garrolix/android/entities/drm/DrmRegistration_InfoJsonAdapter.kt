/*
 * Converts the JSON object with keys deviceId and licenseUrl to and from DrmRegistration.Info,
 * where licenseUrl fills the property license. fromJson streams the object key by key, keeps each
 * value in a local and records in an int bitmask which keys it saw. After endObject, that mask
 * chooses between the plain constructor and the Kotlin defaults constructor, which is looked up by
 * reflection once and then kept in constructorRef. toJson writes both keys back in the fixed order
 * deviceId, then licenseUrl.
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
public class DrmRegistration_InfoJsonAdapter(moshi: Moshi) : JsonAdapter<DrmRegistration.Info>() {
  /**
   * A key's position in this list is what selectName returns below: 0 for deviceId, 1 for
   * licenseUrl, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "licenseUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceId")

  /**
   * Non-null adapter, so an explicit null under licenseUrl ends parsing with unexpectedNull
   * instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "license")

  @Volatile
  private var constructorRef: Constructor<DrmRegistration.Info>? = null

  /**
   * Capacity 42 is the exact length of the resulting text (21 + 20 + 1 characters), so the builder
   * never grows.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DrmRegistration.Info").append(')') }

  public override fun fromJson(reader: JsonReader): DrmRegistration.Info {
    var deviceId: String? = null
    var license: String? = null
    // Starts with every bit set; bit 0 is cleared when deviceId is read and bit 1 when licenseUrl
    // is read, and any bit still set later tells the defaults constructor to use that parameter's
    // declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An absent licenseUrl is allowed and falls back to the default, but a present one must
          // not be null.
          license = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("license", "licenseUrl", reader)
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
    // Reading both keys leaves only bits 0 and 1 cleared, which is 0xfffffffc, so every argument
    // is known. For a body holding only deviceId the mask stays 0xfffffffe and license comes from
    // its default instead. A repeated key just overwrites the local, since its bit is already
    // clear.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DrmRegistration.Info(
          deviceId = deviceId,
          license = license as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DrmRegistration.Info> = this.constructorRef ?: DrmRegistration.Info::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the constructor which arguments to replace with defaults, so the
      // null passed for an unread key is not used.
      return localConstructor.newInstance(
          deviceId,
          license,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DrmRegistration.Info?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    nullableStringAdapter.toJson(writer, value_.deviceId)
    writer.name("licenseUrl")
    // Writes the property license under the key licenseUrl, the same name fromJson reads.
    stringAdapter.toJson(writer, value_.license)
    writer.endObject()
  }
}
