/*
 * Converts Button to and from a JSON object keyed label, buttonAction, prettyUrl and qrCodeUrl,
 * with one shared nullable String adapter handling every value. Reading starts each field at null
 * and fills only the keys present, so absent keys stay null. Writing visits the four keys in a
 * fixed order.
 */
package cz.garrolix.android.entities.pairing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "DEPRECATION")
class ButtonJsonAdapter(moshi: Moshi) : JsonAdapter<Button>() {
  /**
   * Positions here are what selectName returns, 0 for label up to 3 for qrCodeUrl, so reordering
   * them requires the when branches in fromJson to change too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "buttonAction", "prettyUrl",
      "qrCodeUrl")

  /**
   * The last argument only names the property in Moshi's error messages; the same adapter is
   * reused for all four fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter").append('(').append("Button").append(')') }

  override fun fromJson(reader: JsonReader): Button {
    var label: String? = null
    var buttonAction: String? = null
    var prettyUrl: String? = null
    var qrCodeUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = nullableStringAdapter.fromJson(reader)
        1 -> buttonAction = nullableStringAdapter.fromJson(reader)
        2 -> prettyUrl = nullableStringAdapter.fromJson(reader)
        3 -> qrCodeUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Any other key is skipped together with its whole value, and a repeated known key keeps
          // its last value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Button(
        label = label,
        buttonAction = buttonAction,
        prettyUrl = prettyUrl,
        qrCodeUrl = qrCodeUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: Button?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("buttonAction")
    nullableStringAdapter.toJson(writer, value_.buttonAction)
    writer.name("prettyUrl")
    nullableStringAdapter.toJson(writer, value_.prettyUrl)
    writer.name("qrCodeUrl")
    nullableStringAdapter.toJson(writer, value_.qrCodeUrl)
    writer.endObject()
  }
}
