/*
 * Serializes the variables of HomeScreenCategoriesMoreInfoLegacyQuery into JSON for a request, and
 * refuses to parse them back. toJson writes each required variable in a fixed order, as a name
 * followed by a value from the matching scalar adapter. It adds limit only when the caller
 * supplied it. Names are written without opening or closing an object, so the caller must already
 * be inside the variables object.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import cz.garrolix.android.api_content.HomeScreenCategoriesMoreInfoLegacyQuery

public object HomeScreenCategoriesMoreInfoLegacyQuery_VariablesAdapter :
    Adapter<HomeScreenCategoriesMoreInfoLegacyQuery> {
  /**
   * Variables only travel from client to server, so parsing them is not supported and any call
   * throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): HomeScreenCategoriesMoreInfoLegacyQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HomeScreenCategoriesMoreInfoLegacyQuery,
  ) {
    writer.name("categoryIds")
    // categoryIds is written as a JSON array of strings, for example ["a","b"].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.categoryIds)
    writer.name("timeFrom")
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
    // An Absent limit is left out entirely, Present(null) writes "limit": null, and Present(20)
    // writes "limit": 20.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
  }
}
