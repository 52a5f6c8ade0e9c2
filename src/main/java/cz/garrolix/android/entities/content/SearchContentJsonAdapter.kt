/*
 * Converts a SearchContent to and from a JSON object with "searchId" and "items". The items list
 * is read through the list adapter Moshi supplies for Content. fromJson marks each key it reads in
 * mask0. With both keys it calls the constructor directly; otherwise it uses the Kotlin defaults
 * constructor, so a missing searchId becomes null and missing items an empty list. toJson always
 * writes both keys. The reflective constructor is cached in constructorRef.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class SearchContentJsonAdapter(moshi: Moshi) : JsonAdapter<SearchContent>() {
  /**
   * selectName returns 0 for searchId, 1 for items and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("searchId", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "searchId")

  private val listOfContentAdapter: JsonAdapter<List<Content>> = moshi.adapter(Types.newParameterizedType(List::class.java, Content::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<SearchContent>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SearchContent").append(')') }

  public override fun fromJson(reader: JsonReader): SearchContent {
    var searchId: String? = null
    var items: List<Content>? = null
    // Bit 0 is searchId and bit 1 is items. A bit still set at the end makes that parameter take
    // its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          searchId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // items is not nullable. An explicit JSON null throws a JsonDataException naming the
          // property and the key, whereas an absent key falls back to the empty-list default.
          items = listOfContentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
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
    // Both bits cleared means both keys were read. The cast to List<Content> cannot fail, because
    // bit 1 is cleared only after items got a non-null list. Example: if only "searchId" is
    // present, mask0 is 0xfffffffe and the reflective path supplies the empty list.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchContent(
          searchId = searchId,
          items = items as List<Content>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchContent> = this.constructorRef ?: SearchContent::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          searchId,
          items,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SearchContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("searchId")
    nullableStringAdapter.toJson(writer, value_.searchId)
    writer.name("items")
    listOfContentAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
