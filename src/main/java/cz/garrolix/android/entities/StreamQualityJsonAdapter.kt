/*
 * Decodes a selectable quality: "id" and "name" are required strings, and "isAllowed" is optional
 * with a default of true. The required keys are checked only after the whole object has been read,
 * and only the optional key has a mask bit.
 */
package cz.garrolix.android.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class StreamQualityJsonAdapter(moshi: Moshi) : JsonAdapter<StreamQuality>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isAllowed")

  /**
   * One adapter serves both required strings; it is non-null, so a JSON null is an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * A plain Boolean adapter, so "isAllowed" must be a JSON true or false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAllowed")

  @Volatile
  private var constructorRef: Constructor<StreamQuality>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StreamQuality").append(')') }

  /**
   * Keys may come in any order; if a key repeats, the loop keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): StreamQuality {
    var id: String? = null
    var name: String? = null
    // false is a placeholder: when the key is missing, bit 2 stays set and the constructor default
    // true wins.
    var isAllowed: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull here, while an absent key throws missingProperty
        // later.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> {
          isAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllowed", "isAllowed", reader)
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
    // 0xfffffffb has only bit 2 cleared, which means "isAllowed" was present.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StreamQuality(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          isAllowed = isAllowed as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StreamQuality> = this.constructorRef ?: StreamQuality::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For {"id":"hd","name":"HD"}, mask0 is -1, so isAllowed comes out true; leaving out "name"
      // throws before the constructor is called.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          isAllowed,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Always writes isAllowed, so a round trip keeps its value.
   */
  public override fun toJson(writer: JsonWriter, value_: StreamQuality?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("isAllowed")
    booleanAdapter.toJson(writer, value_.isAllowed)
    writer.endObject()
  }
}
