/*
 * Reads and writes the nested language object with Moshi. Its single code field may be absent or
 * null, both giving a null code, and unknown keys are skipped.
 */
package cz.garrolix.android.common.translations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class TranslationBulk_LanguageJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationBulk.Language>() {
  /**
   * Index 0 of these options is the code branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

  /**
   * Capacity 46 is the exact length of GeneratedJsonAdapter(TranslationBulk.Language).
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TranslationBulk.Language").append(')') }

  public override fun fromJson(reader: JsonReader): TranslationBulk.Language {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated code key overwrites the earlier value.
        0 -> code = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown name and its whole value, nested objects included, so the next
          // key lines up.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} yields a Language whose code is null.
    return TranslationBulk.Language(code = code)
  }

  public override fun toJson(writer: JsonWriter, value_: TranslationBulk.Language?) {
    // Refuses null; nullSafe() wrapping is the way to write a null language.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
