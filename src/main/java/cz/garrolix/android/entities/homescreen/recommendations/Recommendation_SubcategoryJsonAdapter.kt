/*
 * Converts one recommendation row between JSON and Recommendation.Subcategory. name is required
 * and non-null, title is optional, and events is a list of Program read through the adapter Moshi
 * resolves for List<Program>. fromJson tracks the defaulted parameters (title, events) in a bit
 * mask. It then either calls the constructor directly or makes a cached reflective call to the
 * defaults constructor, and toJson writes all three keys.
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
public class Recommendation_SubcategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Recommendation.Subcategory>() {
  /**
   * Indices 0–2 map to name, title and events. Any other key gives -1 and is consumed by skipName
   * and skipValue.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "events")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val listOfProgramAdapter: JsonAdapter<List<Program>> = moshi.adapter(Types.newParameterizedType(List::class.java, Program::class.java), emptySet(), "events")

  @Volatile
  private var constructorRef: Constructor<Recommendation.Subcategory>? = null

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("Recommendation.Subcategory").append(')') }

  public override fun fromJson(reader: JsonReader): Recommendation.Subcategory {
    var name: String? = null
    var title: String? = null
    var events: List<Program>? = null
    // Bit 1 is title and bit 2 is events. Bit 0 belongs to name, which has no default, so it stays
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null name fails right away; a missing name fails only after endObject.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A null events array throws; only an absent key yields the empty default.
          events = listOfProgramAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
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
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning title and events both appeared.
    // {"name":"x","events":[]} gives 0xfffffffb instead, so the reflective branch runs.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Recommendation.Subcategory(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          title = title,
          events = events as List<Program>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Recommendation.Subcategory> = this.constructorRef ?: Recommendation.Subcategory::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // events may be null here; with bit 2 set, the constructor replaces it with emptyList().
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          title,
          events,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Recommendation.Subcategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("events")
    listOfProgramAdapter.toJson(writer, value_.events)
    writer.endObject()
  }
}
