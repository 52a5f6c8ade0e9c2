/*
 * Writes the variables of HomeScreenCatalogMoreInfoLegacyQuery as JSON name/value pairs for a
 * request, and never reads them back. The fields go out in a fixed order, each through the scalar
 * adapter that matches its Kotlin type. limit is the only optional field.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

import cz.garrolix.android.api_content.HomeScreenCatalogMoreInfoLegacyQuery

object HomeScreenCatalogMoreInfoLegacyQuery_VariablesAdapter : Adapter<HomeScreenCatalogMoreInfoLegacyQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HomeScreenCatalogMoreInfoLegacyQuery {
    // Variables are only serialized, so reading them always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HomeScreenCatalogMoreInfoLegacyQuery
  ) {
    // Writes only names and values. The enclosing JSON object must already be open on the writer.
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

    // limit is written only when it is Present. Absent leaves out the key entirely, while
    // Present(null) writes an explicit null, so the two cases give different JSON.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit as Optional.Present<Int?>)
    }
  }
}
