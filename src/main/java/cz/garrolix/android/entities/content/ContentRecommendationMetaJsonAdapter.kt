/*
 * Reads and writes ContentRecommendationMeta, whose single recommID string is the only key this
 * adapter knows; everything else in the object is skipped. The read tracks in a one-bit mask
 * whether recommID appeared. If it did not, the object is built through the reflective defaults
 * constructor, which is kept in a volatile field after the first lookup. The write always emits
 * the recommID name.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ContentRecommendationMetaJsonAdapter(moshi: Moshi) : JsonAdapter<ContentRecommendationMeta>() {
  /**
   * selectName returns 0 for recommID and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recommID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "recommID")

  @Volatile
  private var constructorRef: Constructor<ContentRecommendationMeta>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ContentRecommendationMeta").append(')') }

  public override fun fromJson(reader: JsonReader): ContentRecommendationMeta {
    var recommID: String? = null
    // -1 sets all bits, though only bit 0 matters for this single-field type.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recommID = nullableStringAdapter.fromJson(reader)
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
    // True when recommID was in the JSON, including when its value was an explicit null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentRecommendationMeta(
          recommID = recommID
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentRecommendationMeta> = this.constructorRef ?: ContentRecommendationMeta::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor receives recommID, the mask and a null marker. The still-set bit
      // 0 tells it to use the property's default instead of the null that was passed.
      return localConstructor.newInstance(
          recommID,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Throws NullPointerException on a null value rather than writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ContentRecommendationMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommID")
    nullableStringAdapter.toJson(writer, value_.recommID)
    writer.endObject()
  }
}
