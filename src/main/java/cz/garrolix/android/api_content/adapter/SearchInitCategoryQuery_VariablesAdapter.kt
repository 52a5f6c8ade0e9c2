/*
 * Serializes the variables of SearchInitCategoryQuery into a JSON object for the request, and
 * refuses to parse them back. toJson writes nine required variables under fixed keys in a fixed
 * order. It then writes the two paging variables, offset and limit, only when their Optional holds
 * a value.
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

import cz.garrolix.android.api_content.SearchInitCategoryQuery

public object SearchInitCategoryQuery_VariablesAdapter : Adapter<SearchInitCategoryQuery> {
  /**
   * Reading these variables back from JSON is not supported: every call throws
   * IllegalStateException whatever the reader holds.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchInitCategoryQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchInitCategoryQuery,
  ) {
    // Each required variable goes through its non-null scalar adapter, so its key is always
    // written, in this order.
    writer.name("categoryType")
    StringAdapter.toJson(writer, customScalarAdapters, value.categoryType)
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
    // An Absent offset leaves the key out of the object entirely, which is not the same as sending
    // null. Optional.Present(null) still writes "offset": null through the nullable adapter, and
    // Present(20) writes "offset": 20.
    if (value.offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.offset)
    }
    // limit follows the same rule as offset: the key is omitted when Absent and written, possibly
    // as null, when Present.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
  }
}
