/*
 * Converts Content to and from JSON across twenty-two keys, each routed to a nullable adapter for
 * its property type obtained from Moshi. Content can hold more Content, directly through channel
 * and via the subItems and events lists, so decoding recurses. Adapters are shared where property
 * types repeat. Decoding clears one mask bit per key seen and then calls the constructor with
 * every argument, or a cached reflective constructor that fills declared defaults when any key was
 * absent. Encoding writes all twenty-two names in options order.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.IpGenre
import java.lang.reflect.Constructor
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
  /**
   * Each key's index here is its branch number in fromJson and the mask bit it clears, from id at
   * 0 to watched at 21. Inserting a key in the middle shifts every later branch, every later bit
   * and the full-mask constant.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "view", "title", "epgTitle", "description", "poster", "backdrop", "availability", "adultRating", "actions", "shortActions", "subItems", "recommendationMeta", "events", "start", "end", "stream", "showMeta", "channel", "recordingMeta", "watched")

  /**
   * Shared by id, type, title, epgTitle and description, since all five are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableContentViewEnumAdapter: JsonAdapter<ContentViewEnum?> = moshi.adapter(ContentViewEnum::class.java, emptySet(), "view")

  /**
   * Used for both poster and backdrop.
   */
  private val nullableContentPictureAdapter: JsonAdapter<ContentPicture?> = moshi.adapter(ContentPicture::class.java, emptySet(), "poster")

  private val nullableContentAvailabilityAdapter: JsonAdapter<ContentAvailability?> = moshi.adapter(ContentAvailability::class.java, emptySet(), "availability")

  private val nullableContentAdultRatingAdapter: JsonAdapter<ContentAdultRating?> = moshi.adapter(ContentAdultRating::class.java, emptySet(), "adultRating")

  /**
   * Serves both actions and shortActions; the parameterized type makes each list item decode as a
   * ContentAction.
   */
  private val nullableListOfContentActionAdapter: JsonAdapter<List<ContentAction>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ContentAction::class.java), emptySet(), "actions")

  /**
   * Serves both subItems and events, each a ContentList whose nodes are again Content objects.
   */
  private val nullableContentListAdapter: JsonAdapter<ContentList?> = moshi.adapter(ContentList::class.java, emptySet(), "subItems")

  private val nullableContentRecommendationMetaAdapter: JsonAdapter<ContentRecommendationMeta?> = moshi.adapter(ContentRecommendationMeta::class.java, emptySet(), "recommendationMeta")

  /**
   * Shared by start and end, which stay raw doubles with no time conversion here.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "start")

  private val nullableContentPlayableAdapter: JsonAdapter<ContentPlayable?> = moshi.adapter(ContentPlayable::class.java, emptySet(), "stream")

  private val nullableContentShowMetaAdapter: JsonAdapter<ContentShowMeta?> = moshi.adapter(ContentShowMeta::class.java, emptySet(), "showMeta")

  /**
   * Adapter for Content itself, used for channel, so a channel object is decoded with the same key
   * handling; each nesting level adds one recursive fromJson call.
   */
  private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter(Content::class.java, emptySet(), "channel")

  private val nullableContentRecordingMetaAdapter: JsonAdapter<ContentRecordingMeta?> = moshi.adapter(ContentRecordingMeta::class.java, emptySet(), "recordingMeta")

  private val nullableContentWatchedAdapter: JsonAdapter<ContentWatched?> = moshi.adapter(ContentWatched::class.java, emptySet(), "watched")

  @Volatile
  private var constructorRef: Constructor<Content>? = null

  /**
   * Capacity 29 equals the length of GeneratedJsonAdapter(Content): 21 characters of prefix, 7 of
   * name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Content").append(')') }

  /**
   * All locals start null, so a property whose key never appears ends up null on the direct path
   * or its declared default on the reflective path.
   */
  public override fun fromJson(reader: JsonReader): Content {
    var id: String? = null
    var type: String? = null
    var view: ContentViewEnum? = null
    var title: String? = null
    var epgTitle: String? = null
    var description: String? = null
    var poster: ContentPicture? = null
    var backdrop: ContentPicture? = null
    var availability: ContentAvailability? = null
    var adultRating: ContentAdultRating? = null
    var actions: List<ContentAction>? = null
    var shortActions: List<ContentAction>? = null
    var subItems: ContentList? = null
    var recommendationMeta: ContentRecommendationMeta? = null
    var events: ContentList? = null
    var start: Double? = null
    var end: Double? = null
    var stream: ContentPlayable? = null
    var showMeta: ContentShowMeta? = null
    var channel: Content? = null
    var recordingMeta: ContentRecordingMeta? = null
    var watched: ContentWatched? = null
    // Starts with all 32 bits set; only the low 22 are ever cleared, one per key, so bits 22 to 31
    // always stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Every matched key clears its bit even when its value is JSON null, so an explicit null
      // overrides a declared default while an absent key keeps it.
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // view goes through the ContentViewEnum adapter registered with Moshi, which alone decides
        // how an unrecognised enum name is treated.
        2 -> {
          view = nullableContentViewEnumAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          epgTitle = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          poster = nullableContentPictureAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          backdrop = nullableContentPictureAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          availability = nullableContentAvailabilityAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          adultRating = nullableContentAdultRatingAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        // actions and shortActions decode independently through the shared list adapter, so either
        // may be null while the other is set.
        10 -> {
          actions = nullableListOfContentActionAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          shortActions = nullableListOfContentActionAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        // subItems and events share the ContentList adapter; each nested list decodes its nodes
        // back through a Content adapter.
        12 -> {
          subItems = nullableContentListAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          recommendationMeta = nullableContentRecommendationMetaAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          events = nullableContentListAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          start = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 15).inv()
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          end = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 16).inv()
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          stream = nullableContentPlayableAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 17).inv()
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          showMeta = nullableContentShowMetaAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 18).inv()
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          // The nested channel Content keeps its own mask inside the recursive call, so its
          // missing keys do not affect this object's mask.
          channel = nullableContentAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 19).inv()
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          recordingMeta = nullableContentRecordingMetaAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 20).inv()
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          watched = nullableContentWatchedAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 21).inv()
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards an entire nested object or array, so unknown structured fields do
          // not disturb the key loop.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so a caller reading further sees the value after this object.
    reader.endObject()
    // 0xffc00000 is -1 with bits 0 to 21 cleared and is reached only when all twenty-two keys
    // appeared. Example: an object with just id and title clears bits 0 and 3, giving 0xfffffff6,
    // so the other twenty properties take their declared defaults through the reflective call.
    if (mask0 == 0xffc00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Content(
          id = id,
          type = type,
          view = view,
          title = title,
          epgTitle = epgTitle,
          description = description,
          poster = poster,
          backdrop = backdrop,
          availability = availability,
          adultRating = adultRating,
          actions = actions,
          shortActions = shortActions,
          subItems = subItems,
          recommendationMeta = recommendationMeta,
          events = events,
          start = start,
          end = end,
          stream = stream,
          showMeta = showMeta,
          channel = channel,
          recordingMeta = recordingMeta,
          watched = watched
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Content> = this.constructorRef ?: Content::class.java.getDeclaredConstructor(String::class.java, String::class.java, ContentViewEnum::class.java, String::class.java, String::class.java, String::class.java, ContentPicture::class.java, ContentPicture::class.java, ContentAvailability::class.java, ContentAdultRating::class.java, List::class.java, List::class.java, ContentList::class.java, ContentRecommendationMeta::class.java, ContentList::class.java, Double::class.javaObjectType, Double::class.javaObjectType, ContentPlayable::class.java, ContentShowMeta::class.java, Content::class.java, ContentRecordingMeta::class.java, ContentWatched::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask that says which of them to
      // replace with defaults, then null for the marker parameter.
      return localConstructor.newInstance(
          id,
          type,
          view,
          title,
          epgTitle,
          description,
          poster,
          backdrop,
          availability,
          adultRating,
          actions,
          shortActions,
          subItems,
          recommendationMeta,
          events,
          start,
          end,
          stream,
          showMeta,
          channel,
          recordingMeta,
          watched,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every property is written, including nulls; whether a null pair survives in the output depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in options order, so output keys run from id through watched.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("view")
    nullableContentViewEnumAdapter.toJson(writer, value_.view)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("epgTitle")
    nullableStringAdapter.toJson(writer, value_.epgTitle)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("poster")
    nullableContentPictureAdapter.toJson(writer, value_.poster)
    writer.name("backdrop")
    nullableContentPictureAdapter.toJson(writer, value_.backdrop)
    writer.name("availability")
    nullableContentAvailabilityAdapter.toJson(writer, value_.availability)
    writer.name("adultRating")
    nullableContentAdultRatingAdapter.toJson(writer, value_.adultRating)
    writer.name("actions")
    nullableListOfContentActionAdapter.toJson(writer, value_.actions)
    writer.name("shortActions")
    nullableListOfContentActionAdapter.toJson(writer, value_.shortActions)
    writer.name("subItems")
    nullableContentListAdapter.toJson(writer, value_.subItems)
    writer.name("recommendationMeta")
    nullableContentRecommendationMetaAdapter.toJson(writer, value_.recommendationMeta)
    writer.name("events")
    nullableContentListAdapter.toJson(writer, value_.events)
    writer.name("start")
    nullableDoubleAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableDoubleAdapter.toJson(writer, value_.end)
    writer.name("stream")
    nullableContentPlayableAdapter.toJson(writer, value_.stream)
    writer.name("showMeta")
    nullableContentShowMetaAdapter.toJson(writer, value_.showMeta)
    // Writing channel re-enters this adapter, so the nested channel Content is serialized in full.
    writer.name("channel")
    nullableContentAdapter.toJson(writer, value_.channel)
    writer.name("recordingMeta")
    nullableContentRecordingMetaAdapter.toJson(writer, value_.recordingMeta)
    writer.name("watched")
    nullableContentWatchedAdapter.toJson(writer, value_.watched)
    writer.endObject()
  }
}
