/*
 * Converts SuggestionClick to and from a JSON object with the keys suggestion_id, title, position
 * and ms_from_search, mapping the two snake_case keys onto suggestionId and
 * millisecondsFromSearch. All four values are required. fromJson fills nullable locals as the keys
 * arrive in any order and skips unknown keys. After the closing brace it either constructs the
 * object or throws for the first missing property, checked in declaration order. toJson writes the
 * four keys in a fixed order with the same per-type adapters.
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
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class SuggestionClickJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestionClick>() {
  /**
   * The index order here drives the when in fromJson: 0 is suggestion_id, 1 title, 2 position and
   * 3 ms_from_search.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestion_id", "title", "position", "ms_from_search")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "suggestionId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "millisecondsFromSearch")

  /**
   * The capacity 37 equals the length of "GeneratedJsonAdapter(SuggestionClick)": 21 + 15 + 1.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SuggestionClick").append(')') }

  public override fun fromJson(reader: JsonReader): SuggestionClick {
    var suggestionId: String? = null
    var title: String? = null
    var position: Int? = null
    var millisecondsFromSearch: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> suggestionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestionId", "suggestion_id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // position and ms_from_search are numbers. A JSON null throws here, while a missing key is
        // reported only after endObject.
        2 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
        3 -> millisecondsFromSearch = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("millisecondsFromSearch", "ms_from_search", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SuggestionClick(
        suggestionId = suggestionId ?: throw Util.missingProperty("suggestionId", "suggestion_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        millisecondsFromSearch = millisecondsFromSearch ?: throw Util.missingProperty("millisecondsFromSearch", "ms_from_search", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SuggestionClick?) {
    // A null value is rejected before anything is written, so the writer is left untouched.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestion_id")
    stringAdapter.toJson(writer, value_.suggestionId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("ms_from_search")
    longAdapter.toJson(writer, value_.millisecondsFromSearch)
    writer.endObject()
  }
}
