/*
 * Converts ContentAvailability to and from a JSON object. accessProblem is read as a nullable
 * string, and accessFrom and accessTo as nullable doubles that share one Double adapter. fromJson
 * clears one mask bit per key it meets, then builds the object directly when all three keys
 * appeared. Otherwise it uses a cached reflective constructor that fills the missing properties
 * with their declared defaults. toJson always emits the three names in the same order.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ContentAvailabilityJsonAdapter(moshi: Moshi) : JsonAdapter<ContentAvailability>() {
  /**
   * Positions 0, 1 and 2 here are the selectName results handled below and the bit numbers cleared
   * in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessProblem", "accessFrom", "accessTo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accessProblem")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "accessFrom")

  /**
   * Filled on the first decode that lacks a key, then reused for every later partial object this
   * adapter reads.
   */
  @Volatile
  private var constructorRef: Constructor<ContentAvailability>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ContentAvailability").append(')') }

  public override fun fromJson(reader: JsonReader): ContentAvailability {
    var accessProblem: String? = null
    var accessFrom: Double? = null
    var accessTo: Double? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessProblem = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          accessFrom = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          accessTo = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown name and its whole value are both consumed, so the loop stays aligned on
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0 to 2 cleared. For {"accessFrom": 1.5} the mask ends at
    // 0xfffffffd, so accessProblem and accessTo get their defaults through the reflective call,
    // which also receives the mask and a null marker.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentAvailability(
          accessProblem = accessProblem,
          accessFrom = accessFrom,
          accessTo = accessTo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentAvailability> = this.constructorRef ?: ContentAvailability::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          accessProblem,
          accessFrom,
          accessTo,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ContentAvailability?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessProblem")
    nullableStringAdapter.toJson(writer, value_.accessProblem)
    writer.name("accessFrom")
    nullableDoubleAdapter.toJson(writer, value_.accessFrom)
    writer.name("accessTo")
    nullableDoubleAdapter.toJson(writer, value_.accessTo)
    writer.endObject()
  }
}
