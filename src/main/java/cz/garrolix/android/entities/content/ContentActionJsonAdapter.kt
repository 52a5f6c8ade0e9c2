/*
 * Decodes a content action from four optional keys, each of which clears one mask bit. "type" goes
 * through the ActionType adapter from the given Moshi, and "arguments" through a
 * List<ContentActionArgument> adapter. Unless all four keys appear, the defaults constructor fills
 * the rest with null.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ContentActionJsonAdapter(moshi: Moshi) : JsonAdapter<ContentAction>() {
  /**
   * The order here sets the indexes 0 to 3 used by the branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "arguments")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Taken from the given Moshi; when FallbackEnumJsonAdapterFactory is installed there, unknown
   * type names read as BLANK.
   */
  private val nullableActionTypeAdapter: JsonAdapter<ActionType?> = moshi.adapter(ActionType::class.java, emptySet(), "type")

  /**
   * Each element is decoded by the ContentActionArgument adapter, and a null list is allowed.
   */
  private val nullableListOfContentActionArgumentAdapter: JsonAdapter<List<ContentActionArgument>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ContentActionArgument::class.java), emptySet(), "arguments")

  @Volatile
  private var constructorRef: Constructor<ContentAction>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ContentAction").append(')') }

  public override fun fromJson(reader: JsonReader): ContentAction {
    var id: String? = null
    var title: String? = null
    var type: ActionType? = null
    var arguments: List<ContentActionArgument>? = null
    // Every bit is set, so all four parameters start out defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = nullableActionTypeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // "arguments": null and a missing key both end as null, so callers see no difference.
          arguments = nullableListOfContentActionArgumentAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are all cleared. For {"type":"PLAY","arguments":[...]}, mask0
    // is 0xfffffff3, so id and title come from the defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentAction(
          id = id,
          title = title,
          type = type,
          arguments = arguments
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentAction> = this.constructorRef ?: ContentAction::class.java.getDeclaredConstructor(String::class.java, String::class.java, ActionType::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor is looked up once and then reused from constructorRef.
      return localConstructor.newInstance(
          id,
          title,
          type,
          arguments,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all four keys. type goes through the same ActionType adapter, so with the fallback
   * factory a type that decoded to BLANK is written back as BLANK, not as the original string.
   */
  public override fun toJson(writer: JsonWriter, value_: ContentAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    nullableActionTypeAdapter.toJson(writer, value_.type)
    writer.name("arguments")
    nullableListOfContentActionArgumentAdapter.toJson(writer, value_.arguments)
    writer.endObject()
  }
}
