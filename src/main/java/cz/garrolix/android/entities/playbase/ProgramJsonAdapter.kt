/*
 * Reads and writes Program as a JSON object with seventeen named keys, one for each constructor
 * parameter. fromJson walks the object once and keeps each known value in a local. For the
 * fourteen keys other than eventId, startTime and endTime, it also clears that key's bit in mask0;
 * unknown keys are skipped. After the object closes, the mask decides how Program is built:
 * directly, or through a reflectively found constructor that fills absent parameters with their
 * defaults and is cached in constructorRef. toJson writes the same seventeen keys in option order
 * through the same per-type adapters.
 */
package cz.garrolix.android.entities.playbase

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import cz.garrolix.android.entities.people.People
import java.lang.reflect.Constructor
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Adapter for Program. fromJson keeps its working state in locals, and constructorRef is the only
 * field that changes after construction.
 */
@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ProgramJsonAdapter(moshi: Moshi) : JsonAdapter<Program>() {
  /**
   * Key order here fixes the index selectName returns: eventId is 0 and origins is 16. The when
   * branches and the mask bits use the same numbers, so inserting a key means renumbering all
   * three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventId", "channelId", "title", "description", "startTime", "endTime", "year", "score", "poster", "backdrop", "genres", "ratingAge", "availableTo", "availability", "mdbTitleId", "people", "origins")

  /**
   * One String adapter serves both required string keys, eventId and title. It yields null for a
   * JSON null, and fromJson turns that null into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "eventId")

  /**
   * Shared by channelId, description, year, poster and backdrop; a JSON null passes through as
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "channelId")

  /**
   * Used for startTime and endTime, where null is rejected in fromJson. nullableDateTimeAdapter is
   * looked up with the same type and qualifiers but typed to allow null for availableTo.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "startTime")

  /**
   * The boxed Double type lets score come back as null. The Int and Long adapters below are looked
   * up the same way for ratingAge and mdbTitleId.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "score")

  /**
   * List adapter for genres; the adapter for each IpGenre element comes from the same Moshi
   * instance.
   */
  private val listOfIpGenreAdapter: JsonAdapter<List<IpGenre>> = moshi.adapter(Types.newParameterizedType(List::class.java, IpGenre::class.java), emptySet(), "genres")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "ratingAge")

  private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "availableTo")

  private val availabilityAdapter: JsonAdapter<Program.Availability> = moshi.adapter(Program.Availability::class.java, emptySet(), "availability")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "mdbTitleId")

  private val peopleAdapter: JsonAdapter<People> = moshi.adapter(People::class.java, emptySet(), "people")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "origins")

  @Volatile
  private var constructorRef: Constructor<Program>? = null

  /**
   * Capacity 29 is the exact length of the result: a 21-character prefix, 7 for Program and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Program").append(')') }

  /**
   * A key seen twice keeps its last value. A required key (eventId, startTime or endTime) that
   * never appears is reported only after endObject, through Util.missingProperty. Any non-null key
   * that arrives as JSON null throws at once through Util.unexpectedNull.
   */
  public override fun fromJson(reader: JsonReader): Program {
    var eventId: String? = null
    var channelId: String? = null
    var title: String? = null
    var description: String? = null
    var startTime: DateTime? = null
    var endTime: DateTime? = null
    var year: String? = null
    var score: Double? = null
    var poster: String? = null
    var backdrop: String? = null
    var genres: List<IpGenre>? = null
    var ratingAge: Int? = null
    var availableTo: DateTime? = null
    var availability: Program.Availability? = null
    var mdbTitleId: Long? = null
    var people: People? = null
    var origins: List<String>? = null
    // Starts with every bit set (-1). Each defaulted key that is read clears its own bit, so a bit
    // still set at the end means that parameter was absent. Bits 0, 4 and 5 are never cleared
    // because eventId, startTime and endTime have no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> eventId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
        1 -> {
          // A JSON null still clears bit 1. So {"channelId": null} passes null to Program instead
          // of the default, while leaving the key out uses the default.
          channelId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> startTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
        5 -> endTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
        6 -> {
          year = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          score = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          poster = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          backdrop = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // genres may be absent, in which case the default applies, but not null. A JSON null
          // throws here before its bit is cleared. availability, people and origins follow the
          // same rule.
          genres = listOfIpGenreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genres", "genres", reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          ratingAge = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          availableTo = nullableDateTimeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          availability = availabilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availability", "availability", reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          mdbTitleId = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          people = peopleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("people", "people", reader)
          // $mask = $mask and (1 shl 15).inv()
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          origins = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origins", "origins", reader)
          // $mask = $mask and (1 shl 16).inv()
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys need both calls. skipName consumes the key that selectName did not
          // accept, and skipValue consumes its whole value however deeply nested, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. Checks for missing required keys run only after this, once every
    // key has been seen.
    reader.endObject()
    // 0xfffe0031 is -1 with bits 1–3 and 6–16 cleared, leaving only bits 0, 4, 5 and 17–31 set.
    // Equality means all fourteen defaulted keys were read. The casts below then cannot fail,
    // because title, genres, availability, people and origins were each checked non-null before
    // their bits were cleared.
    if (mask0 == 0xfffe0031.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Program(
          eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
          channelId = channelId,
          title = title as String,
          description = description,
          startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          year = year,
          score = score,
          poster = poster,
          backdrop = backdrop,
          genres = genres as List<IpGenre>,
          ratingAge = ratingAge,
          availableTo = availableTo,
          availability = availability as Program.Availability,
          mdbTitleId = mdbTitleId,
          people = people as People,
          origins = origins as List<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Program> = this.constructorRef ?: Program::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, DateTime::class.java, DateTime::class.java, String::class.java, Double::class.javaObjectType, String::class.java, String::class.java, List::class.java, Int::class.javaObjectType, DateTime::class.java, Program.Availability::class.java, Long::class.javaObjectType, People::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the signature looked up above: the seventeen values, then mask0, whose
      // set bits tell the constructor which positions to replace with defaults, then null for the
      // marker. For JSON holding only eventId, startTime and endTime, mask0 stays 0xffffffff, so
      // every other parameter takes its default and the nulls passed for them are ignored.
      return localConstructor.newInstance(
          eventId ?: throw Util.missingProperty("eventId", "eventId", reader),
          channelId,
          title,
          description,
          startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
          endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
          year,
          score,
          poster,
          backdrop,
          genres,
          ratingAge,
          availableTo,
          availability,
          mdbTitleId,
          people,
          origins,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every key is handed to its adapter, nulls included. Whether a null key/value pair reaches the
   * output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Program?) {
    // A null Program is rejected here rather than written as JSON null. Wrapping the adapter with
    // nullSafe() handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Key order matches the options list. With a writer that drops nulls, a null channelId, score
    // and similar fields leave their keys out, and fromJson then applies defaults to them instead
    // of null, so a round trip can change those fields.
    writer.beginObject()
    writer.name("eventId")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value_.channelId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("startTime")
    dateTimeAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    dateTimeAdapter.toJson(writer, value_.endTime)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value_.year)
    writer.name("score")
    nullableDoubleAdapter.toJson(writer, value_.score)
    writer.name("poster")
    nullableStringAdapter.toJson(writer, value_.poster)
    writer.name("backdrop")
    nullableStringAdapter.toJson(writer, value_.backdrop)
    writer.name("genres")
    listOfIpGenreAdapter.toJson(writer, value_.genres)
    writer.name("ratingAge")
    nullableIntAdapter.toJson(writer, value_.ratingAge)
    writer.name("availableTo")
    nullableDateTimeAdapter.toJson(writer, value_.availableTo)
    writer.name("availability")
    availabilityAdapter.toJson(writer, value_.availability)
    writer.name("mdbTitleId")
    nullableLongAdapter.toJson(writer, value_.mdbTitleId)
    writer.name("people")
    peopleAdapter.toJson(writer, value_.people)
    writer.name("origins")
    listOfStringAdapter.toJson(writer, value_.origins)
    writer.endObject()
  }
}
