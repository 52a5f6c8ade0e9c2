/*
 * Converts a SearchSuggestions to and from a JSON object with "suggestionId" and "list". Each
 * element of the list goes through the element adapter Moshi supplies for Suggestion. fromJson
 * clears one bit of mask0 per key read. It calls the constructor directly when both keys were
 * present and otherwise uses the Kotlin defaults constructor. Since both defaults are null, a
 * missing key and a JSON null give the same result. toJson always writes both keys. The reflective
 * constructor is cached in constructorRef.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class SearchSuggestionsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSuggestions>() {
  /**
   * selectName returns 0 for suggestionId, 1 for list and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("suggestionId", "list")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "suggestionId")

  private val nullableListOfSuggestionAdapter: JsonAdapter<List<SearchSuggestions.Suggestion>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchSuggestions.Suggestion::class.java), emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<SearchSuggestions>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SearchSuggestions").append(')') }

  public override fun fromJson(reader: JsonReader): SearchSuggestions {
    var suggestionId: String? = null
    var list: List<SearchSuggestions.Suggestion>? = null
    // Bit 0 is suggestionId and bit 1 is list. A set bit at the end means the key was absent and
    // the default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          suggestionId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Unlike SearchContent's items, a JSON null list is accepted and stored as null, with no
          // exception.
          list = nullableListOfSuggestionAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both keys were read. Example: `{"list":[]}` leaves mask0 at
    // 0xfffffffe. That takes the reflective path, where suggestionId gets its null default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchSuggestions(
          suggestionId = suggestionId,
          list = list
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchSuggestions> = this.constructorRef ?: SearchSuggestions::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          suggestionId,
          list,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SearchSuggestions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestionId")
    nullableStringAdapter.toJson(writer, value_.suggestionId)
    writer.name("list")
    nullableListOfSuggestionAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
