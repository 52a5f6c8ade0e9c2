/*
 * Reads and writes VodCategory as a JSON object whose "favorite" key fills the isFavorite
 * property. fromJson records which keys were seen in the bit mask mask0. It then always builds the
 * object through the constructor that takes that mask, which is looked up by reflection once and
 * kept in constructorRef. toJson writes all seven keys in a fixed order, including nulls for
 * title, logo and parentId.
 */
package cz.garrolix.android.entities.vod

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
public class VodCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<VodCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title", "logo", "parentId", "favorite", "gridView")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Long::class.java is the primitive long, which cannot carry null, so the nullable parentId
   * needs the adapter for the boxed javaObjectType.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "parentId")

  /**
   * Both boolean keys are read through this one adapter. The callers turn a JSON null into
   * unexpectedNull rather than falling back to the default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFavorite")

  /**
   * Filled on the first fromJson call and reused afterwards. Volatile makes a constructor cached
   * by one thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<VodCategory>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("VodCategory").append(')') }

  public override fun fromJson(reader: JsonReader): VodCategory {
    var id: Long? = 0L
    var name: String? = null
    var title: String? = null
    var logo: String? = null
    var parentId: Long? = null
    var isFavorite: Boolean? = false
    var gridView: Boolean? = false
    // mask0 starts as -1 with all bits set, and each key read clears its own bit. Example: JSON
    // with only id and name clears bits 0 and 1, leaving 0xfffffffc. The constructor then applies
    // its defaults for the other five keyed parameters and for the VodDatabase parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // title, logo and parentId accept a JSON null and keep it. Because the key was present,
        // its bit is cleared, so the object gets null and not the declared default.
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          logo = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          parentId = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite", "favorite", reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          gridView = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gridView", "gridView", reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Transient properties always take their defaults, so the defaults constructor is used.
    run {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VodCategory> = this.constructorRef ?: VodCategory::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, VodDatabase::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The eighth argument fills the VodDatabase parameter, which has no JSON key. It is passed
      // null and its bit 7 is never cleared, so the constructor supplies its default.
      return localConstructor.newInstance(
          id,
          name,
          title,
          logo,
          parentId,
          isFavorite,
          gridView,
          null,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VodCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.name("parentId")
    nullableLongAdapter.toJson(writer, value_.parentId)
    writer.name("favorite")
    booleanAdapter.toJson(writer, value_.isFavorite)
    writer.name("gridView")
    booleanAdapter.toJson(writer, value_.gridView)
    writer.endObject()
  }
}
