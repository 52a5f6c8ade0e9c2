/*
 * Reads and writes Recommendation objects: name and title as nullable strings, and subcategories
 * as a list read by Moshi's adapter for List<Subcategory>. All three constructor parameters have
 * defaults, so fromJson clears one mask bit for each key it sees. Only when all three were present
 * does it call the constructor directly. Otherwise it uses the reflectively found defaults
 * constructor, cached in constructorRef. Unknown keys are skipped.
 */
package cz.garrolix.android.entities.homescreen.recommendations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.playbase.Program
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class RecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<Recommendation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "subcategories")

  /**
   * Shared by name and title, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfSubcategoryAdapter: JsonAdapter<List<Recommendation.Subcategory>> = moshi.adapter(Types.newParameterizedType(List::class.java, Recommendation.Subcategory::class.java), emptySet(), "subcategories")

  @Volatile
  private var constructorRef: Constructor<Recommendation>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Recommendation").append(')') }

  public override fun fromJson(reader: JsonReader): Recommendation {
    var name: String? = null
    var title: String? = null
    var subcategories: List<Recommendation.Subcategory>? = null
    // Bits 0, 1 and 2 stand for name, title and subcategories. A bit still set at construction
    // means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null name still clears bit 0, so the stored null is used rather than the default,
          // which is also null.
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null list throws; the empty default applies only when the key is absent.
          subcategories = listOfSubcategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subcategories", "subcategories", reader)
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
    // 0xfffffff8 is -1 with bits 0–2 cleared. For example, {"name":"a","subcategories":[]} gives
    // 0xfffffffa (bit 1 still set), so the reflective path runs and title takes its default.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Recommendation(
          name = name,
          title = title,
          subcategories = subcategories as List<Recommendation.Subcategory>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Recommendation> = this.constructorRef ?: Recommendation::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // subcategories may be null here; with bit 2 set, the constructor substitutes emptyList().
      return localConstructor.newInstance(
          name,
          title,
          subcategories,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Recommendation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order: name, title, subcategories.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subcategories")
    listOfSubcategoryAdapter.toJson(writer, value_.subcategories)
    writer.endObject()
  }
}
