/*
 * Turns a JSON object with optional "name" and "logo" keys into a Partner and writes a Partner
 * back out. fromJson walks the object once, matching each key to its index in options, and records
 * in mask0 which keys it saw. When both were seen it calls the normal constructor. Otherwise it
 * calls Kotlin's defaults constructor through reflection, cached in constructorRef, so that absent
 * keys take Partner's declared defaults. toJson always writes both keys in a fixed order.
 */
package cz.garrolix.android.entities.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class PartnerJsonAdapter(moshi: Moshi) : JsonAdapter<Partner>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "logo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Partner>? = null

  /**
   * The capacity 29 is the exact length of "GeneratedJsonAdapter(Partner)".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Partner").append(')') }

  public override fun fromJson(reader: JsonReader): Partner {
    var name: String? = null
    var logo: String? = null
    // Every bit starts set, which means the key has not been seen; each matched key clears its own
    // bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          logo = nullableStringAdapter.fromJson(reader)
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
    // Example: when both keys are present, the mask is -1 with bits 0 and 1 cleared, which is
    // 0xfffffffc, so this path runs. When only "name" is present the mask stays 0xfffffffe, the
    // reflective path runs and logo takes its default. A key given as JSON null still clears its
    // bit, so null is passed in rather than the default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Partner(
          name = name,
          logo = logo
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Partner> = this.constructorRef ?: Partner::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // constructorRef is filled on the first lookup, so later calls skip the reflective search.
      // If two threads race on the first call, each stores an equivalent Constructor and either
      // one works the same.
      return localConstructor.newInstance(
          name,
          logo,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Partner?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.endObject()
  }
}
