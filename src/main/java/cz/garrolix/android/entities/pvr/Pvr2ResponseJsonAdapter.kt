/*
 * Reads and writes the outer get-pvr2 object, whose only known key is "pvr" and holds the PvrData.
 * The PvrData is handled by the adapter the Moshi instance supplies for that class. pvrData has no
 * default, so no mask or reflective constructor is needed: the key is required and non-null, and
 * any other key in the object is skipped.
 */
package cz.garrolix.android.entities.pvr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import java.lang.reflect.Constructor
import org.joda.time.DateTime

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class Pvr2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Pvr2Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pvr")

  /**
   * The last argument is the Kotlin property name, pvrData; the JSON key is "pvr".
   */
  private val pvrDataAdapter: JsonAdapter<Pvr2Response.PvrData> = moshi.adapter(Pvr2Response.PvrData::class.java, emptySet(), "pvrData")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Pvr2Response").append(')') }

  public override fun fromJson(reader: JsonReader): Pvr2Response {
    var pvrData: Pvr2Response.PvrData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both names appear in the error, pvrData for the property and pvr for the JSON key, so a
        // JSON null is reported under either name.
        0 -> pvrData = pvrDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pvrData", "pvr", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue must both run. Skipping only the name would leave its value to
          // be read as if it were the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs only after the whole object has been consumed, so a missing "pvr" key throws here
    // rather than inside the loop.
    return Pvr2Response(
        pvrData = pvrData ?: throw Util.missingProperty("pvrData", "pvr", reader)
    )
  }

  /**
   * A null value throws; otherwise the property is written under its JSON name, pvr.
   */
  public override fun toJson(writer: JsonWriter, value_: Pvr2Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pvr")
    pvrDataAdapter.toJson(writer, value_.pvrData)
    writer.endObject()
  }
}
