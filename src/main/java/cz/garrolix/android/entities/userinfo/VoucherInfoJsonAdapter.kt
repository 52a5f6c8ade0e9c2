/*
 * Converts between JSON and VoucherInfo, which has three optional strings, "name", "description"
 * and "duration", sharing one nullable String adapter. fromJson marks each seen key in mask0 and
 * builds the object directly only when all three keys appeared. Otherwise the reflective defaults
 * constructor fills in the missing ones; it is cached in constructorRef after the first lookup.
 * toJson writes the three keys in that same order.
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
public class VoucherInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<VoucherInfo>? = null

  /**
   * The capacity 33 is the exact length of "GeneratedJsonAdapter(VoucherInfo)".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VoucherInfo").append(')') }

  public override fun fromJson(reader: JsonReader): VoucherInfo {
    var name: String? = null
    var description: String? = null
    var duration: String? = null
    // Bit n stays set until key n is seen, and the final value is passed to the defaults
    // constructor as its bitmask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // duration is kept as the string the JSON carries; it is not parsed into a time value
          // here.
          duration = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared. Example: {"name":"A","duration":"30"} clears
    // only bits 0 and 2, giving 0xfffffffa, so the reflective branch runs and description takes
    // its default.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VoucherInfo(
          name = name,
          description = description,
          duration = duration
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VoucherInfo> = this.constructorRef ?: VoucherInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // VoucherInfo is a plain class, but its default parameter values still give it the defaults
      // constructor taking the mask and the marker, which is looked up above.
      return localConstructor.newInstance(
          name,
          description,
          duration,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VoucherInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("duration")
    nullableStringAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
