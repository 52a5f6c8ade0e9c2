/*
 * Converts between JSON and Services.Collector, which has one Boolean "enabled" flag and five
 * nullable strings. The flag is read through the AsBoolean-qualified adapter, and the five strings
 * share one String adapter. fromJson records each seen key in mask0. It builds the Collector
 * directly when all six keys appeared, and otherwise goes through the reflective defaults
 * constructor, looked up once and kept in constructorRef. toJson writes the six keys in a fixed
 * order, whichever of them were present in the input.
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
public class Services_CollectorJsonAdapter(moshi: Moshi) : JsonAdapter<Services.Collector>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "httpEndpoint", "httpsEndpoint", "app", "clientId", "secret")

  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(AsBoolean()), "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "httpEndpoint")

  @Volatile
  private var constructorRef: Constructor<Services.Collector>? = null

  /**
   * The capacity 40 is the exact length of "GeneratedJsonAdapter(Services.Collector)".
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Services.Collector").append(')') }

  public override fun fromJson(reader: JsonReader): Services.Collector {
    var enabled: Boolean? = false
    var httpEndpoint: String? = null
    var httpsEndpoint: String? = null
    var app: String? = null
    var clientId: String? = null
    var secret: String? = null
    // All bits set means no key has been seen yet, and key n clears bit n. The final value is
    // handed unchanged to the defaults constructor as its bitmask, so the bit positions must
    // follow the constructor's parameter order.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Only "enabled" rejects JSON null; the five string keys accept it and store null.
          enabled = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Duplicate keys are allowed: the later value overwrites the earlier one, and clearing a
          // bit that is already clear changes nothing.
          httpEndpoint = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          httpsEndpoint = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          app = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          clientId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          secret = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only "enabled", "httpEndpoint" and "httpsEndpoint" clears bits 0 to
    // 2, giving 0xfffffff8. That misses 0xffffffc0, so the reflective branch builds the result and
    // app, clientId and secret take their defaults.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Services.Collector(
          enabled = enabled as Boolean,
          httpEndpoint = httpEndpoint,
          httpsEndpoint = httpsEndpoint,
          app = app,
          clientId = clientId,
          secret = secret
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Services.Collector> = this.constructorRef ?: Services.Collector::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the constructor's parameter order, then the mask and a null marker.
      // The parameter types passed to getDeclaredConstructor above must match this list exactly,
      // or the lookup throws NoSuchMethodException.
      return localConstructor.newInstance(
          enabled,
          httpEndpoint,
          httpsEndpoint,
          app,
          clientId,
          secret,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Services.Collector?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAtAsBooleanAdapter.toJson(writer, value_.enabled)
    writer.name("httpEndpoint")
    nullableStringAdapter.toJson(writer, value_.httpEndpoint)
    writer.name("httpsEndpoint")
    nullableStringAdapter.toJson(writer, value_.httpsEndpoint)
    writer.name("app")
    nullableStringAdapter.toJson(writer, value_.app)
    writer.name("clientId")
    nullableStringAdapter.toJson(writer, value_.clientId)
    writer.name("secret")
    nullableStringAdapter.toJson(writer, value_.secret)
    writer.endObject()
  }
}
