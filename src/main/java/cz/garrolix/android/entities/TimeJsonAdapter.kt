/*
 * Decodes {"time":..., "timezone":...} into Time, with DateTime and DateTimeZone parsed by
 * adapters taken from the given Moshi. "time" is required; "timezone" is optional, and without it
 * the defaults constructor takes the zone from time.zone.
 */
package cz.garrolix.android.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class TimeJsonAdapter(moshi: Moshi) : JsonAdapter<Time>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time", "timezone")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "time")

  /**
   * The property name is dateTimeZone while the JSON key is "timezone"; both names appear in the
   * error messages.
   */
  private val dateTimeZoneAdapter: JsonAdapter<DateTimeZone> = moshi.adapter(DateTimeZone::class.java, emptySet(), "dateTimeZone")

  @Volatile
  private var constructorRef: Constructor<Time>? = null

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Time").append(')') }

  public override fun fromJson(reader: JsonReader): Time {
    var time: DateTime? = null
    var dateTimeZone: DateTimeZone? = null
    // Only bit 1 (the zone) is tracked, because "time" has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "time" may come after "timezone", since the zone default is computed only in the
        // constructor, after both have been read.
        0 -> time = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        1 -> {
          // A JSON null zone throws rather than falling back to the zone of time.
          dateTimeZone = dateTimeZoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTimeZone", "timezone", reader)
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
    // 0xfffffffd means bit 1 was cleared, so "timezone" was present and is passed as given, even
    // when it differs from time's own zone.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Time(
          time = time ?: throw Util.missingProperty("time", "time", reader),
          dateTimeZone = dateTimeZone as DateTimeZone
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Time> = this.constructorRef ?: Time::class.java.getDeclaredConstructor(DateTime::class.java, DateTimeZone::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For an object with only "time", mask0 is -1 and the defaults constructor takes the zone
      // from the parsed DateTime; a missing "time" throws first.
      return localConstructor.newInstance(
          time ?: throw Util.missingProperty("time", "time", reader),
          dateTimeZone,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Always writes both keys, so the zone survives a round trip.
   */
  public override fun toJson(writer: JsonWriter, value_: Time?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    dateTimeAdapter.toJson(writer, value_.time)
    writer.name("timezone")
    dateTimeZoneAdapter.toJson(writer, value_.dateTimeZone)
    writer.endObject()
  }
}
