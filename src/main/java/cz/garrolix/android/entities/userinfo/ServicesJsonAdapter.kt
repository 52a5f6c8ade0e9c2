/*
 * Converts between JSON and Services, including the nested "collector" object, which it hands to
 * the Collector adapter obtained from moshi. The five flag keys are read and written through one
 * shared Boolean adapter, the one registered for the AsBoolean qualifier. fromJson tracks the keys
 * it has seen in mask0. It calls the constructor directly when all six keys appeared, and
 * otherwise uses the reflective defaults constructor cached in constructorRef. toJson writes all
 * six keys in declaration order.
 */
package cz.garrolix.android.entities.userinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ServicesJsonAdapter(moshi: Moshi) : JsonAdapter<Services>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tv", "radio", "record", "vod", "marketingMessages", "collector")

  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(AsBoolean()), "tv")

  private val nullableCollectorAdapter: JsonAdapter<Services.Collector?> = moshi.adapter(Services.Collector::class.java, emptySet(), "collector")

  @Volatile
  private var constructorRef: Constructor<Services>? = null

  /**
   * The capacity 30 is the exact length of "GeneratedJsonAdapter(Services)".
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Services").append(')') }

  public override fun fromJson(reader: JsonReader): Services {
    // These false placeholders reach a constructor only when their key is absent. In that case the
    // defaults constructor ignores them, because the matching mask bit is still set.
    var tv: Boolean? = false
    var radio: Boolean? = false
    var record: Boolean? = false
    var vod: Boolean? = false
    var marketingMessages: Boolean? = false
    var collector: Services.Collector? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Each flag is a non-null Boolean, so a JSON null here throws a JsonDataException naming
          // the property and the JSON path instead of storing null.
          tv = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tv", "tv", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          radio = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radio", "radio", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          record = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("record", "record", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          vod = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vod", "vod", reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          marketingMessages = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketingMessages", "marketingMessages", reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // Unlike the flags, "collector" may be null. An explicit null still clears bit 5, so
          // null is passed to the constructor in place of the default.
          collector = nullableCollectorAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key's value is consumed whole, nested objects and arrays included, so the
          // reader stays positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with bits 0 through 5 cleared, which is reached only when all six keys
    // appeared. The casts below cannot fail on this path, because each flag was either read as
    // non-null or the read threw.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Services(
          tv = tv as Boolean,
          radio = radio as Boolean,
          record = record as Boolean,
          vod = vod as Boolean,
          marketingMessages = marketingMessages as Boolean,
          collector = collector
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Services> = this.constructorRef ?: Services::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Services.Collector::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON with only "tv" leaves mask0 at 0xfffffffe. Bit 0 is clear, so the parsed tv
      // is used; bits 1 to 5 are still set, so the other five properties take their defaults and
      // the placeholders are ignored. The parameter types looked up above must match this argument
      // list exactly.
      return localConstructor.newInstance(
          tv,
          radio,
          record,
          vod,
          marketingMessages,
          collector,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Services?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tv")
    booleanAtAsBooleanAdapter.toJson(writer, value_.tv)
    writer.name("radio")
    booleanAtAsBooleanAdapter.toJson(writer, value_.radio)
    writer.name("record")
    booleanAtAsBooleanAdapter.toJson(writer, value_.record)
    writer.name("vod")
    booleanAtAsBooleanAdapter.toJson(writer, value_.vod)
    writer.name("marketingMessages")
    booleanAtAsBooleanAdapter.toJson(writer, value_.marketingMessages)
    // The collector is written by its own adapter. Whether a null collector's key appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("collector")
    nullableCollectorAdapter.toJson(writer, value_.collector)
    writer.endObject()
  }
}
