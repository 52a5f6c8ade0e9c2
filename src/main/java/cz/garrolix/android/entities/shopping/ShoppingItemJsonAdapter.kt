/*
 * Converts ShoppingItem to and from a JSON object with Moshi. fromJson stores each recognised
 * name's value in a local and clears that property's bit in mask0. After the object ends, the mask
 * decides whether the constructor is called directly or through the reflective defaults
 * constructor, which fills any absent property with its declared default. id has no default, so it
 * must appear and be non-null. toJson writes all five names in a fixed order.
 */
package cz.garrolix.android.entities.shopping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ShoppingItemJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingItem>() {
  /**
   * The index order here is the when-branch numbering in fromJson: id is 0 and image is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description", "price", "image")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ShoppingItem>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ShoppingItem").append(')') }

  public override fun fromJson(reader: JsonReader): ShoppingItem {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var price: String? = null
    var image: String? = null
    // Starts with every bit set. Bit n stands for constructor parameter n and is cleared once that
    // name is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id fails here; an absent id fails only after the loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          price = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          image = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unknown name and skipValue its whole
          // value, nested objects included, so the next turn of the loop starts at a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared, meaning all four optional names appeared. Bit 0,
    // for id, is never cleared because id has no default. For example, an object with only id and
    // name leaves 0xfffffffd, so the reflective path runs and bits 2 to 4 make description, price
    // and image take their defaults. Those defaults are null, the same values the direct call
    // would pass.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShoppingItem(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          description = description,
          price = price,
          image = image
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ShoppingItem> = this.constructorRef ?: ShoppingItem::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the constructor which parameters to replace with defaults; the
      // final null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          description,
          price,
          image,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ShoppingItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even for null values; the writer's serializeNulls setting decides
    // whether a null property shows in the output.
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
