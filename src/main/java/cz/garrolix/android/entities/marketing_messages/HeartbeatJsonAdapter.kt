/*
 * Reads and writes Heartbeat, whose only field, message, is a nullable MarketingMessage defaulting
 * to null. The mask records whether the message key appeared at all. When it did, even with a JSON
 * null, the constructor is called directly. When it did not, the Kotlin defaults constructor is
 * found by reflection, cached in constructorRef and passed the mask.
 */
package cz.garrolix.android.entities.marketing_messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class HeartbeatJsonAdapter(moshi: Moshi) : JsonAdapter<Heartbeat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableMarketingMessageAdapter: JsonAdapter<MarketingMessage?> = moshi.adapter(MarketingMessage::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<Heartbeat>? = null

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Heartbeat").append(')') }

  public override fun fromJson(reader: JsonReader): Heartbeat {
    var message: MarketingMessage? = null
    // Starts as -1 with every bit set; clearing bit 0 records that message was read, so after a
    // present key the value is 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted and gives the same null as the default; only the construction
          // path differs.
          message = nullableMarketingMessageAdapter.fromJson(reader)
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
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Heartbeat(
          message = message
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Heartbeat> = this.constructorRef ?: Heartbeat::class.java.getDeclaredConstructor(MarketingMessage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here mask0 is still -1, so bit 0 tells the constructor to use message's default.
      return localConstructor.newInstance(
          message,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Heartbeat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    // A null message is handed to the delegate adapter; whether the name and the null appear in
    // the output depends on the writer's serializeNulls setting.
    nullableMarketingMessageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
