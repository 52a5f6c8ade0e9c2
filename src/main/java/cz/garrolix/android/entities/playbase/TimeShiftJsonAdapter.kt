/*
 * Converts TimeShift to and from a JSON object with seven keys. url is required and may not be
 * null. The other six are optional, and reading any of them clears its bit in mask0 whether its
 * value is null or not. When all six were present, TimeShift is built directly. Otherwise it is
 * built through the cached default-arguments constructor, so absent keys take their declared null
 * defaults.
 */
package cz.garrolix.android.entities.playbase

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class TimeShiftJsonAdapter(moshi: Moshi) : JsonAdapter<TimeShift>() {
  /**
   * Indexes 0–6 from this list are both the when branch numbers and the mask bit positions. url is
   * index 0 and the only key without a bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "startTime", "endTime", "freeSeekSeconds", "vastUrl", "timedDataUrl", "audio")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "startTime")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "freeSeekSeconds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "vastUrl")

  /**
   * Typed nullable, unlike a list adapter for a required key, so audio may arrive as JSON null and
   * is kept as null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "audio")

  /**
   * Holds the TimeShift constructor from the first call that needs it, so later calls skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<TimeShift>? = null

  /**
   * 31 = 21 prefix characters + 9 for TimeShift + 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TimeShift").append(')') }

  public override fun fromJson(reader: JsonReader): TimeShift {
    var url: String? = null
    var startTime: DateTime? = null
    var endTime: DateTime? = null
    var freeSeekSeconds: Int? = null
    var vastUrl: String? = null
    var timedDataUrl: String? = null
    var audio: List<String>? = null
    // -1 has every bit set, and clearing bit n marks key n as present. After reading {"url": "u",
    // "audio": null} the mask is 0xffffffbf, with only bit 6 cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null url throws at once; a missing url is reported only after the object closes.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> {
          startTime = nullableDateTimeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          endTime = nullableDateTimeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          freeSeekSeconds = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          vastUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          timedDataUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          audio = nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff81 leaves only bit 0 (url) and bits 7–31 set, which happens only when all six
    // optional keys were read. In the example above the mask differs, so the reflective branch
    // runs: startTime through timedDataUrl take their defaults, while audio keeps the null that
    // was read.
    if (mask0 == 0xffffff81.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TimeShift(
          url = url ?: throw Util.missingProperty("url", "url", reader),
          startTime = startTime,
          endTime = endTime,
          freeSeekSeconds = freeSeekSeconds,
          vastUrl = vastUrl,
          timedDataUrl = timedDataUrl,
          audio = audio
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TimeShift> = this.constructorRef ?: TimeShift::class.java.getDeclaredConstructor(String::class.java, DateTime::class.java, DateTime::class.java, Int::class.javaObjectType, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // url is still checked for presence here. mask0 fills the int parameter after audio, and
      // null fills the marker slot.
      return localConstructor.newInstance(
          url ?: throw Util.missingProperty("url", "url", reader),
          startTime,
          endTime,
          freeSeekSeconds,
          vastUrl,
          timedDataUrl,
          audio,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Nullable fields are handed to their adapters as null. With a writer that drops nulls those
   * keys disappear, and fromJson reads them back as the same null defaults.
   */
  public override fun toJson(writer: JsonWriter, value_: TimeShift?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("startTime")
    nullableDateTimeAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    nullableDateTimeAdapter.toJson(writer, value_.endTime)
    writer.name("freeSeekSeconds")
    nullableIntAdapter.toJson(writer, value_.freeSeekSeconds)
    writer.name("vastUrl")
    nullableStringAdapter.toJson(writer, value_.vastUrl)
    writer.name("timedDataUrl")
    nullableStringAdapter.toJson(writer, value_.timedDataUrl)
    writer.name("audio")
    nullableListOfStringAdapter.toJson(writer, value_.audio)
    writer.endObject()
  }
}
