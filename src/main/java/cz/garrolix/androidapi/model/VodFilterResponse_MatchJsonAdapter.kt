/*
 * Reads and writes VodFilterResponse.Match with Moshi, mapping the "eventId" key to a whole
 * VodEntry through moshi's adapter for that type. The property has no default, so fromJson calls
 * the constructor directly and needs neither a mask nor reflection.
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
public class VodFilterResponse_MatchJsonAdapter(moshi: Moshi) : JsonAdapter<VodFilterResponse.Match>() {
  private val options: JsonReader.Options = JsonReader.Options.of("eventId")

  private val vodEntryAdapter: JsonAdapter<VodEntry> = moshi.adapter(VodEntry::class.java, emptySet(), "eventId")

  /**
   * 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for "VodFilterResponse.Match" and 1
   * for ')'.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("VodFilterResponse.Match").append(')') }

  public override fun fromJson(reader: JsonReader): VodFilterResponse.Match {
    // Stays null until "eventId" is read, which lets a missing key be detected after the loop.
    var eventId: VodEntry? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once with unexpectedNull. If the key is repeated, the last value is
        // kept.
        0 -> eventId = vodEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventId", "eventId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both {} and {"x":1} reach this point with eventId still null and throw missingProperty
    // naming eventId.
    return VodFilterResponse.Match(
        eventId = eventId ?: throw Util.missingProperty("eventId", "eventId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VodFilterResponse.Match?) {
    // Refuses null instead of writing JSON null; nullSafe() is needed for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventId")
    vodEntryAdapter.toJson(writer, value_.eventId)
    writer.endObject()
  }
}
