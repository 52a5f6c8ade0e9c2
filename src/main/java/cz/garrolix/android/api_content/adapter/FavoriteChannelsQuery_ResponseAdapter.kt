/*
 * Converts the favorite-channels response to and from the FavoriteChannelsQuery models, descending
 * Data → Content → SubItems → Node → Poster. Each adapter matches fields by their index in its
 * RESPONSE_NAMES list and delegates nested objects through obj() and the nodes array through
 * list(). Node alone has optional fields: description and poster stay null when they are JSON null
 * or absent, while id and title are required. Writing follows the same path and field order and
 * emits null for a missing description or poster.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.FavoriteChannelsQuery

public object FavoriteChannelsQuery_ResponseAdapter {
  /**
   * Maps type [FavoriteChannelsQuery.Data] to and from [com.apollographql.apollo3.api.json.JsonReader].
   */
  public object Data : Adapter<FavoriteChannelsQuery.Data> {
    /**
     * Only "content" is recognised, at index 0; the loop below ends once selectName yields
     * anything else.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content")

    override public fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): FavoriteChannelsQuery.Data {
      var _content: FavoriteChannelsQuery.Content? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "content" makes `!!` throw NullPointerException here.
      return FavoriteChannelsQuery.Data(
        content = _content!!
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteChannelsQuery.Data,
    ) {
      writer.name("content")
      // Writes only the name and the nested object; the caller must already have opened the outer
      // object.
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Maps type [FavoriteChannelsQuery.Content] to and from [com.apollographql.apollo3.api.json.JsonReader].
   */
  public object Content : Adapter<FavoriteChannelsQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("subItems")

    override public fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): FavoriteChannelsQuery.Content {
      var _subItems: FavoriteChannelsQuery.SubItems? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() enters the "subItems" object, lets SubItems read its fields, then leaves it.
          0 -> _subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteChannelsQuery.Content(
        subItems = _subItems!!
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteChannelsQuery.Content,
    ) {
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  /**
   * Maps type [FavoriteChannelsQuery.SubItems] to and from [com.apollographql.apollo3.api.json.JsonReader].
   */
  public object SubItems : Adapter<FavoriteChannelsQuery.SubItems> {
    public val RESPONSE_NAMES: List<String> = listOf("nodes")

    override public fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): FavoriteChannelsQuery.SubItems {
      var _nodes: List<FavoriteChannelsQuery.Node>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is read as a Node object; an empty "nodes" array gives an empty
          // list, while a missing one fails the `!!` below.
          0 -> _nodes =
              Node.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FavoriteChannelsQuery.SubItems(
        nodes = _nodes!!
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteChannelsQuery.SubItems,
    ) {
      writer.name("nodes")
      // The list is written as a JSON array, with each node wrapped in its own object by obj().
      Node.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Maps type [FavoriteChannelsQuery.Node] to and from [com.apollographql.apollo3.api.json.JsonReader].
   */
  public object Node : Adapter<FavoriteChannelsQuery.Node> {
    /**
     * Indices 0 to 3 map to id, title, description and poster in the when below, so this order and
     * the branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "description", "poster")

    override public fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): FavoriteChannelsQuery.Node {
      var _id: String? = null
      var _title: String? = null
      var _description: String? = null
      var _poster: FavoriteChannelsQuery.Poster? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null here, so a channel without a description keeps
          // null.
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() returns null for a JSON null poster, so obj() never tries to open an object
          // that isn't there.
          3 -> _poster = Poster.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only id and title are checked with `!!`; for example {"id":"1","title":"T"} yields a Node
      // with a null description and a null poster.
      return FavoriteChannelsQuery.Node(
        id = _id!!,
        title = _title!!,
        description = _description,
        poster = _poster
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteChannelsQuery.Node,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("description")
      // A null description is written as JSON null rather than omitted, so the field appears in
      // every written node.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("poster")
      // For a null poster, nullable() writes JSON null; otherwise obj() wraps the url in an
      // object.
      Poster.obj().nullable().toJson(writer, customScalarAdapters,
          value.poster)
    }
  }

  /**
   * Maps type [FavoriteChannelsQuery.Poster] to and from [com.apollographql.apollo3.api.json.JsonReader].
   */
  public object Poster : Adapter<FavoriteChannelsQuery.Poster> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override public fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): FavoriteChannelsQuery.Poster {
      var _url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The url is required; a poster object without it throws NullPointerException.
      return FavoriteChannelsQuery.Poster(
        url = _url!!
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FavoriteChannelsQuery.Poster,
    ) {
      writer.name("url")
      // Written as a plain JSON string, the one field inside the poster object.
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
