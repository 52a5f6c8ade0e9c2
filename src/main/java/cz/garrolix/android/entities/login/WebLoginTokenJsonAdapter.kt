/*
 * Reads and writes WebLoginToken, whose token is required and non-null while url is optional and
 * defaults to null. fromJson records in a bit mask which defaulted parameters were present. When
 * url was seen it calls the constructor directly; otherwise it calls the Kotlin defaults
 * constructor by reflection so that the class's own default applies. The constructor found by
 * reflection is kept in constructorRef for later reads.
 */
package cz.garrolix.android.entities.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class WebLoginTokenJsonAdapter(moshi: Moshi) : JsonAdapter<WebLoginToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<WebLoginToken>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WebLoginToken").append(')') }

  public override fun fromJson(reader: JsonReader): WebLoginToken {
    var token: String? = null
    var url: String? = null
    // All bits start set, and a set bit marks a defaulted parameter not yet found in the JSON. Bit
    // 1 is url; bit 0 belongs to token, which has no default and is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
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
    // With url present the mask is -1 with bit 1 cleared, 0xfffffffd; any other value means url
    // was absent, so its default must come from the constructor.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WebLoginToken(
          token = token ?: throw Util.missingProperty("token", "token", reader),
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WebLoginToken> = this.constructorRef ?: WebLoginToken::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A missing token throws missingProperty before the call; mask0 reaches the constructor with
      // bit 1 still set, which tells it to use url's default.
      return localConstructor.newInstance(
          token ?: throw Util.missingProperty("token", "token", reader),
          url,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: WebLoginToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
