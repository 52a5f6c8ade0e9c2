/*
 * Turns ContentRecordingMeta to and from JSON. Its fields are a channel that is itself a full
 * Content node, the recorded start and end, and the recorded event under the obsolete_event key.
 * The nested channel and event go to whatever adapters Moshi returns for Content and
 * ContentRecordedEvent, so reading a recording recurses into those types. The keys present in the
 * JSON are tracked in a mask that decides between the direct constructor and a reflective defaults
 * constructor cached in a volatile field.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ContentRecordingMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ContentRecordingMeta>() {
  /**
   * The event's key is spelled exactly like the property, underscore included. The API field must
   * carry that same name for the event to be read.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel", "start", "end", "obsolete_event")

  /**
   * Requested from Moshi when this adapter is built, so an adapter for Content must be obtainable
   * at that point.
   */
  private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter(Content::class.java, emptySet(), "channel")

  /**
   * Shared by start and end.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "start")

  private val nullableContentRecordedEventAdapter: JsonAdapter<ContentRecordedEvent?> = moshi.adapter(ContentRecordedEvent::class.java, emptySet(), "obsolete_event")

  @Volatile
  private var constructorRef: Constructor<ContentRecordingMeta>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ContentRecordingMeta").append(')') }

  public override fun fromJson(reader: JsonReader): ContentRecordingMeta {
    var channel: Content? = null
    var start: Double? = null
    var end: Double? = null
    var obsolete_event: ContentRecordedEvent? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The whole channel object is parsed here, so a malformed nested node makes the whole
          // recording fail as well.
          channel = nullableContentAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          start = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          end = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          obsolete_event = nullableContentRecordedEventAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading all four keys gives 0xfffffff0. A recording sent without obsolete_event, for
    // example, leaves 0xfffffff8 and takes the reflective path.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentRecordingMeta(
          channel = channel,
          start = start,
          end = end,
          obsolete_event = obsolete_event
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentRecordingMeta> = this.constructorRef ?: ContentRecordingMeta::class.java.getDeclaredConstructor(Content::class.java, Double::class.javaObjectType, Double::class.javaObjectType, ContentRecordedEvent::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The values go in the order of the declared constructor: channel, start, end,
      // obsolete_event, the mask, then the null marker.
      return localConstructor.newInstance(
          channel,
          start,
          end,
          obsolete_event,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * The channel is written through the Content adapter, so serializing a recording also serializes
   * its whole channel node.
   */
  public override fun toJson(writer: JsonWriter, value_: ContentRecordingMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    nullableContentAdapter.toJson(writer, value_.channel)
    writer.name("start")
    nullableDoubleAdapter.toJson(writer, value_.start)
    writer.name("end")
    nullableDoubleAdapter.toJson(writer, value_.end)
    writer.name("obsolete_event")
    nullableContentRecordedEventAdapter.toJson(writer, value_.obsolete_event)
    writer.endObject()
  }
}
