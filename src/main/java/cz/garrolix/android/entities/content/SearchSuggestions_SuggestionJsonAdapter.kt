/*
 * Converts a SearchSuggestions.Suggestion to and from a JSON object with "text" and a nested
 * "flag" object. The flag is read and written through the adapter Moshi supplies for
 * SearchSuggestions.Flag. fromJson clears one bit of mask0 per key read. With both keys present it
 * calls the constructor directly; otherwise it uses the Kotlin defaults constructor, and the
 * missing fields get their null defaults. toJson always writes both keys, with JSON null for null
 * values. The reflective constructor is cached in constructorRef.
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
public class SearchSuggestions_SuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSuggestions.Suggestion>() {
  /**
   * selectName returns 0 for text, 1 for flag and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "flag")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

  private val nullableFlagAdapter: JsonAdapter<SearchSuggestions.Flag?> = moshi.adapter(SearchSuggestions.Flag::class.java, emptySet(), "flag")

  @Volatile
  private var constructorRef: Constructor<SearchSuggestions.Suggestion>? = null

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SearchSuggestions.Suggestion").append(')') }

  public override fun fromJson(reader: JsonReader): SearchSuggestions.Suggestion {
    var text: String? = null
    var flag: SearchSuggestions.Flag? = null
    // Bit 0 is text and bit 1 is flag. A bit still set at the end selects that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // The nested object is parsed entirely by the Flag adapter. A JSON null gives a null
          // flag.
          flag = nullableFlagAdapter.fromJson(reader)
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
    // Both bits cleared means both keys were read. Example: `{"text":"a"}` leaves mask0 at
    // 0xfffffffe. That goes to the reflective path, where flag takes its null default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchSuggestions.Suggestion(
          text = text,
          flag = flag
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchSuggestions.Suggestion> = this.constructorRef ?: SearchSuggestions.Suggestion::class.java.getDeclaredConstructor(String::class.java, SearchSuggestions.Flag::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          text,
          flag,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SearchSuggestions.Suggestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("flag")
    nullableFlagAdapter.toJson(writer, value_.flag)
    writer.endObject()
  }
}
