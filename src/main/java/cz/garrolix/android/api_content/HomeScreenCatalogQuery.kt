package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.adapter.HomeScreenCatalogQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.HomeScreenCatalogQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentList
import cz.garrolix.android.api_content.selections.HomeScreenCatalogQuerySelections

/**
 * One home screen request. The time window feeds channel events, posterSize feeds every poster,
 * and quality, format, capabilities, drmType and overrun build the stream options for each
 * playable item.
 */
data class HomeScreenCatalogQuery(
  val timeFrom: Double,
  val timeTo: Double,
  val posterSize: Int,
  val quality: Int,
  val format: String,
  val capabilities: String,
  val drmType: String,
  val overrun: Boolean,
  val limit: Optional<Int?> = Optional.Absent
) : Query<HomeScreenCatalogQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = HomeScreenCatalogQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = HomeScreenCatalogQuery_ResponseAdapter.Data.obj()

  /**
   * Response parsing starts from the Query root type, using the generated selections that mirror
   * the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
          name = "data",
          type= cz.garrolix.android.api_content.type.Query.type
      )
      .selections(HomeScreenCatalogQuerySelections.__root)
      .build()

  data class Data(
    val content: Content
  ) : Query.Data

  data class Content(
    val subItems: SubItems
  )

  data class SubItems(
    val nodes: List<Node>
  )

  data class Node(
    val __typename: String,
    val id: String,
    val type: String,
    val title: String,
    val subItems: SubItems1,
    val onIRecommendation: OnIRecommendation?
  )

  data class SubItems1(
    val __typename: String,
    val categoryContentList: CategoryContentList
  )

  data class OnIRecommendation(
    val recommendationMeta: RecommendationMeta
  )

  data class RecommendationMeta(
    val recommID: String?
  )

  companion object {
    /**
     * Sent by id() in place of the full document. It has to change whenever OPERATION_DOCUMENT
     * changes, or the server may resolve the id to a different query.
     */
    const val OPERATION_ID: String =
        "3fe164dc039a6e5bf1ff44af7c84247a8f94917342424f41ae284a929845656c"

    /**
     * Variable types here must match the constructor: Float! maps to Double, Int! to Int, and the
     * nullable Int limit to Optional<Int?>. Renaming or retyping a field means editing this text
     * and the variables adapter together.
     */
    val OPERATION_DOCUMENT: String = "query HomeScreenCatalog(\$timeFrom: Float!, " +
        "\$timeTo: Float!, \$posterSize: Int!, \$quality: Int!, \$format: String!, " +
        "\$capabilities: String!, \$drmType: String!, \$overrun: Boolean!, \$limit: Int) { " +
        "content(id: \"homescreen\") { subItems { nodes { __typename id type title ... on " +
        "IRecommendation { recommendationMeta { recommID } } subItems(offset: 0, limit: " +
        "\$limit) { __typename ...CategoryContentList } } } } }  fragment CategoryContentList " +
        "on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view " +
        "title poster(format: { size: \$posterSize } ) { url } availability { accessFrom " +
        "accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { " +
        "epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { " +
        "obsolete_forAdult } } obsolete_event { id type } } } ... on ChannelEvent { epgTitle " +
        "start end channel { id title type poster(format: { size: \$posterSize } ) { url } " +
        "adultRating { obsolete_forAdult } } } ... on Channel { events(from: \$timeFrom, " +
        "to: \$timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ..." +
        " on IPlayable { stream(ops: { quality: \$quality format: \$format capabilities: " +
        "\$capabilities drmType: \$drmType overrun: \$overrun } ) { __typename ... on " +
        "StorageStream { position timeFrom timeTo duration } } watched { position } } ... on " +
        "IShow { showMeta { mdbTitleID } } } }"

    const val OPERATION_NAME: String = "HomeScreenCatalog"
  }
}
