/*
 * Converts EpgResponse.ChannelEvents to and from a JSON object with a required string "id" and an
 * "events" array of Program. id has no default, so it is tracked only by a nullable local and its
 * absence always throws. events has a default and is tracked by bit 1 of mask0. After the object
 * is read, fromJson picks the direct constructor when events was present. Otherwise it uses a
 * cached reflective constructor that applies the default. toJson always writes both fields.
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
public class EpgResponse_ChannelEventsJsonAdapter(moshi: Moshi) : JsonAdapter<EpgResponse.ChannelEvents>() {
  /**
   * Index 0 is "id" and index 1 is "events", matching the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "events")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfProgramAdapter: JsonAdapter<List<Program>> = moshi.adapter(Types.newParameterizedType(List::class.java, Program::class.java), emptySet(), "events")

  @Volatile
  private var constructorRef: Constructor<EpgResponse.ChannelEvents>? = null

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("EpgResponse.ChannelEvents").append(')') }

  public override fun fromJson(reader: JsonReader): EpgResponse.ChannelEvents {
    var id: String? = null
    var events: List<Program>? = null
    // Only bit 1 is ever cleared, because only events has a default, so the final comparison looks
    // for 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id leaves the mask untouched; whether it was read is known from its null check alone.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // A JSON null for events throws rather than falling back to the default.
          events = listOfProgramAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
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
    // Example: with events present, -1 and 0xfffffffd gives 0xfffffffd and the direct branch runs.
    // With events absent, mask0 stays -1 and the reflective branch runs.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EpgResponse.ChannelEvents(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          events = events as List<Program>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EpgResponse.ChannelEvents> = this.constructorRef ?: EpgResponse.ChannelEvents::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // events is null here, and bit 1 still set in mask0 makes the constructor substitute its
      // default.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          events,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: EpgResponse.ChannelEvents?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    // events is written after id, and both are always present in the output.
    writer.name("events")
    listOfProgramAdapter.toJson(writer, value_.events)
    writer.endObject()
  }
}
