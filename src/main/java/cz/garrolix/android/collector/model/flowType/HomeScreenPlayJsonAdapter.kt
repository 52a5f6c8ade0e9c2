/*
 * Reads and writes HomeScreenPlay with its snake_case keys. uuid, category_uuid, position and
 * category_position are required and non-null, and play_action alone may be absent or null. Two
 * string fields share a String adapter and two number fields share an Int adapter. Each required
 * value waits in a nullable local until the end, so a missing key can be told apart.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.utils.collector.PlayCollectorData
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class HomeScreenPlayJsonAdapter(moshi: Moshi) : JsonAdapter<HomeScreenPlay>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "category_uuid", "position", "category_position", "play_action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  /**
   * Moshi's Int adapter rejects fractions and out-of-range numbers, so "position": 2.5 throws
   * instead of rounding.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "playAction")

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HomeScreenPlay").append(')') }

  public override fun fromJson(reader: JsonReader): HomeScreenPlay {
    var uuid: String? = null
    var categoryUuid: String? = null
    // A null left here after the loop means the key never appeared.
    var position: Int? = null
    var categoryPosition: Int? = null
    var playAction: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null value throws here, before the object ends, naming the Kotlin property
        // and its JSON key.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> categoryUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryUuid", "category_uuid", reader)
        2 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
        3 -> categoryPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryPosition", "category_position", reader)
        // play_action is optional; null and a missing key both leave it null.
        4 -> playAction = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"uuid":"a","category_uuid":"b","position":3} reaches this point and throws for
    // categoryPosition, since category_position never came.
    return HomeScreenPlay(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        categoryUuid = categoryUuid ?: throw Util.missingProperty("categoryUuid", "category_uuid", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        categoryPosition = categoryPosition ?: throw Util.missingProperty("categoryPosition", "category_position", reader),
        playAction = playAction
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HomeScreenPlay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("category_uuid")
    stringAdapter.toJson(writer, value_.categoryUuid)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("category_position")
    intAdapter.toJson(writer, value_.categoryPosition)
    writer.name("play_action")
    // Written even when null; the key appears only if the writer serializes nulls.
    nullableStringAdapter.toJson(writer, value_.playAction)
    writer.endObject()
  }
}
