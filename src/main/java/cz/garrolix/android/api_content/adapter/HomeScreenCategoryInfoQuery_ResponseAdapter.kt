/*
 * Parses and writes the response of HomeScreenCategoryInfoQuery. Data reads the top-level
 * contentList array and passes each element to ContentList, which fills id and title; toJson
 * follows the same path in reverse. In each fromJson loop, selectName gives the next field's
 * position in RESPONSE_NAMES, and any result without a matching branch ends the loop. The order of
 * that list must therefore match the when branches.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import cz.garrolix.android.api_content.HomeScreenCategoryInfoQuery

public object HomeScreenCategoryInfoQuery_ResponseAdapter {
  public object Data : Adapter<HomeScreenCategoryInfoQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("contentList")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HomeScreenCategoryInfoQuery.Data {
      var contentList:
          List<HomeScreenCategoryInfoQuery.ContentList>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes each array element be read as its own JSON object and list() reads the
          // array, so [{"id":"1","title":"A"}] gives one ContentList.
          0 -> contentList = ContentList.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If contentList never appeared in the object, it is still null here and !! throws
      // NullPointerException.
      return HomeScreenCategoryInfoQuery.Data(
        contentList = contentList!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: HomeScreenCategoryInfoQuery.Data,
    ) {
      writer.name("contentList")
      ContentList.obj().list().toJson(writer, customScalarAdapters,
          value.contentList)
    }
  }

  public object ContentList : Adapter<HomeScreenCategoryInfoQuery.ContentList> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "title")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HomeScreenCategoryInfoQuery.ContentList {
      var id: String? = null
      var title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if id or title is missing, its variable stays null and the !! on
      // it throws.
      return HomeScreenCategoryInfoQuery.ContentList(
        id = id!!,
        title = title!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: HomeScreenCategoryInfoQuery.ContentList,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
