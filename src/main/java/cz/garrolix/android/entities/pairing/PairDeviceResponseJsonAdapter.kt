/*
 * Reads and writes PairDeviceResponse, where deviceId, name and type are all nullable and default
 * to null. Every key that is found clears its bit in mask0, and a JSON null is kept as null, so no
 * object is rejected for absent or null fields. When all three keys were present the constructor
 * is called directly; otherwise the defaults constructor is looked up by reflection once, cached
 * in constructorRef and given the mask.
 */
package cz.garrolix.android.entities.pairing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class PairDeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PairDeviceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "name", "type")

  /**
   * javaObjectType requests the boxed Long adapter, which reads a JSON null as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "deviceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<PairDeviceResponse>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PairDeviceResponse").append(')') }

  public override fun fromJson(reader: JsonReader): PairDeviceResponse {
    var deviceId: Long? = null
    var name: String? = null
    var type: String? = null
    // Bit 0 is deviceId, bit 1 name and bit 2 type; for example, only deviceId present gives
    // 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceId = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three keys were present.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PairDeviceResponse(
          deviceId = deviceId,
          name = name,
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PairDeviceResponse> = this.constructorRef ?: PairDeviceResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The boxed Long class in the lookup matches the nullable deviceId parameter, and the bits
      // still set in mask0 select the null defaults.
      return localConstructor.newInstance(
          deviceId,
          name,
          type,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PairDeviceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    // Written through the same boxed adapter, so a null deviceId becomes JSON null, subject to the
    // writer's serializeNulls setting.
    nullableLongAdapter.toJson(writer, value_.deviceId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
