/*
 * Maps ContentPlayable's four nullable Double fields to and from JSON, all through one Double
 * adapter taken from Moshi. Reading walks the object's keys, stores each known value and clears
 * that field's bit in a mask. After the object closes, the mask decides between the plain
 * constructor and the reflective defaults constructor, which is cached after its first lookup.
 * Writing emits all four keys in declaration order.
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
public class ContentPlayableJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPlayable>() {
  /**
   * The key order here fixes the indexes selectName returns, and the when branches below rely on
   * them. A new field must be added in both places at the same position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("position", "timeFrom", "timeTo", "duration")

  /**
   * This one adapter serves position, timeFrom, timeTo and duration alike.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "position")

  @Volatile
  private var constructorRef: Constructor<ContentPlayable>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContentPlayable").append(')') }

  public override fun fromJson(reader: JsonReader): ContentPlayable {
    var position: Double? = null
    var timeFrom: Double? = null
    var timeTo: Double? = null
    var duration: Double? = null
    // Bit n stands for the nth constructor parameter, from position as bit 0 to duration as bit 3.
    var mask0 = -1
    reader.beginObject()
    // A key repeated in the JSON is read again, and the later value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          position = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          timeFrom = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          timeTo = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          duration = nullableDoubleAdapter.fromJson(reader)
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
    // With all four keys read the mask is 0xfffffff0. If only position and duration arrive it is
    // 0xfffffff6: bits 1 and 2 stay set, and the defaults constructor fills timeFrom and timeTo.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentPlayable(
          position = position,
          timeFrom = timeFrom,
          timeTo = timeTo,
          duration = duration
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentPlayable> = this.constructorRef ?: ContentPlayable::class.java.getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The parameter types given to getDeclaredConstructor follow declaration order: four boxed
      // Doubles, then the mask int and the marker. Changing the class's fields without matching
      // this list makes the lookup fail at runtime.
      return localConstructor.newInstance(
          position,
          timeFrom,
          timeTo,
          duration,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null input throws instead of writing JSON null; callers that need null output wrap the adapter
   * with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: ContentPlayable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    nullableDoubleAdapter.toJson(writer, value_.position)
    writer.name("timeFrom")
    nullableDoubleAdapter.toJson(writer, value_.timeFrom)
    writer.name("timeTo")
    nullableDoubleAdapter.toJson(writer, value_.timeTo)
    writer.name("duration")
    nullableDoubleAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
