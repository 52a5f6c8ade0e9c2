/*
 * Converts a ContentWatched to and from a JSON object with three nullable numbers: "position",
 * "lastPlayed" and "lastPosition". fromJson reads the keys in any order and clears one bit of
 * mask0 per key found. It builds the object directly when all three were present. Otherwise it
 * goes through the Kotlin defaults constructor, which fills the absent ones with ContentWatched's
 * defaults. toJson always writes all three keys, with JSON null for null values. The reflective
 * constructor is cached in constructorRef after its first lookup.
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
public class ContentWatchedJsonAdapter(moshi: Moshi) : JsonAdapter<ContentWatched>() {
  /**
   * selectName returns the index in this list: 0 position, 1 lastPlayed, 2 lastPosition, or -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("position", "lastPlayed", "lastPosition")

  /**
   * One adapter serves all three keys, since they share the type Double? and have no qualifier
   * annotations.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "position")

  @Volatile
  private var constructorRef: Constructor<ContentWatched>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ContentWatched").append(')') }

  public override fun fromJson(reader: JsonReader): ContentWatched {
    var position: Double? = null
    var lastPlayed: Double? = null
    var lastPosition: Double? = null
    // Bit 0 is position, bit 1 is lastPlayed and bit 2 is lastPosition. A bit that stays set makes
    // the defaults constructor use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null gives null here and still counts as present, so it replaces the default.
          position = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lastPlayed = nullableDoubleAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lastPosition = nullableDoubleAdapter.fromJson(reader)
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
    // 0xfffffff8 has bits 0 to 2 cleared, meaning all three keys were read. Example: if position
    // and lastPlayed are present but lastPosition is missing, mask0 is 0xfffffffc. That fails this
    // test, and bit 2 makes lastPosition take its default.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentWatched(
          position = position,
          lastPlayed = lastPlayed,
          lastPosition = lastPosition
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentWatched> = this.constructorRef ?: ContentWatched::class.java.getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          position,
          lastPlayed,
          lastPosition,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ContentWatched?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    nullableDoubleAdapter.toJson(writer, value_.position)
    writer.name("lastPlayed")
    nullableDoubleAdapter.toJson(writer, value_.lastPlayed)
    writer.name("lastPosition")
    nullableDoubleAdapter.toJson(writer, value_.lastPosition)
    writer.endObject()
  }
}
