/*
 * Converts Flow to and from {"flow", "data", "time"}: flow is required, data is any JSON value and
 * time may be null. Flow is built from flow and data only, time is set afterwards, and deviceTime
 * is never read or written here.
 */
package cz.garrolix.android.collector.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class FlowJsonAdapter(moshi: Moshi) : JsonAdapter<Flow>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flow", "data", "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "flow")

  /**
   * Reads data as plain JSON types (maps, lists, strings, doubles, booleans); writing picks an
   * adapter by the value's runtime class.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "data")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "time")

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Flow").append(')') }

  public override fun fromJson(reader: JsonReader): Flow {
    var flow: String? = null
    var data: Any? = null
    var time: Long? = null
    // Separates a missing "time" from "time": null; only a present key replaces the value Flow got
    // on construction.
    var timeSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null flow fails at once, naming both the property and the JSON key.
        0 -> flow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow", reader)
        1 -> data = nullableAnyAdapter.fromJson(reader)
        2 -> {
          time = nullableLongAdapter.fromJson(reader)
          timeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Flow(
        flow = flow ?: throw Util.missingProperty("flow", "flow", reader),
        data = data
    )
    // Example: {"flow":"x"} leaves time at Flow's own default, while {"flow":"x","time":null} sets
    // it to null.
    result.time = if (timeSet) time else result.time
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: Flow?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flow")
    stringAdapter.toJson(writer, value_.flow)
    writer.name("data")
    nullableAnyAdapter.toJson(writer, value_.data)
    writer.name("time")
    nullableLongAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
