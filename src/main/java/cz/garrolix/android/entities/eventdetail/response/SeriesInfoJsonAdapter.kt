/*
 * Maps the eleven-key SeriesInfo JSON object to and from the data class, where the key contentId
 * fills seriesContentId. id and channel are required and have no default, so they are checked
 * after the object is read; each of the other nine keys clears its own bit, 2 through 10, as it is
 * read. When all nine were seen the constructor is called directly. Otherwise the cached
 * reflective defaults constructor substitutes the declared default for every parameter whose bit
 * is still set. toJson writes all eleven keys in declaration order.
 */
package cz.garrolix.android.entities.eventdetail.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.series.TitleType
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class SeriesInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesInfo>() {
  /**
   * A key's position here equals its branch index below and its parameter position in SeriesInfo's
   * constructor, which is also its bit in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "channel", "title", "type", "poster", "backdrop", "description", "episodeCount", "seasonCount", "contentId", "prolongable")

  /**
   * Because this adapter is non-null, an explicit null id throws unexpectedNull.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "channel")

  /**
   * Shared by title, poster, backdrop, description and contentId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val titleTypeAdapter: JsonAdapter<TitleType> = moshi.adapter(TitleType::class.java, emptySet(), "type")

  /**
   * Shared by episodeCount and seasonCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "episodeCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "prolongable")

  @Volatile
  private var constructorRef: Constructor<SeriesInfo>? = null

  /**
   * 32 = 21 + 10 + 1 characters.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SeriesInfo").append(')') }

  public override fun fromJson(reader: JsonReader): SeriesInfo {
    var id: Long? = null
    var channel: String? = null
    var title: String? = null
    var type: TitleType? = null
    var poster: String? = null
    var backdrop: String? = null
    var description: String? = null
    // Seeded with 0, 0 and false rather than null so that a key missing from the JSON still leaves
    // a value for its primitive int or boolean slot in the reflective call, which cannot unbox
    // null. Because the bit stays set, the defaults constructor ignores that value and uses the
    // declared default.
    var episodeCount: Int? = 0
    var seasonCount: Int? = 0
    var seriesContentId: String? = null
    var prolongable: Boolean? = false
    // All 32 bits start set, marking every optional parameter as "use default"; bits 0 and 1, for
    // id and channel, are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // Unlike title, an explicit null type is an error; only an absent type falls back to
          // TitleType.SERIES.
          type = titleTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          poster = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          backdrop = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // A present key must hold a number; null throws instead of yielding the default 0.
          episodeCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodeCount", "episodeCount", reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          seasonCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seasonCount", "seasonCount", reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          seriesContentId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          prolongable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prolongable", "prolongable", reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff803 is -1 with bits 2 through 10 cleared, meaning every optional key was read. A body
    // with just id, channel and type clears only bit 3, leaving 0xfffffff7, so the defaults
    // constructor runs and fills title, the counts and prolongable from their defaults.
    if (mask0 == 0xfffff803.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SeriesInfo(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
          title = title,
          type = type as TitleType,
          poster = poster,
          backdrop = backdrop,
          description = description,
          episodeCount = episodeCount as Int,
          seasonCount = seasonCount as Int,
          seriesContentId = seriesContentId,
          prolongable = prolongable as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SeriesInfo> = this.constructorRef ?: SeriesInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, TitleType::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared constructor order, then mask0, then null for the marker. id
      // and channel are still checked here because they have no default to fall back on.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          channel ?: throw Util.missingProperty("channel", "channel", reader),
          title,
          type,
          poster,
          backdrop,
          description,
          episodeCount,
          seasonCount,
          seriesContentId,
          prolongable,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SeriesInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    titleTypeAdapter.toJson(writer, value_.type)
    writer.name("poster")
    nullableStringAdapter.toJson(writer, value_.poster)
    writer.name("backdrop")
    nullableStringAdapter.toJson(writer, value_.backdrop)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("episodeCount")
    intAdapter.toJson(writer, value_.episodeCount)
    writer.name("seasonCount")
    intAdapter.toJson(writer, value_.seasonCount)
    writer.name("contentId")
    // Writes the raw API value, null when it was absent, rather than the derived contentId, so
    // reading the output back still leaves the fallback computed rather than stored.
    nullableStringAdapter.toJson(writer, value_.seriesContentId)
    writer.name("prolongable")
    booleanAdapter.toJson(writer, value_.prolongable)
    writer.endObject()
  }
}
