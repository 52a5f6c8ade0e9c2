/*
 * Reads and writes MPairing. type is required, and the four other parameters have defaults, so
 * fromJson records in a bit mask which of them appeared. When all four did, the constructor is
 * called directly. Otherwise Kotlin's synthetic defaults constructor is looked up once by
 * reflection and called with the mask, so the absent ones take their declared defaults.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class MPairingJsonAdapter(moshi: Moshi) : JsonAdapter<MPairing>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "target_id", "target_type", "code", "status_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "target_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "target_type")

  @Volatile
  private var constructorRef: Constructor<MPairing>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("MPairing").append(')') }

  public override fun fromJson(reader: JsonReader): MPairing {
    var type: String? = null
    var target_id: Long? = null
    var target_type: String? = null
    var code: String? = null
    var status_code: String? = null
    // -1 sets every bit, meaning "use the default" for each parameter. Bit n stands for
    // constructor parameter n, so target_id is bit 1 and status_code bit 4; bit 0 belongs to type,
    // which has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> {
          // Bit 1 is cleared because target_id was present, even when its value is null.
          target_id = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          target_type = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          code = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status_code = nullableStringAdapter.fromJson(reader)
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
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, meaning all four defaulted keys were read.
    // Example: {"type":"pair","code":"x"} clears only bit 3, giving 0xfffffff7, so it takes the
    // reflective branch and target_id, target_type and status_code get their defaults.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MPairing(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          target_id = target_id,
          target_type = target_type,
          code = code,
          status_code = status_code
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MPairing> = this.constructorRef ?: MPairing::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the synthetic signature: the five values, then the mask as an int, then a
      // null marker; a missing type still throws before the call.
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          target_id,
          target_type,
          code,
          status_code,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MPairing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written every time; null ones show up only when the writer serializes
    // nulls.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("target_id")
    nullableLongAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    nullableStringAdapter.toJson(writer, value_.target_type)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("status_code")
    nullableStringAdapter.toJson(writer, value_.status_code)
    writer.endObject()
  }
}
