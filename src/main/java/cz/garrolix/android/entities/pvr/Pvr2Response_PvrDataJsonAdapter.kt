/*
 * Converts PvrData to and from JSON with the keys records, summary and series, all of which are
 * optional. Each key that is present clears one bit of mask0: records bit 0, summary bit 1, series
 * bit 2. A JSON null for any of them throws instead of using the default. When all three keys
 * appeared the constructor is called directly. Otherwise the defaults constructor, found by
 * reflection once and cached in constructorRef, supplies an empty list or PvrSummary() for each
 * bit still set.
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
public class Pvr2Response_PvrDataJsonAdapter(moshi: Moshi) : JsonAdapter<Pvr2Response.PvrData>() {
  /**
   * The when branches depend on this order: 0 is records, 1 is summary, 2 is series.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("records", "summary", "series")

  private val listOfPvrRecordAdapter: JsonAdapter<List<Pvr2Response.PvrRecord>> = moshi.adapter(Types.newParameterizedType(List::class.java, Pvr2Response.PvrRecord::class.java), emptySet(), "records")

  private val pvrSummaryAdapter: JsonAdapter<PvrSummary> = moshi.adapter(PvrSummary::class.java, emptySet(), "summary")

  private val listOfSeriesInfoAdapter: JsonAdapter<List<SeriesInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, SeriesInfo::class.java), emptySet(), "series")

  /**
   * Volatile so a constructor cached by one thread is seen by the others; a race on first use only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Pvr2Response.PvrData>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Pvr2Response.PvrData").append(')') }

  public override fun fromJson(reader: JsonReader): Pvr2Response.PvrData {
    var records: List<Pvr2Response.PvrRecord>? = null
    var summary: PvrSummary? = null
    var series: List<SeriesInfo>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The list adapter reads every element through the PvrRecord adapter, so an exception
          // from one bad record propagates out of the whole PvrData.
          records = listOfPvrRecordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("records", "records", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          summary = pvrSummaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          series = listOfSeriesInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series", "series", reader)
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
    // 0xfffffff8 has bits 0 to 2 cleared. For example, {"records": []} leaves mask0 at 0xfffffffe,
    // so summary becomes PvrSummary() and series becomes an empty list.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Pvr2Response.PvrData(
          records = records as List<Pvr2Response.PvrRecord>,
          summary = summary as PvrSummary,
          series = series as List<SeriesInfo>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Pvr2Response.PvrData> = this.constructorRef ?: Pvr2Response.PvrData::class.java.getDeclaredConstructor(List::class.java, PvrSummary::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order must match the parameter types passed to getDeclaredConstructor:
      // records, summary, series, then the int mask, then null for the marker.
      return localConstructor.newInstance(
          records,
          summary,
          series,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws; otherwise all three keys are always written, in declaration order.
   */
  public override fun toJson(writer: JsonWriter, value_: Pvr2Response.PvrData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("records")
    listOfPvrRecordAdapter.toJson(writer, value_.records)
    writer.name("summary")
    pvrSummaryAdapter.toJson(writer, value_.summary)
    writer.name("series")
    listOfSeriesInfoAdapter.toJson(writer, value_.series)
    writer.endObject()
  }
}
