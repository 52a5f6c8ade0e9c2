/*
 * Reads and writes TranslationBulk as JSON with Moshi, delegating the nested language object and
 * the phrase map to adapters obtained from the Moshi instance once, at construction. Reading
 * accepts keys in any order and ignores unknown keys. phrases must be present and non-null, while
 * language may be absent or null and then becomes null.
 */
package cz.garrolix.android.common.translations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class TranslationBulkJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationBulk>() {
  /**
   * Options pre-encodes the names so selectName can match them without building strings; its
   * indexes 0 and 1 are the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("language", "phrases")

  private val nullableLanguageAdapter: JsonAdapter<TranslationBulk.Language?> =
      moshi.adapter(TranslationBulk.Language::class.java, emptySet(), "language")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "phrases")

  /**
   * Capacity 37 is the exact length of GeneratedJsonAdapter(TranslationBulk).
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TranslationBulk").append(')') }

  public override fun fromJson(reader: JsonReader): TranslationBulk {
    var language: TranslationBulk.Language? = null
    var phrases: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> language = nullableLanguageAdapter.fromJson(reader)
        // An explicit JSON null for phrases throws a JsonDataException here; a repeated key simply
        // overwrites the earlier value.
        1 -> phrases = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phrases", "phrases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName gives -1 for any name not in options; both the name and its value must be
          // consumed to keep the reader aligned with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing phrases key is reported only here, after the whole object has been read.
    return TranslationBulk(
        language = language,
        phrases = phrases ?: throw Util.missingProperty("phrases", "phrases", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TranslationBulk?) {
    // Null is refused; a nullSafe() wrapper handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    nullableLanguageAdapter.toJson(writer, value_.language)
    writer.name("phrases")
    mapOfStringStringAdapter.toJson(writer, value_.phrases)
    writer.endObject()
  }
}
