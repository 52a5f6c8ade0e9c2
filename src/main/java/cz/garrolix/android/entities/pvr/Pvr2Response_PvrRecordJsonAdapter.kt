/*
 * Converts a single get-pvr2 record to and from JSON. id, startTime, endTime and expires are
 * required and have no mask bit. Each of the other six parameters has a default and clears its own
 * bit when its key appears; the bit number equals the parameter's position (1, 2, 6, 7, 8, 9). The
 * two flags go through the adapter registered for Boolean with the AsBoolean qualifier, and the
 * three times go through the DateTime adapter, both taken from the Moshi instance. The object is
 * constructed directly only when all six defaulted keys were seen; otherwise the cached reflective
 * defaults constructor is used.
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
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import java.lang.reflect.Constructor
import org.joda.time.DateTime

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class Pvr2Response_PvrRecordJsonAdapter(moshi: Moshi) : JsonAdapter<Pvr2Response.PvrRecord>() {
  /**
   * Indexes 0 to 9 follow the constructor's parameter order. "isProlongable" is the JSON name of
   * the prolongable property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "channelId", "title", "startTime", "endTime", "expires", "enabled", "ruleId", "isProlongable", "event")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "channelId")

  /**
   * One DateTime adapter serves startTime, endTime and expires; the name argument only labels it.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "startTime")

  /**
   * The AsBoolean qualifier makes Moshi return a different adapter from the one for plain Boolean;
   * that adapter decides which JSON values are accepted.
   */
  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(AsBoolean()), "enabled")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "ruleId")

  private val nullableProgramAdapter: JsonAdapter<Program?> = moshi.adapter(Program::class.java, emptySet(), "event")

  @Volatile
  private var constructorRef: Constructor<Pvr2Response.PvrRecord>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Pvr2Response.PvrRecord").append(')') }

  public override fun fromJson(reader: JsonReader): Pvr2Response.PvrRecord {
    // For a defaulted parameter whose key is absent, the defaults constructor replaces the value
    // passed from these locals with the declared default. For example, enabled becomes true, not
    // false.
    var id: Long? = null
    var channelId: String? = null
    var title: String? = null
    var startTime: DateTime? = null
    var endTime: DateTime? = null
    var expires: DateTime? = null
    var enabled: Boolean? = false
    var ruleId: Long? = null
    var prolongable: Boolean? = false
    var event: Program? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The required fields throw on a JSON null. A key that is absent is caught only after the
        // loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // A JSON null for channelId or title is kept; toRecord later falls back to the event's
          // value.
          channelId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> startTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
        4 -> endTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
        5 -> expires = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires", "expires", reader)
        6 -> {
          // A JSON null for enabled throws rather than falling back to true; only an absent key
          // gets the default.
          enabled = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // ruleId accepts null and still clears bit 7, so a null here and a missing key give the
          // same result.
          ruleId = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          prolongable = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prolongable", "isProlongable", reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // event may be null. In that case toRecord has no fallback for a missing channelId or
          // title.
          event = nullableProgramAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc39 is -1 with bits 1, 2, 6, 7, 8 and 9 cleared. A record without "enabled" keeps bit
    // 6 set, so mask0 is 0xfffffc79; the reflective branch then runs and enabled becomes true.
    if (mask0 == 0xfffffc39.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Pvr2Response.PvrRecord(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          channelId = channelId,
          title = title,
          startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          expires = expires ?: throw Util.missingProperty("expires", "expires", reader),
          enabled = enabled as Boolean,
          ruleId = ruleId,
          prolongable = prolongable as Boolean,
          event = event
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Pvr2Response.PvrRecord> = this.constructorRef ?: Pvr2Response.PvrRecord::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, DateTime::class.java, DateTime::class.java, DateTime::class.java, Boolean::class.javaPrimitiveType, Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Program::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required values are null-checked on this path too, so a record missing both id and
      // enabled still reports the missing id. The order of the arguments must match the
      // getDeclaredConstructor list, which ends with mask0 and the null marker.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          channelId,
          title,
          startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          expires ?: throw Util.missingProperty("expires", "expires", reader),
          enabled,
          ruleId,
          prolongable,
          event,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws. Otherwise all ten keys are always written, with prolongable written under
   * isProlongable and both flags going through the AsBoolean adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: Pvr2Response.PvrRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value_.channelId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("startTime")
    dateTimeAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    dateTimeAdapter.toJson(writer, value_.endTime)
    writer.name("expires")
    dateTimeAdapter.toJson(writer, value_.expires)
    writer.name("enabled")
    booleanAtAsBooleanAdapter.toJson(writer, value_.enabled)
    writer.name("ruleId")
    nullableLongAdapter.toJson(writer, value_.ruleId)
    writer.name("isProlongable")
    booleanAtAsBooleanAdapter.toJson(writer, value_.prolongable)
    writer.name("event")
    nullableProgramAdapter.toJson(writer, value_.event)
    writer.endObject()
  }
}
