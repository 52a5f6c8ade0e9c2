/*
 * Moshi adapter for CategoryStructure, one item of the "structure" array. "category" is a required
 * Long with no default, so it takes no mask bit, and a missing value throws a missing-property
 * error on either construction path. "entries" has a default and is tracked by bit 1. When entries
 * was read the plain constructor runs; otherwise the defaults constructor is found once by
 * reflection and cached.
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
public class VodCategoryEntriesResponse_CategoryStructureJsonAdapter(moshi: Moshi) : JsonAdapter<VodCategoryEntriesResponse.CategoryStructure>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category", "entries")

  /**
   * Long::class.java is the primitive long class. The list adapter below uses the boxed type
   * because list elements are objects.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "category")

  private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "entries")

  @Volatile
  private var constructorRef: Constructor<VodCategoryEntriesResponse.CategoryStructure>? = null

  public override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("VodCategoryEntriesResponse.CategoryStructure").append(')') }

  public override fun fromJson(reader: JsonReader): VodCategoryEntriesResponse.CategoryStructure {
    var category: Long? = null
    var entries: List<Long>? = null
    // Only bit 1 matters. Bit 0 stays set because category has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no mask update here: whether category was present is checked by its null test
        // at construction instead.
        0 -> category = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
        1 -> {
          entries = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries", "entries", reader)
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
    // The complete value is 0xfffffffd, which is -1 with bit 1 cleared. For example, {"category":
    // 5} keeps -1 and goes reflective, giving entries an empty list.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VodCategoryEntriesResponse.CategoryStructure(
          category = category ?: throw Util.missingProperty("category", "category", reader),
          entries = entries as List<Long>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VodCategoryEntriesResponse.CategoryStructure> = this.constructorRef ?: VodCategoryEntriesResponse.CategoryStructure::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The category check is repeated here, so a body lacking it fails before the reflective
      // call, with the same error as on the direct path.
      return localConstructor.newInstance(
          category ?: throw Util.missingProperty("category", "category", reader),
          entries,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VodCategoryEntriesResponse.CategoryStructure?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    longAdapter.toJson(writer, value_.category)
    writer.name("entries")
    listOfLongAdapter.toJson(writer, value_.entries)
    writer.endObject()
  }
}
