/*
 * Serializes the variables of HomeScreenCategoryMoreInfoLegacyQuery into JSON and rejects parsing
 * them. toJson writes the ten required variables in a fixed order, each as a name and then a value
 * through its scalar adapter. It then appends offset and limit only when the caller supplied them.
 * Because it writes names without beginObject or endObject, the caller must open and close the
 * surrounding object.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import cz.garrolix.android.api_content.HomeScreenCategoryMoreInfoLegacyQuery

public object HomeScreenCategoryMoreInfoLegacyQuery_VariablesAdapter :
    Adapter<HomeScreenCategoryMoreInfoLegacyQuery> {
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): HomeScreenCategoryMoreInfoLegacyQuery {
    // Variables are only sent, never read from a response, so this always throws
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HomeScreenCategoryMoreInfoLegacyQuery,
  ) {
    writer.name("categoryId")
    StringAdapter.toJson(writer, customScalarAdapters, value.categoryId)
    writer.name("timeFrom")
    // timeFrom and timeTo are written as JSON numbers through DoubleAdapter, not as strings.
    DoubleAdapter.toJson(writer, customScalarAdapters, value.timeFrom)
    writer.name("timeTo")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.timeTo)
    writer.name("posterSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.posterSize)
    writer.name("backdropSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.backdropSize)
    writer.name("quality")
    IntAdapter.toJson(writer, customScalarAdapters, value.quality)
    writer.name("format")
    StringAdapter.toJson(writer, customScalarAdapters, value.format)
    writer.name("capabilities")
    StringAdapter.toJson(writer, customScalarAdapters, value.capabilities)
    writer.name("drmType")
    StringAdapter.toJson(writer, customScalarAdapters, value.drmType)
    writer.name("overrun")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.overrun)
    // offset and limit are independent: with offset Absent and limit Present(10), only "limit": 10
    // is written. A Present(null) writes an explicit null.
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
  }
}
