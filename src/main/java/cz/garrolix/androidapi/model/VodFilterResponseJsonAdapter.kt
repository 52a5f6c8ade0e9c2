/*
 * Reads and writes VodFilterResponse with Moshi. fromJson takes the "events" array through the
 * list adapter and ignores every other key; the list adapter uses the Match adapter for each
 * element. Bit 0 of mask0 records whether "events" was present. When it was not, a cached
 * reflective constructor call lets the class default, an empty list, apply. toJson always emits
 * the "events" key.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.vod.VodEntry
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class VodFilterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VodFilterResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("events")

  /**
   * The list adapter comes from moshi, so each element is handled by whichever adapter moshi holds
   * for VodFilterResponse.Match.
   */
  private val listOfMatchAdapter: JsonAdapter<List<VodFilterResponse.Match>> = moshi.adapter(Types.newParameterizedType(List::class.java, VodFilterResponse.Match::class.java), emptySet(), "events")

  @Volatile
  private var constructorRef: Constructor<VodFilterResponse>? = null

  /**
   * 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "VodFilterResponse" and 1 for
   * ')'.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VodFilterResponse").append(')') }

  public override fun fromJson(reader: JsonReader): VodFilterResponse {
    var events: List<VodFilterResponse.Match>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws. If the key is repeated, the last array wins and bit 0 is
          // simply cleared again.
          events = listOfMatchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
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
    // Example: {"other":1} never clears bit 0, so mask0 stays -1 and the object is built with
    // events equal to an empty list.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VodFilterResponse(
          events = events as List<VodFilterResponse.Match>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VodFilterResponse> = this.constructorRef ?: VodFilterResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 goes in unchanged, and each set bit tells the constructor to use that parameter's
      // default.
      return localConstructor.newInstance(
          events,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VodFilterResponse?) {
    // Null values are refused here. Callers that need to write null must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    listOfMatchAdapter.toJson(writer, value_.events)
    writer.endObject()
  }
}
