/*
 * Converts PvrInfo.Rule to and from a JSON object with the keys id, type, disabled and mdbTitle.
 * Reading gathers the values into nullable locals while skipping names it does not know. It then
 * requires id, type and disabled and leaves mdbTitle optional. Writing emits the four keys in the
 * same order every time, each through its delegate adapter.
 */
package cz.garrolix.android.entities.pvr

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
public class PvrInfo_RuleJsonAdapter(moshi: Moshi) : JsonAdapter<PvrInfo.Rule>() {
  /**
   * Each branch index in fromJson is a position in this list. A name that is not listed makes
   * selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "disabled", "mdbTitle")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Because of the AsBoolean qualifier, disabled is read and written by the adapter Moshi holds
   * for that qualifier, not the plain Boolean adapter.
   */
  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(AsBoolean()), "disabled")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "mdbTitle")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PvrInfo.Rule").append(')') }

  public override fun fromJson(reader: JsonReader): PvrInfo.Rule {
    var id: Long? = null
    var type: String? = null
    var disabled: Boolean? = null
    var mdbTitle: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A null type is rejected here. An absent type is caught only when the Rule is built.
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> disabled = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disabled", "disabled", reader)
        // mdbTitle accepts a number, an explicit null or no key at all; the last two both give
        // null.
        3 -> mdbTitle = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a required key never appeared, missingProperty is thrown here, after the whole object has
    // been consumed.
    return PvrInfo.Rule(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        disabled = disabled ?: throw Util.missingProperty("disabled", "disabled", reader),
        mdbTitle = mdbTitle
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PvrInfo.Rule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("disabled")
    booleanAtAsBooleanAdapter.toJson(writer, value_.disabled)
    writer.name("mdbTitle")
    nullableLongAdapter.toJson(writer, value_.mdbTitle)
    writer.endObject()
  }
}
