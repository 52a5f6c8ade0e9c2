/*
 * Converts ContentPageInfo, the paging data offset, hasNextPage and total, to and from JSON.
 * offset and total share one nullable Int adapter, and hasNextPage uses a nullable Boolean
 * adapter. fromJson records the seen keys in a mask and builds the object directly only when all
 * three appeared. Otherwise it uses a cached reflective constructor that applies declared defaults
 * to the missing keys. toJson writes the three names in options order.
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
public class ContentPageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPageInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offset", "hasNextPage", "total")

  /**
   * Shared by offset and total; a JSON number that cannot be read as an Int makes decoding fail
   * rather than round.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "offset")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasNextPage")

  /**
   * Cached after the first reflective lookup, which matches three boxed parameters followed by the
   * Int mask and the marker type.
   */
  @Volatile
  private var constructorRef: Constructor<ContentPageInfo>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContentPageInfo").append(')') }

  public override fun fromJson(reader: JsonReader): ContentPageInfo {
    var offset: Int? = null
    var hasNextPage: Boolean? = null
    var total: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          offset = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasNextPage = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          total = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"offset": 0, "hasNextPage": false} clears bits 0 and 1, giving 0xfffffffc. Bit 2
    // stays set, so total takes its declared default through the reflective path.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentPageInfo(
          offset = offset,
          hasNextPage = hasNextPage,
          total = total
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentPageInfo> = this.constructorRef ?: ContentPageInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          offset,
          hasNextPage,
          total,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null properties are passed to the nullable adapters; whether they appear as null pairs depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ContentPageInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offset")
    nullableIntAdapter.toJson(writer, value_.offset)
    writer.name("hasNextPage")
    nullableBooleanAdapter.toJson(writer, value_.hasNextPage)
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
