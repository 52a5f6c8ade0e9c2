/*
 * Converts MarketingMessage to and from a JSON object, matching fields by name. While reading,
 * fromJson keeps a bitmask of which defaulted constructor parameters were present. If all of them
 * were present, it calls the constructor directly. Otherwise it calls, by reflection, the Kotlin
 * default-arguments constructor and passes the mask, so that missing fields take their declared
 * defaults. That reflected constructor is looked up once and cached in constructorRef. toJson
 * writes all eleven property names in a fixed order.
 */
package cz.garrolix.android.entities.marketing_messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import java.lang.reflect.Constructor

@Suppress("unused")
public class MarketingMessageJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingMessage>() {
  /**
   * The position of each name is the index that selectName returns in fromJson. The order runs 0
   * for id through 10 for qrCode, so reordering this list changes which branch each key reaches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "messageId",
      "headline", "message", "image", "thumbnail", "displayDuration", "isClosable", "link",
      "qrCode")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "id")

  private val stateAdapter: JsonAdapter<MarketingMessage.State> =
      moshi.adapter<MarketingMessage.State>(MarketingMessage.State::class.java, emptySet(), "state")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "messageId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "headline")

  /**
   * This asks Moshi for the Boolean adapter registered under the AsBoolean qualifier, not the
   * plain Boolean adapter.
   */
  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, setOf(AsBoolean()), "isClosable")

  /**
   * The constructor is cached lazily. Concurrent first calls may each look it up and then store an
   * equal value.
   */
  @Volatile
  private var constructorRef: Constructor<MarketingMessage>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MarketingMessage").append(')') }

  public override fun fromJson(reader: JsonReader): MarketingMessage {
    reader.beginObject()
    var id: Long? = null
    var state: MarketingMessage.State? = null
    var messageId: Long? = null
    var headline: String? = null
    var message: String? = null
    var image: String? = null
    var thumbnail: String? = null
    var displayDuration: Long? = null
    // Starting at false does not change the class default. If "isClosable" is absent, bit 8 of the
    // mask stays set and the default constructor uses true instead.
    var isClosable: Boolean? = false
    var link: String? = null
    var qrCode: String? = null
    // Bit i stands for constructor parameter i, so id is bit 0 and qrCode is bit 10. A set bit
    // tells the default constructor to use that parameter's default, and each branch below clears
    // its bit when its key appears.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // id has no default, so it clears no bit, and an explicit JSON null throws.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          messageId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          headline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          thumbnail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          displayDuration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // An explicit null here throws instead of falling back to the default of true.
          isClosable = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isClosable",
              "isClosable", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          link = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          qrCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff801 has bits 1 to 10 cleared, which means all ten defaulted fields were present. For
    // example, JSON without "link" leaves bit 9 set, which gives 0xfffffa01 and takes the
    // reflective branch.
    if (mask0 == 0xfffff801.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MarketingMessage(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          state = state as MarketingMessage.State,
          messageId = messageId,
          headline = headline,
          message = message,
          image = image,
          thumbnail = thumbnail,
          displayDuration = displayDuration,
          isClosable = isClosable as Boolean,
          link = link,
          qrCode = qrCode
      )
    } else {
      // This is the constructor signature with the eleven declared parameter types, then the int
      // mask, then the marker parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MarketingMessage> = this.constructorRef ?:
          MarketingMessage::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          MarketingMessage.State::class.java, Long::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // A missing id throws missingProperty on this path as well. Absent fields are passed as null
      // or false here and replaced by their defaults because of the mask.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          state,
          messageId,
          headline,
          message,
          image,
          thumbnail,
          displayDuration,
          isClosable,
          link,
          qrCode,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null message throws here. The adapter must be wrapped with nullSafe to write null.
   */
  public override fun toJson(writer: JsonWriter, value_: MarketingMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written, including the deprecated messageId. Whether null values appear in the
    // output depends on the writer's null-serialization setting.
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("state")
    stateAdapter.toJson(writer, value_.state)
    writer.name("messageId")
    nullableLongAdapter.toJson(writer, value_.messageId)
    writer.name("headline")
    nullableStringAdapter.toJson(writer, value_.headline)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.name("displayDuration")
    nullableLongAdapter.toJson(writer, value_.displayDuration)
    writer.name("isClosable")
    booleanAtAsBooleanAdapter.toJson(writer, value_.isClosable)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value_.link)
    writer.name("qrCode")
    nullableStringAdapter.toJson(writer, value_.qrCode)
    writer.endObject()
  }
}
