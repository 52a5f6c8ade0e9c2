/*
 * Maps the doAction answer, ContentDoAction, to and from JSON with the keys success, action and
 * invalidated. action is decoded by a ContentAction adapter and invalidated by a List<String>
 * adapter. Decoding tracks the seen keys in a mask and uses the plain constructor only when all
 * three were present. Otherwise it calls a cached reflective constructor that applies defaults for
 * the absent keys. Encoding writes all three names in a fixed order.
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
public class ContentDoActionJsonAdapter(moshi: Moshi) : JsonAdapter<ContentDoAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success", "action", "invalidated")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

  private val nullableContentActionAdapter: JsonAdapter<ContentAction?> = moshi.adapter(ContentAction::class.java, emptySet(), "action")

  /**
   * The parameterized type keeps String as the element type, so Moshi supplies an adapter for
   * List<String> rather than for a raw List.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "invalidated")

  /**
   * The lookup names List::class.java for invalidated because the generic element type is erased
   * at runtime; the signature ends with the Int mask and the marker type.
   */
  @Volatile
  private var constructorRef: Constructor<ContentDoAction>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContentDoAction").append(')') }

  public override fun fromJson(reader: JsonReader): ContentDoAction {
    var success: Boolean? = null
    var action: ContentAction? = null
    var invalidated: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          action = nullableContentActionAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          invalidated = nullableListOfStringAdapter.fromJson(reader)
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
    // Example: {"success": true, "invalidated": []} clears bits 0 and 2, leaving 0xfffffffa. That
    // is not 0xfffffff8, so action comes from its declared default through the reflective call.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ContentDoAction(
          success = success,
          action = action,
          invalidated = invalidated
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentDoAction> = this.constructorRef ?: ContentDoAction::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, ContentAction::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          success,
          action,
          invalidated,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null answer is rejected instead of being written as JSON null; nullable properties inside
   * the object still go through adapters that accept null.
   */
  public override fun toJson(writer: JsonWriter, value_: ContentDoAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.name("action")
    nullableContentActionAdapter.toJson(writer, value_.action)
    writer.name("invalidated")
    nullableListOfStringAdapter.toJson(writer, value_.invalidated)
    writer.endObject()
  }
}
