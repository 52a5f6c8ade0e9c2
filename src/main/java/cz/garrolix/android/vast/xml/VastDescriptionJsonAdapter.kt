/*
 * Reads and writes VastDescription as a JSON object with the optional fields akaCode and
 * adCategory, using Moshi's nullable String and Int adapters for the values.
 */
package cz.garrolix.android.vast.xml

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class VastDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<VastDescription>() {
  /**
   * The name order must match the 0 and 1 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("akaCode", "adCategory")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "akaCode")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "adCategory")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VastDescription").append(')') }

  /**
   * Absent fields stay null, and a repeated name keeps its last value. Input that is not an object
   * makes beginObject throw.
   */
  public override fun fromJson(reader: JsonReader): VastDescription {
    var akaCode: String? = null
    var adCategory: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> akaCode = nullableStringAdapter.fromJson(reader)
        1 -> adCategory = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VastDescription(akaCode = akaCode, adCategory = adCategory)
  }

  public override fun toJson(writer: JsonWriter, value_: VastDescription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written, and the value adapters handle null fields.
    writer.beginObject()
    writer.name("akaCode")
    nullableStringAdapter.toJson(writer, value_.akaCode)
    writer.name("adCategory")
    nullableIntAdapter.toJson(writer, value_.adCategory)
    writer.endObject()
  }
}
