/*
 * Converts MarketingMessageAction to and from a JSON object with the keys message_id, source and
 * action. It gets one Long adapter and one String adapter from the Moshi instance once, at
 * construction, and the String adapter serves both text fields. fromJson accepts the keys in any
 * order, skips unknown keys and builds the object only after the closing brace. toJson writes all
 * three keys in a fixed order.
 */
package cz.garrolix.android.collector.model.flowType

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
public class MarketingMessageActionJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingMessageAction>() {
  /**
   * selectName returns the index of the matched key in this list, so the when branches in fromJson
   * depend on this order; a key that is not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_id", "source", "action")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "source")

  /**
   * The capacity 44 is the exact length of "GeneratedJsonAdapter(MarketingMessageAction)": 21 + 22
   * + 1.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MarketingMessageAction").append(')') }

  public override fun fromJson(reader: JsonReader): MarketingMessageAction {
    var id: Long? = null
    var source: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a key that is present throws at once, naming both the Kotlin property
        // and the JSON key; an absent key is caught only after the loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "message_id", reader)
        1 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
        2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MarketingMessageAction(
        id = id ?: throw Util.missingProperty("id", "message_id", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MarketingMessageAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
