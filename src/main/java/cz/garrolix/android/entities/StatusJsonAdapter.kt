/*
 * Decodes the API envelope. All three keys are optional and each has one mask bit; unless all
 * three are present, the defaults constructor supplies 0 or null for the missing ones.
 */
package cz.garrolix.android.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {
  /**
   * The key "errorMsg" is index 2 and fills the errorDetail property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "errorMsg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<Status>? = null

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Status").append(')') }

  public override fun fromJson(reader: JsonReader): Status {
    // The 0 here is only a placeholder: when "status" is missing, its mask bit stays set and the
    // constructor uses its own default instead.
    var status: Int? = 0
    var error: String? = null
    var errorDetail: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null status throws rather than falling back to 0.
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          error = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          errorDetail = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Other keys of the envelope, including any payload fields next to status, are skipped
          // here.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0, 1 and 2 are all cleared. For the common success body {"status":1},
    // mask0 is 0xfffffffe, so the reflective path runs with error and errorDetail defaulted to
    // null.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Status(
          status = status as Int,
          error = error,
          errorDetail = errorDetail
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Status> = this.constructorRef ?: Status::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The Int parameter is primitive, so the boxed status is unboxed here; it is never null
      // because of the throw above.
      return localConstructor.newInstance(
          status,
          error,
          errorDetail,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all three keys and uses the JSON name "errorMsg" for errorDetail, so the output reads
   * back through fromJson.
   */
  public override fun toJson(writer: JsonWriter, value_: Status?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("errorMsg")
    nullableStringAdapter.toJson(writer, value_.errorDetail)
    writer.endObject()
  }
}
