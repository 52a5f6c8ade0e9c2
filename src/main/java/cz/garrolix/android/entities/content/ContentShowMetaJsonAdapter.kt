/*
 * Reads and writes ContentShowMeta, the descriptive part of a show node. It covers progress, year,
 * rating, duration, numbering, external links, eight ContentList fields, a trailer, the parent
 * series and two ids. Unlike the other adapters here, it keeps no presence mask and no reflective
 * constructor. fromJson collects each of the twenty keys into a local that starts as null and
 * always calls the constructor with every argument, so a key missing from the JSON ends up null
 * whatever default the class declares. Nested values go through adapters Moshi supplies at
 * construction, one per distinct type, each shared across fields of that type, and toJson writes
 * all twenty names in the same order.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import java.lang.reflect.Constructor
import java.util.concurrent.TimeUnit
import org.joda.time.Duration

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ContentShowMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ContentShowMeta>() {
  /**
   * A key's position in this list is the index selectName returns and the number of its when
   * branch. Inserting a key anywhere but the end shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("watched", "year", "ratingStars", "duration", "shortTitle", "episodeNo", "seasonNo", "externalLinks", "origins", "genres", "actors", "directors", "screenwriters", "cameramen", "music", "keywords", "trailer", "series", "bundleID", "mdbTitleID")

  private val nullableContentWatchedAdapter: JsonAdapter<ContentWatched?> = moshi.adapter(ContentWatched::class.java, emptySet(), "watched")

  /**
   * Shared by year and shortTitle.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "year")

  /**
   * Shared by ratingStars, duration and bundleID, so bundleID is read as a Double even though it
   * is an id.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "ratingStars")

  /**
   * Used for episodeNo, seasonNo and mdbTitleID. Moshi's Long reading rejects a fractional number
   * such as 2.5 rather than rounding it.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "episodeNo")

  private val nullableContentShowExternalLinkAdapter: JsonAdapter<ContentShowExternalLink?> = moshi.adapter(ContentShowExternalLink::class.java, emptySet(), "externalLinks")

  /**
   * One adapter serves all eight ContentList fields, from origins to keywords.
   */
  private val nullableContentListAdapter: JsonAdapter<ContentList?> = moshi.adapter(ContentList::class.java, emptySet(), "origins")

  private val nullableContentStreamAdapter: JsonAdapter<ContentStream?> = moshi.adapter(ContentStream::class.java, emptySet(), "trailer")

  /**
   * series is a full Content node, so a show's metadata can carry its parent series, and reading
   * it recurses into Content.
   */
  private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter(Content::class.java, emptySet(), "series")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContentShowMeta").append(')') }

  public override fun fromJson(reader: JsonReader): ContentShowMeta {
    var watched: ContentWatched? = null
    var year: String? = null
    var ratingStars: Double? = null
    var duration: Double? = null
    var shortTitle: String? = null
    var episodeNo: Long? = null
    var seasonNo: Long? = null
    var externalLinks: ContentShowExternalLink? = null
    var origins: ContentList? = null
    var genres: ContentList? = null
    var actors: ContentList? = null
    var directors: ContentList? = null
    var screenwriters: ContentList? = null
    var cameramen: ContentList? = null
    var music: ContentList? = null
    var keywords: ContentList? = null
    var trailer: ContentStream? = null
    var series: Content? = null
    var bundleID: Double? = null
    var mdbTitleID: Long? = null
    // Every local starts null, so an absent key and an explicit JSON null give the same result.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> watched = nullableContentWatchedAdapter.fromJson(reader)
        1 -> year = nullableStringAdapter.fromJson(reader)
        2 -> ratingStars = nullableDoubleAdapter.fromJson(reader)
        3 -> duration = nullableDoubleAdapter.fromJson(reader)
        4 -> shortTitle = nullableStringAdapter.fromJson(reader)
        5 -> episodeNo = nullableLongAdapter.fromJson(reader)
        6 -> seasonNo = nullableLongAdapter.fromJson(reader)
        7 -> externalLinks = nullableContentShowExternalLinkAdapter.fromJson(reader)
        8 -> origins = nullableContentListAdapter.fromJson(reader)
        9 -> genres = nullableContentListAdapter.fromJson(reader)
        10 -> actors = nullableContentListAdapter.fromJson(reader)
        11 -> directors = nullableContentListAdapter.fromJson(reader)
        12 -> screenwriters = nullableContentListAdapter.fromJson(reader)
        13 -> cameramen = nullableContentListAdapter.fromJson(reader)
        14 -> music = nullableContentListAdapter.fromJson(reader)
        15 -> keywords = nullableContentListAdapter.fromJson(reader)
        16 -> trailer = nullableContentStreamAdapter.fromJson(reader)
        17 -> series = nullableContentAdapter.fromJson(reader)
        18 -> bundleID = nullableDoubleAdapter.fromJson(reader)
        19 -> mdbTitleID = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value also skips any nested objects or arrays under an unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All twenty arguments are always passed, so ContentShowMeta's constructor defaults never
    // apply through this adapter.
    return ContentShowMeta(
        watched = watched,
        year = year,
        ratingStars = ratingStars,
        duration = duration,
        shortTitle = shortTitle,
        episodeNo = episodeNo,
        seasonNo = seasonNo,
        externalLinks = externalLinks,
        origins = origins,
        genres = genres,
        actors = actors,
        directors = directors,
        screenwriters = screenwriters,
        cameramen = cameramen,
        music = music,
        keywords = keywords,
        trailer = trailer,
        series = series,
        bundleID = bundleID,
        mdbTitleID = mdbTitleID
    )
  }

  /**
   * A null argument throws; the adapter must be wrapped with nullSafe to write JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ContentShowMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named even when its value is null, and with serializeNulls off the writer drops
    // those pairs.
    writer.beginObject()
    writer.name("watched")
    nullableContentWatchedAdapter.toJson(writer, value_.watched)
    writer.name("year")
    nullableStringAdapter.toJson(writer, value_.year)
    writer.name("ratingStars")
    nullableDoubleAdapter.toJson(writer, value_.ratingStars)
    writer.name("duration")
    nullableDoubleAdapter.toJson(writer, value_.duration)
    writer.name("shortTitle")
    nullableStringAdapter.toJson(writer, value_.shortTitle)
    writer.name("episodeNo")
    nullableLongAdapter.toJson(writer, value_.episodeNo)
    writer.name("seasonNo")
    nullableLongAdapter.toJson(writer, value_.seasonNo)
    writer.name("externalLinks")
    nullableContentShowExternalLinkAdapter.toJson(writer, value_.externalLinks)
    writer.name("origins")
    nullableContentListAdapter.toJson(writer, value_.origins)
    writer.name("genres")
    nullableContentListAdapter.toJson(writer, value_.genres)
    writer.name("actors")
    nullableContentListAdapter.toJson(writer, value_.actors)
    writer.name("directors")
    nullableContentListAdapter.toJson(writer, value_.directors)
    writer.name("screenwriters")
    nullableContentListAdapter.toJson(writer, value_.screenwriters)
    writer.name("cameramen")
    nullableContentListAdapter.toJson(writer, value_.cameramen)
    writer.name("music")
    nullableContentListAdapter.toJson(writer, value_.music)
    writer.name("keywords")
    nullableContentListAdapter.toJson(writer, value_.keywords)
    writer.name("trailer")
    nullableContentStreamAdapter.toJson(writer, value_.trailer)
    writer.name("series")
    nullableContentAdapter.toJson(writer, value_.series)
    writer.name("bundleID")
    nullableDoubleAdapter.toJson(writer, value_.bundleID)
    writer.name("mdbTitleID")
    nullableLongAdapter.toJson(writer, value_.mdbTitleID)
    writer.endObject()
  }
}
