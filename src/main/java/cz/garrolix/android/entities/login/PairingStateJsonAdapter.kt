/*
 * Reads and writes PairingState as an object with a single required state key. The enum value goes
 * through the adapter Moshi provides for PairingState.State, which uses the @Json names on its
 * constants. The only parameter has no default, so fromJson calls the constructor directly once
 * the object ends, and unknown keys are skipped.
 */
package cz.garrolix.android.entities.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class PairingStateJsonAdapter(moshi: Moshi) : JsonAdapter<PairingState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state")

  private val stateAdapter: JsonAdapter<PairingState.State> = moshi.adapter(PairingState.State::class.java, emptySet(), "state")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PairingState").append(')') }

  public override fun fromJson(reader: JsonReader): PairingState {
    var state: PairingState.State? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null state throws right away; a missing key throws missingProperty after
        // endObject.
        0 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PairingState(
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PairingState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    // Writes through the same enum adapter, so PAIRED is emitted as its @Json name rather than the
    // constant name.
    stateAdapter.toJson(writer, value_.state)
    writer.endObject()
  }
}
