/*
 * Defines an Apollo GraphQL query that fetches one content item's sub-item nodes, with poster and
 * backdrop images sized by the query's variables and extra fields for channel events, playable
 * content and shows. The Query methods give Apollo the operation id, text and name. They write the
 * three variables through the variables adapter and decode responses through the response adapter
 * into the nested data classes. Those classes mirror the selection set, and the fields of each
 * `... on` fragment sit in a nullable On* property.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.adapter.RecommendedContentQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.RecommendedContentQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.RecommendedContentQuerySelections

/**
 * The three properties fill $id, $posterSize and $backdropSize; posterSize sizes both the node
 * poster and the channel poster.
 */
data class RecommendedContentQuery(
  val id: String,
  val posterSize: Int,
  val backdropSize: Int,
) : Query<RecommendedContentQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the constructor properties as the variables JSON object, delegating field order and
   * names to the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = RecommendedContentQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * obj() wraps the Data adapter so it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<Data> = RecommendedContentQuery_ResponseAdapter.Data.obj()

  /**
   * The schema's Query type is fully qualified because the bare name Query refers to the imported
   * Apollo interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  )
    .selections(RecommendedContentQuerySelections.__root)
    .build()

  data class Data(
    val content: Content,
  ) : Query.Data

  data class Content(
    val id: String,
    val subItems: SubItems,
  )

  data class SubItems(
    val nodes: List<Node>,
  )

  /**
   * __typename lets the response adapter tell which fragment properties apply to this node.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val type: String,
    val title: String,
    val description: String?,
    val backdrop: Backdrop?,
    val poster: Poster?,
    val onChannelEvent: OnChannelEvent?,
    val onContentPlayable: OnContentPlayable?,
    val onIShow: OnIShow?,
  )

  data class Backdrop(
    val url: String,
  )

  data class Poster(
    val url: String,
  )

  data class OnChannelEvent(
    val start: Double,
    val end: Double,
    val channel: Channel,
  )

  data class Channel(
    val __typename: String,
    val onChannel: OnChannel,
  )

  data class OnChannel(
    val id: String,
    val poster: Poster1?,
  )

  /**
   * Holds the channel's poster, a separate selection from the node poster, also sized by
   * posterSize.
   */
  data class Poster1(
    val url: String,
  )

  data class OnContentPlayable(
    val watched: Watched,
  )

  data class Watched(
    val __typename: String,
    val onWatched: OnWatched,
  )

  data class OnWatched(
    val lastPlayed: Double?,
    val lastPosition: Double?,
  )

  data class OnIShow(
    val showMeta: ShowMeta,
  )

  data class ShowMeta(
    val series: Series?,
    val duration: Double?,
    val ratingStars: Double?,
    val genres: Genres,
  )

  data class Series(
    val id: String,
  )

  data class Genres(
    val nodes: List<Node1>,
  )

  data class Node1(
    val id: String,
  )

  companion object {
    /**
     * Returned by id() as this operation's identifier.
     */
    const val OPERATION_ID: String =
        "b7a54bfd3ba2a00dbf61f76f2c21efb6e335d33619171bd9fa1ca6e7422be416"

    /**
     * The getter rebuilds the string on each access; the escaped dollar signs keep Kotlin from
     * interpolating, so the GraphQL variables stay literal.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query RecommendedContent(\$id: ID!, \$posterSize: Int!, \$backdropSize: Int!) { content(id: \$id) { id subItems { nodes { __typename id type title description backdrop(format: { size: \$backdropSize } ) { url } poster(format: { size: \$posterSize } ) { url } ... on ChannelEvent { start end channel { __typename ... on Channel { id poster(format: { size: \$posterSize } ) { url } } } } ... on ContentPlayable { watched { __typename ... on Watched { lastPlayed lastPosition } } } ... on IShow { showMeta { series { id } duration ratingStars genres { nodes { id } } } } } } } }"

    /**
     * Matches the operation name declared in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "RecommendedContent"
  }
}
