/*
 * Reads and writes ContentAdultRating as a JSON object with the keys obsolete_forAdult and age,
 * handing each value to a nullable Boolean or Int adapter taken from the Moshi instance. fromJson
 * walks the object once and records in a bit mask which keys appeared. When every key was present
 * it calls the plain constructor; otherwise it calls a cached reflective constructor so that
 * absent properties keep their declared defaults. toJson always writes both keys in the same
 * order.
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
public class ContentAdultRatingJsonAdapter(moshi: Moshi) : JsonAdapter<ContentAdultRating>() {
  /**
   * Order matters: selectName returns 0 for obsolete_forAdult and 1 for age, matching the when
   * branches and mask bits below, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("obsolete_forAdult", "age")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "obsolete_forAdult")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "age")

  @Volatile
  private var constructorRef: Constructor<ContentAdultRating>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ContentAdultRating").append(')') }

  public override fun fromJson(reader: JsonReader): ContentAdultRating {
    var obsolete_forAdult: Boolean? = null
    var age: Int? = null
    // All bits start set, and each key seen clears its bit, so an explicit JSON null still counts
    // as present and a repeated key just overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          obsolete_forAdult = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          age = nullableIntAdapter.fromJson(reader)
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
    // Example: {"age": 18} clears only bit 1, leaving 0xfffffffd, which is not 0xfffffffc, so the
    // reflective path runs and the still-set bit 0 makes obsolete_forAdult take its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentAdultRating(
          obsolete_forAdult = obsolete_forAdult,
          age = age
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentAdultRating> = this.constructorRef ?: ContentAdultRating::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          obsolete_forAdult,
          age,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ContentAdultRating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("obsolete_forAdult")
    nullableBooleanAdapter.toJson(writer, value_.obsolete_forAdult)
    writer.name("age")
    nullableIntAdapter.toJson(writer, value_.age)
    writer.endObject()
  }
}
