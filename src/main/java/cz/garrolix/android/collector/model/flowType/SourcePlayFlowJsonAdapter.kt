/*
 * Converts SourcePlayFlow to and from a JSON object whose keys match the property names. source
 * and topic must be present and non-null; show, recommendation and channelGroup may be absent or
 * null. fromJson records in a bit mask which of the three optional keys appeared. It then calls
 * the constructor directly, or, when any optional key is missing, a synthetic constructor that
 * fills the missing ones with their declared defaults. toJson always writes all five keys, and
 * writes the nullable ones as JSON null.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class SourcePlayFlowJsonAdapter(moshi: Moshi) : JsonAdapter<SourcePlayFlow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source", "topic", "show", "recommendation", "channelGroup")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "show")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "recommendation")

  @Volatile
  private var constructorRef: Constructor<SourcePlayFlow>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SourcePlayFlow").append(')') }

  public override fun fromJson(reader: JsonReader): SourcePlayFlow {
    var source: String? = null
    var topic: String? = null
    var show: Long? = null
    var recommendation: String? = null
    var channelGroup: String? = null
    // Starts with every bit set. A set bit tells the defaults constructor to use the default for
    // that parameter position, so reading a key clears its bit: show is bit 2, recommendation bit
    // 3, channelGroup bit 4. An explicit JSON null still clears the bit, so that value is passed
    // as null rather than defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
        1 -> topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic", reader)
        2 -> {
          show = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          recommendation = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          channelGroup = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three optional keys were read.
    // Example: input with only source, topic and show leaves mask0 at 0xfffffffb, so the else
    // branch runs and recommendation and channelGroup get their defaults.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SourcePlayFlow(
          source = source ?: throw Util.missingProperty("source", "source", reader),
          topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
          show = show,
          recommendation = recommendation,
          channelGroup = channelGroup
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SourcePlayFlow> = this.constructorRef ?: SourcePlayFlow::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          source ?: throw Util.missingProperty("source", "source", reader),
          topic ?: throw Util.missingProperty("topic", "topic", reader),
          show,
          recommendation,
          channelGroup,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SourcePlayFlow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("topic")
    stringAdapter.toJson(writer, value_.topic)
    writer.name("show")
    nullableLongAdapter.toJson(writer, value_.show)
    writer.name("recommendation")
    nullableStringAdapter.toJson(writer, value_.recommendation)
    writer.name("channelGroup")
    nullableStringAdapter.toJson(writer, value_.channelGroup)
    writer.endObject()
  }
}
