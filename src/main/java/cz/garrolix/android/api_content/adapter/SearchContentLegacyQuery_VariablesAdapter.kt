/*
 * Serializes the variables of SearchContentLegacyQuery into JSON and rejects parsing them. toJson
 * writes the required request settings first, then offset and limit if supplied, then the required
 * search text, then searchId and suggestionId if supplied. Each optional variable is written only
 * when it is Optional.Present, so an Absent one leaves its key out of the object. Names are
 * written without opening an object, so the caller must already be inside one.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import cz.garrolix.android.api_content.SearchContentLegacyQuery

public object SearchContentLegacyQuery_VariablesAdapter : Adapter<SearchContentLegacyQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchContentLegacyQuery {
    // Variables are never parsed from JSON; this always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchContentLegacyQuery,
  ) {
    writer.name("timeFrom")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.timeFrom)
    writer.name("timeTo")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.timeTo)
    writer.name("posterSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.posterSize)
    writer.name("quality")
    IntAdapter.toJson(writer, customScalarAdapters, value.quality)
    writer.name("capabilities")
    StringAdapter.toJson(writer, customScalarAdapters, value.capabilities)
    writer.name("format")
    StringAdapter.toJson(writer, customScalarAdapters, value.format)
    writer.name("drmType")
    StringAdapter.toJson(writer, customScalarAdapters, value.drmType)
    writer.name("overrun")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.overrun)
    if (value.offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.offset)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
    // text is required and always written, even when offset and limit are absent.
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    // NullableStringAdapter allows a present value to be null: Present(null) writes "searchId":
    // null, while Present("s1") writes "searchId": "s1".
    if (value.searchId is Optional.Present) {
      writer.name("searchId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.searchId)
    }
    // suggestionId is handled like searchId but separately from it, so either, both or neither may
    // appear after text.
    if (value.suggestionId is Optional.Present) {
      writer.name("suggestionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.suggestionId)
    }
  }
}
