/*
 * Converts PvrSummary to and from JSON, mapping totalDuration, usedDuration, freeDuration and
 * usedDurationDetail onto the second-count properties. Every constructor parameter has a default,
 * so reading records in a bit mask which keys were present. When all keys appeared, the
 * constructor is called directly. Otherwise the Kotlin defaults constructor is called by
 * reflection, so absent properties take their declared defaults. The nested breakdown is handled
 * by the DurationDetail adapter obtained from Moshi.
 */
package cz.garrolix.android.entities.pvr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.Duration

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class PvrSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<PvrSummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalDuration", "usedDuration", "freeDuration", "usedDurationDetail")

  /**
   * One non-null Long adapter serves all three second counts.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "totalSeconds")

  private val nullableDurationDetailAdapter: JsonAdapter<PvrSummary.DurationDetail?> = moshi.adapter(PvrSummary.DurationDetail::class.java, emptySet(), "recordedDurationDetail")

  @Volatile
  private var constructorRef: Constructor<PvrSummary>? = null

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PvrSummary").append(')') }

  public override fun fromJson(reader: JsonReader): PvrSummary {
    var totalSeconds: Long? = 0L
    var usedSeconds: Long? = 0L
    var freeSeconds: Long? = 0L
    var recordedDurationDetail: PvrSummary.DurationDetail? = null
    // Starts with every bit set. Reading a key clears its parameter's bit, from bit 0 for
    // totalDuration to bit 3 for usedDurationDetail. A bit that is still set tells the defaults
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is rejected even though the property has a default; only an absent
          // key falls back to 0.
          totalSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSeconds", "totalDuration", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          usedSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedSeconds", "usedDuration", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          freeSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeSeconds", "freeDuration", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          recordedDurationDetail = nullableDurationDetailAdapter.fromJson(reader)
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
    // Matches only when bits 0 to 3 are all cleared, meaning all four keys appeared. Example: JSON
    // with only totalDuration leaves the mask at 0xfffffffe, so bits 1 to 3 stay set and the
    // reflective path fills the other three properties from their defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PvrSummary(
          totalSeconds = totalSeconds as Long,
          usedSeconds = usedSeconds as Long,
          freeSeconds = freeSeconds as Long,
          recordedDurationDetail = recordedDurationDetail
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PvrSummary> = this.constructorRef ?: PvrSummary::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, PvrSummary.DurationDetail::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The values passed for absent keys are ignored because their mask bits are set. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          totalSeconds,
          usedSeconds,
          freeSeconds,
          recordedDurationDetail,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every key, including a null usedDurationDetail. Whether that null reaches the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: PvrSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalDuration")
    longAdapter.toJson(writer, value_.totalSeconds)
    writer.name("usedDuration")
    longAdapter.toJson(writer, value_.usedSeconds)
    writer.name("freeDuration")
    longAdapter.toJson(writer, value_.freeSeconds)
    writer.name("usedDurationDetail")
    nullableDurationDetailAdapter.toJson(writer, value_.recordedDurationDetail)
    writer.endObject()
  }
}
