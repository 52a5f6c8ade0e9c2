/*
 * Reads and writes the playlist body, whose only key "channels" holds a list decoded by Moshi's
 * adapter for List<Channel>. When the key is absent, the defaults constructor supplies an empty
 * list.
 */
package cz.garrolix.android.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.playbase.Channel
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class PlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<Playlist>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channels")

  /**
   * Built with Types.newParameterizedType, so each element goes through whatever Channel adapter
   * the given Moshi provides.
   */
  private val listOfChannelAdapter: JsonAdapter<List<Channel>> = moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), emptySet(), "channels")

  @Volatile
  private var constructorRef: Constructor<Playlist>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Playlist").append(')') }

  public override fun fromJson(reader: JsonReader): Playlist {
    var channels: List<Channel>? = null
    // Bit 0 set means "channels" has not been seen yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is an error, unlike a missing key: {"channels":null} throws here
          // instead of giving an empty list.
          channels = listOfChannelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This branch is reached only with a non-null list, so the cast holds.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Playlist(
          channels = channels as List<Channel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Playlist> = this.constructorRef ?: Playlist::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Taken for an object without "channels", such as an empty object: mask0 is still -1, so the
      // list defaults to emptyList().
      return localConstructor.newInstance(
          channels,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes the list even when it is empty, as "channels": [].
   */
  public override fun toJson(writer: JsonWriter, value_: Playlist?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channels")
    listOfChannelAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }
}
