/*
 * Converts a ContentStream to and from a JSON object with the keys "url" and "duration", both
 * nullable. fromJson reads the keys in any order and records in mask0 which constructor parameters
 * it has seen. It then calls the plain constructor when both keys were present. Otherwise it calls
 * the Kotlin defaults constructor, so absent keys take ContentStream's own defaults. toJson always
 * writes both keys, writing JSON null for null properties. The reflective constructor is looked up
 * once and kept in constructorRef for later calls.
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
public class ContentStreamJsonAdapter(moshi: Moshi) : JsonAdapter<ContentStream>() {
  /**
   * The position in this list is what selectName returns: 0 for url, 1 for duration and -1 for any
   * other key. The when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "duration")

  /**
   * Filled on the first reflective call. If two threads race, each does the same lookup and stores
   * an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ContentStream>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ContentStream").append(')') }

  public override fun fromJson(reader: JsonReader): ContentStream {
    var url: String? = null
    var duration: Double? = null
    // Each bit stands for one constructor parameter: bit 0 is url and bit 1 is duration. A set bit
    // tells the defaults constructor to use the default, and starting at -1 (all bits set) means
    // every parameter is defaulted until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is stored as null and still clears the bit, so an explicit null overrides
          // the default instead of falling back to it.
          url = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          duration = nullableDoubleAdapter.fromJson(reader)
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
    // 0xfffffffc has bits 0 and 1 cleared, meaning both keys were read. Example: if only "url" is
    // present, mask0 ends as 0xfffffffe and fails this test. The reflective path then lets bit 1
    // give duration its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentStream(
          url = url,
          duration = duration
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentStream> = this.constructorRef ?: ContentStream::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          url,
          duration,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ContentStream?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("duration")
    nullableDoubleAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
