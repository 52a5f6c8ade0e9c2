/*
 * Converts PvrInfo.Record to and from a JSON object with the keys id, events, enabled and ruleId.
 * Reading puts each known key into a nullable local and skips unknown keys. The record is built
 * only after the object closes, and reading fails if id, events or enabled never appeared. Writing
 * always emits all four keys in a fixed order. The delegate adapters are fetched once from Moshi
 * when this adapter is built.
 */
package cz.garrolix.android.entities.pvr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class PvrInfo_RecordJsonAdapter(moshi: Moshi) : JsonAdapter<PvrInfo.Record>() {
  /**
   * selectName returns the position of the matched name in this list, or -1 for any other name.
   * The when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "events", "enabled", "ruleId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "events")

  /**
   * This adapter is looked up with the AsBoolean qualifier, so enabled goes through whatever
   * adapter Moshi has for that qualifier rather than the plain Boolean one.
   */
  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(AsBoolean()), "enabled")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "ruleId")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PvrInfo.Record").append(')') }

  public override fun fromJson(reader: JsonReader): PvrInfo.Record {
    var id: Long? = null
    var events: List<String>? = null
    var enabled: Boolean? = null
    var ruleId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once. A key that appears twice keeps
        // its last value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> events = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
        2 -> enabled = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
        // ruleId is the only optional key: a null value and an absent key both leave it null.
        3 -> ruleId = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks for missing keys run only after endObject and in argument order. For example,
    // {"id":1,"enabled":true} fails on events.
    return PvrInfo.Record(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        events = events ?: throw Util.missingProperty("events", "events", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        ruleId = ruleId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PvrInfo.Record?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("events")
    listOfStringAdapter.toJson(writer, value_.events)
    writer.name("enabled")
    booleanAtAsBooleanAdapter.toJson(writer, value_.enabled)
    writer.name("ruleId")
    nullableLongAdapter.toJson(writer, value_.ruleId)
    writer.endObject()
  }
}
