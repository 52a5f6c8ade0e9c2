/*
 * Converts the JSON response of HomeScreenCatalogMoreInfoLegacyQuery to and from its Kotlin model
 * classes, with one adapter object per nested model. Parsing goes down from Data to Content to
 * SubItems to a list of Node. Each Node holds a SubItems1, whose body is handed to the
 * CategoryContentListHomeScreenLegacy fragment adapter, and an optional OnIRecommendation that is
 * parsed only for certain __typename values. Node and SubItems1 read the same JSON object twice
 * through reader.rewind(), so their call sites wrap them with obj(true), the buffered form that
 * makes a rewind possible. Required fields are checked with !! after each read loop, so a missing
 * key fails with a NullPointerException.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

import cz.garrolix.android.api_content.HomeScreenCatalogMoreInfoLegacyQuery
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacyImpl_ResponseAdapter

object HomeScreenCatalogMoreInfoLegacyQuery_ResponseAdapter {
  object Data : Adapter<HomeScreenCatalogMoreInfoLegacyQuery.Data> {
    /**
     * selectName returns the position of the next field name in this list, so the when branches
     * below must follow the same order as this list.
     */
    val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HomeScreenCatalogMoreInfoLegacyQuery.Data {
      var _content: HomeScreenCatalogMoreInfoLegacyQuery.Content? = null
      // Reads fields until selectName returns something other than a listed index, which ends the
      // loop. A key that appears twice overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // content is required: if the key never appeared, _content is still null and !! throws a
      // NullPointerException.
      return HomeScreenCatalogMoreInfoLegacyQuery.Data(
        content = _content!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HomeScreenCatalogMoreInfoLegacyQuery.Data
    ) {
      writer.name("content")
      // obj() opens and closes a nested JSON object around Content's fields, because
      // Content.toJson writes only name/value pairs.
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<HomeScreenCatalogMoreInfoLegacyQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf("subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HomeScreenCatalogMoreInfoLegacyQuery.Content {
      var _subItems: HomeScreenCatalogMoreInfoLegacyQuery.SubItems? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenCatalogMoreInfoLegacyQuery.Content(
        subItems = _subItems!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HomeScreenCatalogMoreInfoLegacyQuery.Content
    ) {
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  object SubItems : Adapter<HomeScreenCatalogMoreInfoLegacyQuery.SubItems> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HomeScreenCatalogMoreInfoLegacyQuery.SubItems {
      var _nodes: List<HomeScreenCatalogMoreInfoLegacyQuery.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node.obj(true) is buffered because Node.fromJson rewinds to read its object a second
          // time. list() applies it to each array element, so an empty array gives an empty list.
          0 -> _nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenCatalogMoreInfoLegacyQuery.SubItems(
        nodes = _nodes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HomeScreenCatalogMoreInfoLegacyQuery.SubItems
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<HomeScreenCatalogMoreInfoLegacyQuery.Node> {
    /**
     * Maps indices to fields: 0 __typename, 1 id, 2 type, 3 title, 4 subItems. The
     * recommendationMeta key of onIRecommendation has no entry here because a second pass over the
     * same object reads it.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "type", "title", "subItems")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HomeScreenCatalogMoreInfoLegacyQuery.Node {
      var __typename: String? = null
      var id: String? = null
      var type: String? = null
      var title: String? = null
      var subItems: HomeScreenCatalogMoreInfoLegacyQuery.SubItems1? = null
      var onIRecommendation: HomeScreenCatalogMoreInfoLegacyQuery.OnIRecommendation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> subItems = SubItems1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename must be known before the type test below. If it is missing, this throws an
      // IllegalStateException with a message instead of the NullPointerException that the other
      // fields give.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // When __typename is one of the listed types, the reader is rewound to the first field of
      // this same object and read again by OnIRecommendation. For example, VodEntry gives a
      // non-null onIRecommendation, while a type not in the list leaves it null.
      if (possibleTypes("Channel", "ChannelEvent", "ContentShow", "Person", "PvrBundle", "PvrRecording", "RecommendedContent", "VodEntry")
          .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onIRecommendation = OnIRecommendation.fromJson(reader, customScalarAdapters)
      }
      // id, type, title and subItems must all have been present, or !! throws.
      return HomeScreenCatalogMoreInfoLegacyQuery.Node(
        __typename = __typename,
        id = id!!,
        type = type!!,
        title = title!!,
        subItems = subItems!!,
        onIRecommendation = onIRecommendation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HomeScreenCatalogMoreInfoLegacyQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subItems")
      // Uses the same buffered adapter form as fromJson.
      SubItems1.obj(true).toJson(writer, customScalarAdapters, value.subItems)
      // OnIRecommendation writes its recommendationMeta key directly into this Node's object
      // without nesting it, the same way fromJson reads it from that object.
      if (value.onIRecommendation != null) {
        OnIRecommendation.toJson(writer, customScalarAdapters, value.onIRecommendation!!)
      }
    }
  }

  object SubItems1 : Adapter<HomeScreenCatalogMoreInfoLegacyQuery.SubItems1> {
    /**
     * Only __typename is read here. Every other key in the object belongs to the fragment.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HomeScreenCatalogMoreInfoLegacyQuery.SubItems1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the fragment adapter sees the whole object from its first field, including keys
      // the loop above passed over. This works only because the caller uses the buffered
      // SubItems1.obj(true).
      reader.rewind()
      val categoryContentListHomeScreenLegacy = CategoryContentListHomeScreenLegacyImpl_ResponseAdapter.CategoryContentListHomeScreenLegacy.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the key was absent. The fragment value is built from the same
      // object as __typename.
      return HomeScreenCatalogMoreInfoLegacyQuery.SubItems1(
        __typename = __typename!!,
        categoryContentListHomeScreenLegacy = categoryContentListHomeScreenLegacy
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HomeScreenCatalogMoreInfoLegacyQuery.SubItems1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields into the same object after __typename, with no nested
      // object of its own.
      CategoryContentListHomeScreenLegacyImpl_ResponseAdapter.CategoryContentListHomeScreenLegacy.toJson(writer, customScalarAdapters, value.categoryContentListHomeScreenLegacy)
    }
  }

  object OnIRecommendation : Adapter<HomeScreenCatalogMoreInfoLegacyQuery.OnIRecommendation> {
    val RESPONSE_NAMES: List<String> = listOf("recommendationMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HomeScreenCatalogMoreInfoLegacyQuery.OnIRecommendation {
      var _recommendationMeta: HomeScreenCatalogMoreInfoLegacyQuery.RecommendationMeta? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // recommendationMeta is a nested object, so obj() handles its braces, and the !! below
          // makes it required.
          0 -> _recommendationMeta = RecommendationMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenCatalogMoreInfoLegacyQuery.OnIRecommendation(
        recommendationMeta = _recommendationMeta!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HomeScreenCatalogMoreInfoLegacyQuery.OnIRecommendation
    ) {
      writer.name("recommendationMeta")
      RecommendationMeta.obj().toJson(writer, customScalarAdapters, value.recommendationMeta)
    }
  }

  object RecommendationMeta : Adapter<HomeScreenCatalogMoreInfoLegacyQuery.RecommendationMeta> {
    val RESPONSE_NAMES: List<String> = listOf("recommID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        HomeScreenCatalogMoreInfoLegacyQuery.RecommendationMeta {
      var _recommID: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // recommID is nullable: a JSON null or a missing key both leave it null, and no !! check
          // follows.
          0 -> _recommID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return HomeScreenCatalogMoreInfoLegacyQuery.RecommendationMeta(
        recommID = _recommID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: HomeScreenCatalogMoreInfoLegacyQuery.RecommendationMeta
    ) {
      writer.name("recommID")
      // Writes a JSON null when recommID is null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommID)
    }
  }
}
