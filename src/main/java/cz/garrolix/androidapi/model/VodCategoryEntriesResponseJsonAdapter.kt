/*
 * Moshi adapter for VodCategoryEntriesResponse. It maps the JSON keys "categories", "entries" and
 * "structure" to the three constructor fields, the last one to rawStructure. Each key is decoded
 * by its own adapter obtained from Moshi, and reading it clears that key's bit in mask0 (bits 0, 1
 * and 2). After the object ends, a mask with all three bits cleared calls the constructor
 * directly. Any other mask goes through the cached defaults constructor found by reflection, which
 * fills missing fields with empty lists or an empty map. toJson writes all three keys in a fixed
 * order.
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
import cz.garrolix.android.entities.vod.VodCategory
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodEntry
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class VodCategoryEntriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VodCategoryEntriesResponse>() {
  /**
   * Option indices 0, 1 and 2 match the when branches below and the mask bits they clear.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories", "entries", "structure")

  private val listOfVodCategoryAdapter: JsonAdapter<List<VodCategory>> = moshi.adapter(Types.newParameterizedType(List::class.java, VodCategory::class.java), emptySet(), "categories")

  /**
   * JSON object keys are strings, hence the String keys. CategoryStructure ids are matched against
   * them after toString.
   */
  private val mapOfStringVodEntryAdapter: JsonAdapter<Map<String, VodEntry>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, VodEntry::class.java), emptySet(), "entries")

  private val listOfCategoryStructureAdapter: JsonAdapter<List<VodCategoryEntriesResponse.CategoryStructure>> = moshi.adapter(Types.newParameterizedType(List::class.java, VodCategoryEntriesResponse.CategoryStructure::class.java), emptySet(), "rawStructure")

  @Volatile
  private var constructorRef: Constructor<VodCategoryEntriesResponse>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("VodCategoryEntriesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): VodCategoryEntriesResponse {
    var categories: List<VodCategory>? = null
    var entries: Map<String, VodEntry>? = null
    var rawStructure: List<VodCategoryEntriesResponse.CategoryStructure>? = null
    // Bit 0 is categories, bit 1 is entries and bit 2 is rawStructure. A set bit means the key was
    // not seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categories = listOfVodCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          entries = mapOfStringVodEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries", "entries", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // The error names both the property rawStructure and the JSON key structure.
          rawStructure = listOfCategoryStructureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawStructure", "structure", reader)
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
    // 0xfffffff8 is -1 with bits 0 to 2 cleared. For example, a body with only categories and
    // structure leaves bit 1 set (0xfffffffd), so entries defaults to an empty map through the
    // reflective call.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VodCategoryEntriesResponse(
          categories = categories as List<VodCategory>,
          entries = entries as Map<String, VodEntry>,
          rawStructure = rawStructure as List<VodCategoryEntriesResponse.CategoryStructure>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VodCategoryEntriesResponse> = this.constructorRef ?: VodCategoryEntriesResponse::class.java.getDeclaredConstructor(List::class.java, Map::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments line up with the looked-up signature: the three fields, then the int mask,
      // then the null marker.
      return localConstructor.newInstance(
          categories,
          entries,
          rawStructure,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VodCategoryEntriesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfVodCategoryAdapter.toJson(writer, value_.categories)
    writer.name("entries")
    mapOfStringVodEntryAdapter.toJson(writer, value_.entries)
    // Written under the JSON name rather than the property name, so the output reads back through
    // this same adapter.
    writer.name("structure")
    listOfCategoryStructureAdapter.toJson(writer, value_.rawStructure)
    writer.endObject()
  }
}
