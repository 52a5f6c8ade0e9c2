/*
 * Parses and writes the epg-event body, which pairs a Program under "event" with an optional
 * SeriesInfo under "series", using the adapters Moshi supplies for those two types. event has no
 * default, so the bitmask does not track it and its presence is checked only after the whole
 * object is read. series has a default and clears bit 1 when seen. The mask then chooses between
 * the direct constructor and the cached reflective defaults constructor; toJson writes both keys.
 */
package cz.garrolix.android.entities.eventdetail.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.playbase.Program
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class EpgEventWithSeriesJsonAdapter(moshi: Moshi) : JsonAdapter<EpgEventWithSeries>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event", "series")

  private val programAdapter: JsonAdapter<Program> = moshi.adapter(Program::class.java, emptySet(), "event")

  private val nullableSeriesInfoAdapter: JsonAdapter<SeriesInfo?> = moshi.adapter(SeriesInfo::class.java, emptySet(), "series")

  /**
   * Filled on the first parse that omits series and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<EpgEventWithSeries>? = null

  /**
   * 40 = 21 + 18 + 1 characters.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("EpgEventWithSeries").append(')') }

  public override fun fromJson(reader: JsonReader): EpgEventWithSeries {
    var event: Program? = null
    var series: SeriesInfo? = null
    // Bit 0 belongs to event, which has no default, so it is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected at once; an absent key is caught after endObject by
        // missingProperty.
        0 -> event = programAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
        1 -> {
          series = nullableSeriesInfoAdapter.fromJson(reader)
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
    // Only bit 1 can change, so 0xfffffffd means series was present. A body holding only event
    // leaves the mask at -1, and the defaults constructor fills series with null.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EpgEventWithSeries(
          event = event ?: throw Util.missingProperty("event", "event", reader),
          series = series
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EpgEventWithSeries> = this.constructorRef ?: EpgEventWithSeries::class.java.getDeclaredConstructor(Program::class.java, SeriesInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The event presence check appears in this branch too, because a missing event is an error
      // on either path.
      return localConstructor.newInstance(
          event ?: throw Util.missingProperty("event", "event", reader),
          series,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: EpgEventWithSeries?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    programAdapter.toJson(writer, value_.event)
    writer.name("series")
    nullableSeriesInfoAdapter.toJson(writer, value_.series)
    writer.endObject()
  }
}
