/*
 * Converts PvrInfo to and from a JSON object holding two lists, records and rules. Their elements
 * are handled by the adapters Moshi provides for PvrInfo.Record and PvrInfo.Rule. Neither key has
 * a default, so there is no mask or reflective constructor. Both keys are required and non-null: a
 * missing key or a JSON null throws a JsonDataException that names it. Unknown keys are skipped,
 * and toJson writes records and then rules.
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
public class PvrInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PvrInfo>() {
  /**
   * The when branches depend on this order: 0 is records, 1 is rules.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("records", "rules")

  private val listOfRecordAdapter: JsonAdapter<List<PvrInfo.Record>> = moshi.adapter(Types.newParameterizedType(List::class.java, PvrInfo.Record::class.java), emptySet(), "records")

  private val listOfRuleAdapter: JsonAdapter<List<PvrInfo.Rule>> = moshi.adapter(Types.newParameterizedType(List::class.java, PvrInfo.Rule::class.java), emptySet(), "rules")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("PvrInfo").append(')') }

  public override fun fromJson(reader: JsonReader): PvrInfo {
    var records: List<PvrInfo.Record>? = null
    var rules: List<PvrInfo.Rule>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty JSON array is accepted and gives an empty list; only null or a missing key
        // fails.
        0 -> records = listOfRecordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("records", "records", reader)
        1 -> rules = listOfRuleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rules", "rules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so the whole object has been consumed before a missing list is
    // reported.
    return PvrInfo(
        records = records ?: throw Util.missingProperty("records", "records", reader),
        rules = rules ?: throw Util.missingProperty("rules", "rules", reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: PvrInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("records")
    listOfRecordAdapter.toJson(writer, value_.records)
    writer.name("rules")
    listOfRuleAdapter.toJson(writer, value_.rules)
    writer.endObject()
  }
}
