/*
 * Converts PvrSummary.DurationDetail to and from a JSON object with the optional keys single,
 * series and tvShow, each a second count that may be null. Reading records in a bit mask which
 * keys appeared. With all three present the constructor is called directly; otherwise the Kotlin
 * defaults constructor is called through a cached reflective handle. Writing emits all three keys
 * in a fixed order.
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
public class PvrSummary_DurationDetailJsonAdapter(moshi: Moshi) : JsonAdapter<PvrSummary.DurationDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("single", "series", "tvShow")

  /**
   * One nullable Long adapter serves all three keys, since each key accepts either a number or an
   * explicit null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "singleSeconds")

  @Volatile
  private var constructorRef: Constructor<PvrSummary.DurationDetail>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PvrSummary.DurationDetail").append(')') }

  public override fun fromJson(reader: JsonReader): PvrSummary.DurationDetail {
    var singleSeconds: Long? = null
    var seriesSeconds: Long? = null
    var tvShowSeconds: Long? = null
    // Bits 0 to 2 stand for single, series and tvShow. A key that appears clears its bit even when
    // its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          singleSeconds = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          seriesSeconds = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          tvShowSeconds = nullableLongAdapter.fromJson(reader)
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
    // Matches only with bits 0 to 2 cleared. Example: {"single":60} leaves the mask at 0xfffffffe,
    // so the reflective path applies the defaults for series and tvShow. The result is the same as
    // a direct call, because both the defaults and the locals' starting values are null.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PvrSummary.DurationDetail(
          singleSeconds = singleSeconds,
          seriesSeconds = seriesSeconds,
          tvShowSeconds = tvShowSeconds
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PvrSummary.DurationDetail> = this.constructorRef ?: PvrSummary.DurationDetail::class.java.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Int argument carries the mask, and the final null fills the marker parameter of the
      // defaults constructor.
      return localConstructor.newInstance(
          singleSeconds,
          seriesSeconds,
          tvShowSeconds,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null DurationDetail is refused here, but null counts inside it are written through the
   * nullable adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: PvrSummary.DurationDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("single")
    nullableLongAdapter.toJson(writer, value_.singleSeconds)
    writer.name("series")
    nullableLongAdapter.toJson(writer, value_.seriesSeconds)
    writer.name("tvShow")
    nullableLongAdapter.toJson(writer, value_.tvShowSeconds)
    writer.endObject()
  }
}
