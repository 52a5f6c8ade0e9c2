/*
 * Moshi adapter for StreamQualitiesResponse, the get-stream-qualities body, keyed on the single
 * field "qualities". Parsing reads that array through a List<StreamQuality> adapter supplied by
 * Moshi and skips any other key together with its value. It then builds the object directly when
 * the key was seen. When the key was absent, it uses the Kotlin defaults constructor, looked up
 * once by reflection. Writing emits the one key with the full list, whether empty or not.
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
public class StreamQualitiesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreamQualitiesResponse>() {
  /**
   * selectName returns 0 for "qualities" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("qualities")

  private val listOfStreamQualityAdapter: JsonAdapter<List<StreamQuality>> = moshi.adapter(Types.newParameterizedType(List::class.java, StreamQuality::class.java), emptySet(), "qualities")

  /**
   * Cached after the first reflective lookup, so later bodies without "qualities" skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<StreamQualitiesResponse>? = null

  /**
   * 21 + 23 + 1 = 45 characters, the exact size of the returned text.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("StreamQualitiesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): StreamQualitiesResponse {
    var qualities: List<StreamQuality>? = null
    // -1 means no field has been read yet. Only bit 0 is used, for qualities.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          qualities = listOfStreamQualityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qualities", "qualities", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value as the next token and misalign the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a body that contains "qualities" reaches 0xfffffffe. For example, {"status":1} keeps -1
    // and takes the reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StreamQualitiesResponse(
          qualities = qualities as List<StreamQuality>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StreamQualitiesResponse> = this.constructorRef ?: StreamQualitiesResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          qualities,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: StreamQualitiesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("qualities")
    listOfStreamQualityAdapter.toJson(writer, value_.qualities)
    writer.endObject()
  }
}
