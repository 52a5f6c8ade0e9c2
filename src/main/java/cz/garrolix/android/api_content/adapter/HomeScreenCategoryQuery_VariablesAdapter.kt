package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import cz.garrolix.android.api_content.HomeScreenCategoryQuery

/**
 * Writes variables for one category without backdropSize, so it has fewer image fields than the
 * MoreInfo variants.
 */
public object HomeScreenCategoryQuery_VariablesAdapter : Adapter<HomeScreenCategoryQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HomeScreenCategoryQuery {
    // Variables are never deserialized; this branch exists only to satisfy the Adapter interface.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HomeScreenCategoryQuery,
  ) {
    writer.name("categoryId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.categoryId)
    writer.name("timeFrom")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.timeFrom)
    writer.name("timeTo")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.timeTo)
    writer.name("posterSize")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.posterSize)
    writer.name("quality")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.quality)
    writer.name("capabilities")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.capabilities)
    writer.name("format")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.format)
    writer.name("drmType")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.drmType)
    writer.name("overrun")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.overrun)
    // Absent offset and limit produce no JSON field at all; Present(null) writes an explicit null.
    if (value.offset is Optional.Present) {
      writer.name("offset")
      Adapters._present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters,
          value.offset)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      Adapters._present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters,
          value.limit)
    }
  }
}
