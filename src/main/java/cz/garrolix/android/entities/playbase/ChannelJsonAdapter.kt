/*
 * Converts Channel to and from a JSON object keyed by the @Json names: lockable is read from
 * "isLockable", hasDrm from "drm", and the timeshift seconds from the two "...EventDuration" keys.
 * fromJson fills one local per property and clears a bit in mask0 for each defaulted property it
 * meets. Once the object ends, it calls the constructor directly if every defaulted property was
 * present. Otherwise it calls the Kotlin defaults constructor reflectively with the mask, so
 * absent properties get their declared defaults. toJson always hands all twenty keys to the writer
 * in declaration order.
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
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import java.lang.reflect.Constructor
import org.joda.time.Duration

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {
  /**
   * The position of each name is the index selectName returns, and the when branches in fromJson
   * depend on that order. It also matches the constructor parameter order, so index n is parameter
   * n and bit n of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title", "type", "locked", "isLockable", "number", "url", "drm", "vastUrl", "timedDataUrl", "audio", "logoUrl", "whiteLogoUrl", "radioBackgroundUrl", "adultRating", "description", "poster", "timeshiftBeforeEventDuration", "timeshiftAfterEventDuration")

  /**
   * One non-null String adapter serves id, name and title, and fromJson rejects a JSON null for
   * any of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val channelTypeAdapter: JsonAdapter<Channel.ChannelType> = moshi.adapter(Channel.ChannelType::class.java, emptySet(), "type")

  /**
   * The nullable type lets a JSON null for "locked" through without error.
   */
  private val nullableLockedAdapter: JsonAdapter<Channel.Locked?> = moshi.adapter(Channel.Locked::class.java, emptySet(), "locked")

  /**
   * The AsBoolean qualifier selects the adapter registered for it on the Moshi instance, and this
   * one adapter reads both isLockable and drm.
   */
  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(AsBoolean()), "lockable")

  /**
   * javaObjectType asks for boxed Integer so that a JSON null can be returned; number and
   * adultRating share this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "number")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * The type is built with Types.newParameterizedType so the adapter knows the list holds strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "audio")

  /**
   * Both timeshift keys share this adapter, and each must hold a non-null number.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timeshiftBeforeSeconds")

  @Volatile
  private var constructorRef: Constructor<Channel>? = null

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Channel").append(')') }

  public override fun fromJson(reader: JsonReader): Channel {
    var id: String? = null
    var name: String? = null
    var title: String? = null
    var type: Channel.ChannelType? = null
    var locked: Channel.Locked? = null
    // Locals for primitive parameters start at their defaults rather than null, because the
    // reflective path passes them to boolean and long parameters, and a null argument there would
    // make newInstance throw.
    var lockable: Boolean? = false
    var number: Int? = null
    var url: String? = null
    var hasDrm: Boolean? = false
    var vastUrl: String? = null
    var timedDataUrl: String? = null
    var audio: List<String>? = null
    var logoUrl: String? = null
    var whiteLogoUrl: String? = null
    var radioBackgroundUrl: String? = null
    var adultRating: Int? = null
    var description: String? = null
    var poster: String? = null
    var timeshiftBeforeSeconds: Long? = 0L
    var timeshiftAfterSeconds: Long? = 0L
    // mask0 starts with all 32 bits set, and branch n clears bit n, so after parsing a set bit
    // among 1 to 19 marks an absent property. Bit 0 belongs to id, which has no default and is
    // never cleared.
    var mask0 = -1
    reader.beginObject()
    // Keys may arrive in any order. A key seen twice overwrites the earlier value and clears its
    // bit again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Here id is only checked for JSON null; whether it is absent is checked after the object
        // ends, in either construction path.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = channelTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null still clears bit 4, so the channel keeps null instead of the NONE default.
          locked = nullableLockedAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // A null result is an error naming both the property and its JSON key.
          lockable = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lockable", "isLockable", reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          number = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // Nullable properties such as url accept JSON null. Either way the bit is cleared and
          // the value read is passed on.
          url = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          hasDrm = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDrm", "drm", reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          vastUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          timedDataUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          audio = nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          logoUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          whiteLogoUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          radioBackgroundUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          adultRating = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 15).inv()
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          description = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 16).inv()
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          poster = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 17).inv()
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // The wire value is whole seconds, and Channel converts it to a Duration only when
          // asked.
          timeshiftBeforeSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeshiftBeforeSeconds", "timeshiftBeforeEventDuration", reader)
          // $mask = $mask and (1 shl 18).inv()
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          timeshiftAfterSeconds = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeshiftAfterSeconds", "timeshiftAfterEventDuration", reader)
          // $mask = $mask and (1 shl 19).inv()
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects and arrays, so added API fields of any shape
          // don't break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff00001 is mask0 with exactly bits 1 to 19 cleared, meaning all nineteen defaulted
    // properties were present. For example, {"id":"a","title":"A"} clears only bit 2, giving
    // 0xfffffffb, and takes the reflective branch. In this branch every cast local was assigned
    // from a non-null read.
    if (mask0 == 0xfff00001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Channel(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name as String,
          title = title as String,
          type = type as Channel.ChannelType,
          locked = locked,
          lockable = lockable as Boolean,
          number = number,
          url = url,
          hasDrm = hasDrm as Boolean,
          vastUrl = vastUrl,
          timedDataUrl = timedDataUrl,
          audio = audio,
          logoUrl = logoUrl,
          whiteLogoUrl = whiteLogoUrl,
          radioBackgroundUrl = radioBackgroundUrl,
          adultRating = adultRating,
          description = description,
          poster = poster,
          timeshiftBeforeSeconds = timeshiftBeforeSeconds as Long,
          timeshiftAfterSeconds = timeshiftAfterSeconds as Long
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Channel> = this.constructorRef ?: Channel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Channel.ChannelType::class.java, Channel.Locked::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor takes the twenty values, the mask and a marker. For each bit
      // still set it ignores the value passed and uses the declared default. With the example
      // above, name becomes the id "a" while title keeps "A".
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          title,
          type,
          locked,
          lockable,
          number,
          url,
          hasDrm,
          vastUrl,
          timedDataUrl,
          audio,
          logoUrl,
          whiteLogoUrl,
          radioBackgroundUrl,
          adultRating,
          description,
          poster,
          timeshiftBeforeSeconds,
          timeshiftAfterSeconds,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every property under the key fromJson reads, and nullable values go to the writer as
   * null. If the writer does not serialize nulls, a null locked drops out of the output and reads
   * back as NONE.
   */
  public override fun toJson(writer: JsonWriter, value_: Channel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("type")
    channelTypeAdapter.toJson(writer, value_.type)
    writer.name("locked")
    nullableLockedAdapter.toJson(writer, value_.locked)
    writer.name("isLockable")
    // lockable and hasDrm are written in whatever form the AsBoolean adapter produces.
    booleanAtAsBooleanAdapter.toJson(writer, value_.lockable)
    writer.name("number")
    nullableIntAdapter.toJson(writer, value_.number)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("drm")
    booleanAtAsBooleanAdapter.toJson(writer, value_.hasDrm)
    writer.name("vastUrl")
    nullableStringAdapter.toJson(writer, value_.vastUrl)
    writer.name("timedDataUrl")
    nullableStringAdapter.toJson(writer, value_.timedDataUrl)
    writer.name("audio")
    nullableListOfStringAdapter.toJson(writer, value_.audio)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("whiteLogoUrl")
    nullableStringAdapter.toJson(writer, value_.whiteLogoUrl)
    writer.name("radioBackgroundUrl")
    nullableStringAdapter.toJson(writer, value_.radioBackgroundUrl)
    writer.name("adultRating")
    nullableIntAdapter.toJson(writer, value_.adultRating)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("poster")
    nullableStringAdapter.toJson(writer, value_.poster)
    writer.name("timeshiftBeforeEventDuration")
    // The seconds are written as stored, not as Durations.
    longAdapter.toJson(writer, value_.timeshiftBeforeSeconds)
    writer.name("timeshiftAfterEventDuration")
    longAdapter.toJson(writer, value_.timeshiftAfterSeconds)
    writer.endObject()
  }
}
