/*
 * Converts a SearchSuggestions.Flag to and from a JSON object with a single key, "type". Its value
 * is read and written by the adapter Moshi supplies for SearchSuggestionsFlagType. fromJson clears
 * bit 0 of mask0 when "type" appears and skips every other key. When "type" was present it builds
 * the Flag directly; otherwise the Kotlin defaults constructor gives type its null default. toJson
 * always writes "type", as JSON null when absent. The reflective constructor is cached in
 * constructorRef.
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
public class SearchSuggestions_FlagJsonAdapter(moshi: Moshi) : JsonAdapter<SearchSuggestions.Flag>() {
  /**
   * selectName returns 0 for type and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val nullableSearchSuggestionsFlagTypeAdapter: JsonAdapter<SearchSuggestionsFlagType?> = moshi.adapter(SearchSuggestionsFlagType::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<SearchSuggestions.Flag>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchSuggestions.Flag").append(')') }

  public override fun fromJson(reader: JsonReader): SearchSuggestions.Flag {
    var type: SearchSuggestionsFlagType? = null
    // Only bit 0 is used, for type. Starting at -1 marks it defaulted until the key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // How an unknown enum string is handled depends on the enum adapter Moshi supplies, not
          // on this class. A JSON null gives null.
          type = nullableSearchSuggestionsFlagTypeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared, meaning "type" was read. An empty object `{}` keeps
    // mask0 at -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchSuggestions.Flag(
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchSuggestions.Flag> = this.constructorRef ?: SearchSuggestions.Flag::class.java.getDeclaredConstructor(SearchSuggestionsFlagType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          type,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SearchSuggestions.Flag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableSearchSuggestionsFlagTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
