/*
 * Moshi adapter for TranslationBody, the translate-bulk request body whose only key is "phrases",
 * a JSON array of strings. Because phrases has no default, parsing needs no mask or reflection. A
 * missing key throws a missing-property error after the object ends, and a null value throws at
 * once. Writing emits the list as given.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.StreamQuality
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.entities.vod.VodCategoryGroup
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class TranslationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phrases")

  /**
   * Each phrase id goes through Moshi's String adapter, so the output is a plain array such as
   * ["a","b"].
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "phrases")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TranslationBody").append(')') }

  public override fun fromJson(reader: JsonReader): TranslationBody {
    var phrases: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "phrases" appears twice, the later list replaces the earlier one, because the
        // variable is simply overwritten.
        0 -> phrases = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phrases", "phrases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after endObject, so an absent key is reported once the whole object has
    // been consumed.
    return TranslationBody(
        phrases = phrases ?: throw Util.missingProperty("phrases", "phrases", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TranslationBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phrases")
    listOfStringAdapter.toJson(writer, value_.phrases)
    writer.endObject()
  }
}
