/*
 * Reads and writes MdbTitleInfo: a nullable SeriesInfo, a list of Program episodes and a map of
 * RecordInfo recordings under String keys. All three parameters have defaults, so each read clears
 * its own bit in mask0. The final mask chooses between the direct constructor and the reflective
 * defaults constructor cached in constructorRef. Episodes and recordings may be absent but not
 * JSON null: absence falls back to the class defaults, while null throws.
 */
package cz.garrolix.android.entities.mdb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.pvr.RecordInfo
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class MdbTitleInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MdbTitleInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("series", "episodes", "recordings")

  private val nullableSeriesInfoAdapter: JsonAdapter<SeriesInfo?> = moshi.adapter(SeriesInfo::class.java, emptySet(), "series")

  /**
   * Built from a parameterized type so that the element type Program is known to the list adapter
   * at runtime.
   */
  private val listOfProgramAdapter: JsonAdapter<List<Program>> = moshi.adapter(Types.newParameterizedType(List::class.java, Program::class.java), emptySet(), "episodes")

  /**
   * Keys are read as strings; each value goes through the RecordInfo adapter.
   */
  private val mapOfStringRecordInfoAdapter: JsonAdapter<Map<String, RecordInfo>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, RecordInfo::class.java), emptySet(), "recordings")

  @Volatile
  private var constructorRef: Constructor<MdbTitleInfo>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MdbTitleInfo").append(')') }

  public override fun fromJson(reader: JsonReader): MdbTitleInfo {
    var series: SeriesInfo? = null
    var episodes: List<Program>? = null
    var recordings: Map<String, RecordInfo>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          series = nullableSeriesInfoAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null throws unexpectedNull; only leaving the key out lets the empty-list
          // default apply.
          episodes = listOfProgramAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodes", "episodes", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          recordings = mapOfStringRecordInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordings", "recordings", reader)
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
    // 0xfffffff8 is -1 with bits 0, 1 and 2 cleared. The casts to non-null types below hold
    // because bits 1 and 2 are cleared only after a non-null value was stored.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MdbTitleInfo(
          series = series,
          episodes = episodes as List<Program>,
          recordings = recordings as Map<String, RecordInfo>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MdbTitleInfo> = this.constructorRef ?: MdbTitleInfo::class.java.getDeclaredConstructor(SeriesInfo::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON with only series gives mask 0xfffffffe; bits 1 and 2 stay set, so the
      // constructor puts emptyList() and emptyMap() in place of the nulls passed for episodes and
      // recordings.
      return localConstructor.newInstance(
          series,
          episodes,
          recordings,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MdbTitleInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series")
    nullableSeriesInfoAdapter.toJson(writer, value_.series)
    writer.name("episodes")
    // Both collections are non-null on the object, so they are always written as a JSON array and
    // a JSON object.
    listOfProgramAdapter.toJson(writer, value_.episodes)
    writer.name("recordings")
    mapOfStringRecordInfoAdapter.toJson(writer, value_.recordings)
    writer.endObject()
  }
}
