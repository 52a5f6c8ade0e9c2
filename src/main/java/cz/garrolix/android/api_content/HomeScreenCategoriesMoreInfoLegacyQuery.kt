/*
 * Defines one GraphQL query that fetches a set of content categories by id for the home screen,
 * with each category's first page of items and, for recommendation rows, its recommendation id. An
 * instance carries the query variables. The Apollo runtime writes them to JSON through the
 * variables adapter, sends the query text or its operation id, and reads the reply back into the
 * nested Data classes through the response adapter. The query text, the selections tree behind
 * rootField and the two adapters must stay consistent, because each one describes the same fields.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.adapter.HomeScreenCategoriesMoreInfoLegacyQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.HomeScreenCategoriesMoreInfoLegacyQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacy
import cz.garrolix.android.api_content.selections.HomeScreenCategoriesMoreInfoLegacyQuerySelections

/**
 * Each property matches a query variable of the same name. timeFrom and timeTo are GraphQL Float,
 * so they are Double here, and they bound the Channel events window in both fragments. The size,
 * quality, format, capabilities, drmType and overrun values feed the poster, backdrop and stream
 * arguments. limit defaults to Optional.Absent, which is distinct from Optional.Present(null).
 */
data class HomeScreenCategoriesMoreInfoLegacyQuery(
  val categoryIds: List<String>,
  val timeFrom: Double,
  val timeTo: Double,
  val posterSize: Int,
  val backdropSize: Int,
  val quality: Int,
  val format: String,
  val capabilities: String,
  val drmType: String,
  val overrun: Boolean,
  val limit: Optional<Int?> = Optional.Absent
) : Query<HomeScreenCategoriesMoreInfoLegacyQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Returns the fixed identifier from the companion, which stands for this exact query text.
   */
  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Writes all variables, including limit, using the companion adapter.
    HomeScreenCategoriesMoreInfoLegacyQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  /**
   * Wrapping the adapter in obj() makes it read a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      HomeScreenCategoriesMoreInfoLegacyQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a root field named "data" of the schema Query type whose child selections mirror the
   * query text. This tree is what the runtime walks over the response.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data",
      type = cz.garrolix.android.api_content.type.Query.type)
      .selections(selections = HomeScreenCategoriesMoreInfoLegacyQuerySelections.`__root`)
      .build()

  /**
   * The top-level result holds one entry for each category returned by contentList(ids).
   */
  data class Data(
    val contentList: List<ContentList>
  ) : Query.Data

  /**
   * onIRecommendation is set only when the item's concrete type implements IRecommendation. For
   * any other type it stays null.
   */
  data class ContentList(
    val __typename: String,
    val id: String,
    val type: String,
    val title: String,
    val subItems: SubItems,
    val onIRecommendation: OnIRecommendation?
  )

  /**
   * Holds the first subItems page, requested with offset 0 and the caller's limit, read through
   * the CategoryContentListHomeScreenLegacy fragment.
   */
  data class SubItems(
    val __typename: String,
    val categoryContentListHomeScreenLegacy: CategoryContentListHomeScreenLegacy
  )

  data class OnIRecommendation(
    val recommendationMeta: RecommendationMeta
  )

  /**
   * recommID may be null even when recommendationMeta is present.
   */
  data class RecommendationMeta(
    val recommID: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "2b93a74a0117a5979ffa8fa9a4b04af9169ae529bdcc514b929c16e23f111ba1"

    const val OPERATION_NAME: String = "HomeScreenCategoriesMoreInfoLegacy"

    /**
     * The text includes both fragments because CategoryContentListHomeScreenLegacy nests
     * CategoryContentList under its own subItems(limit: 1). The getter builds the string again on
     * each access.
     */
    val OPERATION_DOCUMENT: String
      get() = "query HomeScreenCategoriesMoreInfoLegacy(\$categoryIds: [ID!]!, \$timeFrom: Float!, \$timeTo: Float!, \$posterSize: Int!, \$backdropSize: Int!, \$quality: Int!, \$format: String!, \$capabilities: String!, \$drmType: String!, \$overrun: Boolean!, \$limit: Int) { contentList(ids: \$categoryIds) { __typename id type title ... on IRecommendation { recommendationMeta { recommID } } subItems(offset: 0, limit: \$limit) { __typename ...CategoryContentListHomeScreenLegacy } } }  fragment CategoryContentList on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster(format: { size: \$posterSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } obsolete_event { id type } } } ... on ChannelEvent { epgTitle start end channel { id title type poster(format: { size: \$posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: \$timeFrom, to: \$timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: \$quality format: \$format capabilities: \$capabilities drmType: \$drmType overrun: \$overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { position } } ... on IShow { showMeta { mdbTitleID } } } }  fragment CategoryContentListHomeScreenLegacy on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title description poster(format: { size: \$posterSize } ) { url } backdrop(format: { size: \$backdropSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } start end obsolete_event { id } } } ... on IShow { showMeta { year ratingStars duration genres { nodes { id title } } mdbTitleID } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: \$posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: \$timeFrom, to: \$timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: \$quality format: \$format capabilities: \$capabilities drmType: \$drmType overrun: \$overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } } subItems(offset: 0, limit: 1) { nodes { subItems(offset: 0, limit: 1) { __typename ...CategoryContentList } } } } }"
  }
}
