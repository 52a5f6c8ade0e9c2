/*
 * Converts ShoppingOrderStatus to and from a JSON object with Moshi. All three properties are
 * optional and default to null, so fromJson accepts any subset of orderId, state and paymentUrl
 * and skips unknown names. mask0 records which of them appeared and picks the direct or the
 * reflective constructor call. toJson writes all three names.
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
public class ShoppingOrderStatusJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingOrderStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "state", "paymentUrl")

  /**
   * Uses the boxed Long type, so a JSON null orderId is accepted as null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "orderId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "state")

  @Volatile
  private var constructorRef: Constructor<ShoppingOrderStatus>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ShoppingOrderStatus").append(')') }

  public override fun fromJson(reader: JsonReader): ShoppingOrderStatus {
    var orderId: Long? = null
    var state: String? = null
    var paymentUrl: String? = null
    // Bits 0 to 2 stand for orderId, state and paymentUrl. Each bit is cleared when its name is
    // read, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated name overwrites the earlier value, and its mask bit stays clear.
          orderId = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          state = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          paymentUrl = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffff8 is -1 with bits 0 to 2 cleared, so all three names appeared. An empty object
    // leaves mask0 at -1 and takes the reflective path, where every property gets its null
    // default.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShoppingOrderStatus(
          orderId = orderId,
          state = state,
          paymentUrl = paymentUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ShoppingOrderStatus> = this.constructorRef ?: ShoppingOrderStatus::class.java.getDeclaredConstructor(Long::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Parameters whose bit is still set in mask0 get their defaults, and the null passed for
      // them is ignored.
      return localConstructor.newInstance(
          orderId,
          state,
          paymentUrl,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ShoppingOrderStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in declaration order; null values follow the writer's serializeNulls
    // setting.
    writer.name("orderId")
    nullableLongAdapter.toJson(writer, value_.orderId)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("paymentUrl")
    nullableStringAdapter.toJson(writer, value_.paymentUrl)
    writer.endObject()
  }
}
