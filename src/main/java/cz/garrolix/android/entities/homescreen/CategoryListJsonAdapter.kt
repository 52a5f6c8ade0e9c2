/*
 * Reads and writes CategoryList as a JSON object with a single categories array, handing each
 * element to the adapter Moshi supplies for List<Category>. fromJson records in a bit mask which
 * defaulted constructor parameters it saw. If all were present it calls the constructor directly;
 * otherwise it calls the defaults constructor by reflection and caches it. Unknown keys are
 * skipped, and toJson always writes the categories key.
 */
package cz.garrolix.android.entities.homescreen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class CategoryListJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryList>() {
  /**
   * Index 0 is categories; selectName returns -1 for any other key, so extra fields are skipped
   * and do not fail the parse.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories")

  private val listOfCategoryAdapter: JsonAdapter<List<CategoryList.Category>> = moshi.adapter(Types.newParameterizedType(List::class.java, CategoryList.Category::class.java), emptySet(), "categories")

  /**
   * Filled on first use. Volatile makes the cached constructor visible to other threads, and two
   * threads racing only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CategoryList>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CategoryList").append(')') }

  public override fun fromJson(reader: JsonReader): CategoryList {
    var categories: List<CategoryList.Category>? = null
    // Starts at -1 with all bits set. Bit 0 is cleared when categories is read, so the value is
    // 0xfffffffe when the key was present and stays -1 when it was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for categories throws instead of falling back to the default;
          // only an absent key yields emptyList().
          categories = listOfCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "categories", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"categories":[]} clears bit 0, so the mask equals 0xfffffffe and the constructor
    // is called directly. {} leaves the mask at -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CategoryList(
          categories = categories as List<CategoryList.Category>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CategoryList> = this.constructorRef ?: CategoryList::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 0 is still set in mask0, so the defaults constructor ignores the null categories
      // argument and uses emptyList().
      return localConstructor.newInstance(
          categories,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CategoryList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    listOfCategoryAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
