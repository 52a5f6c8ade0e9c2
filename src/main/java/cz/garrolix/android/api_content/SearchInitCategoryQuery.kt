/*
 * Describes one GraphQL query that fetches a content item by ID, along with its recommendation ID
 * and a page of its sub-items. The Apollo runtime reads id(), name() and document() to send the
 * request. It writes the constructor properties as variables through serializeVariables, and
 * parses the reply into Data through adapter(). rootField() gives the selection tree for the
 * response's root "data" object. The nested Data, Content, OnIRecommendation, RecommendationMeta
 * and SubItems classes mirror the shape of that selection.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.adapter.SearchInitCategoryQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.SearchInitCategoryQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListLegacy
import cz.garrolix.android.api_content.selections.SearchInitCategoryQuerySelections

/**
 * The required properties match the non-null variables of the document, and categoryType is sent
 * as the ID! argument of content. offset and limit default to Optional.Absent, which Apollo treats
 * as a variable that is not set, so the server applies its own paging. Optional.Present(null)
 * instead sends an explicit null.
 */
data class SearchInitCategoryQuery(
  val categoryType: String,
  val timeFrom: Double,
  val timeTo: Double,
  /**
   * Size for poster urls
   */
  val posterSize: Int,
  /**
   * Stream quality
   */
  val quality: Int,
  /**
   * Stream capabilities
   */
  val capabilities: String,
  /**
   * Stream format
   */
  val format: String,
  /**
   * Stream drmType
   */
  val drmType: String,
  /**
   * Stream overrun
   */
  val overrun: Boolean,
  /**
   * Items offset
   */
  val offset: Optional<Int?> = Optional.Absent,
  /**
   * Items limit
   */
  val limit: Optional<Int?> = Optional.Absent,
) : Query<SearchInitCategoryQuery.Data> {
  /**
   * Returns the fixed hash in OPERATION_ID. Apollo can send this in place of the full document
   * when persisted queries are in use.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this whole instance to the variables adapter, so each property it reads becomes one
   * JSON variable.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchInitCategoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() makes the response adapter read a JSON object and build Data from it.
   */
  override fun adapter(): Adapter<Data> = SearchInitCategoryQuery_ResponseAdapter.Data.obj()

  /**
   * The field is named "data", typed as the schema's Query root, and carries the __root
   * selections. Apollo uses it to walk the response, for example for normalized caching.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  ).selections(SearchInitCategoryQuerySelections.__root).build()

  data class Data(
    val content: Content,
  ) : Query.Data

  /**
   * A single content
   */
  data class Content(
    val __typename: String,
    val id: String,
    val title: String,
    val subItems: SubItems,
    val onIRecommendation: OnIRecommendation?,
  )

  /**
   * Non-null only when the content's __typename implements IRecommendation, matching the "... on
   * IRecommendation" inline fragment.
   */
  data class OnIRecommendation(
    val recommendationMeta: RecommendationMeta,
  )

  data class RecommendationMeta(
    val recommID: String?,
  )

  /**
   * __typename is kept because the CategoryContentListLegacy fragment is spread here and is
   * resolved against it.
   */
  data class SubItems(
    val __typename: String,
    val categoryContentListLegacy: CategoryContentListLegacy,
  )

  companion object {
    const val OPERATION_ID: String =
        "4ee2074b1df9bac80493e8bab8fa1378cc521c6daaf56b5ea4e7dbf900489fe1"

    const val OPERATION_NAME: String = "SearchInitCategory"

    /**
     * ${'$'} puts a literal dollar sign into the raw string to mark GraphQL variables. Both
     * fragments must be sent, because CategoryContentListLegacy spreads CategoryContentList inside
     * a nested subItems(offset: 0, limit: 1). posterSize, timeFrom, timeTo and the stream
     * variables are used only inside those fragments.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """query SearchInitCategory(${'$'}categoryType: ID!, ${'$'}timeFrom: Float!, ${'$'}timeTo: Float!, ${'$'}posterSize: Int!, ${'$'}quality: Int!, ${'$'}capabilities: String!, ${'$'}format: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!, ${'$'}offset: Int, ${'$'}limit: Int) { content(id: ${'$'}categoryType) { __typename id title ... on IRecommendation { recommendationMeta { recommID } } subItems(offset: ${'$'}offset, limit: ${'$'}limit) { __typename ...CategoryContentListLegacy } } }  fragment CategoryContentList on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster(format: { size: ${'$'}posterSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } obsolete_event { id type } } } ... on ChannelEvent { epgTitle start end channel { id title type poster(format: { size: ${'$'}posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { position } } ... on IShow { showMeta { mdbTitleID } } } }  fragment CategoryContentListLegacy on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster(format: { size: ${'$'}posterSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id adultRating { obsolete_forAdult } } obsolete_event { id } } } ... on ChannelEvent { epgTitle start end channel { id type poster(format: { size: ${'$'}posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } } ... on IShow { showMeta { mdbTitleID } } subItems(offset: 0, limit: 1) { nodes { subItems(offset: 0, limit: 1) { __typename ...CategoryContentList } } } } }"""
  }
}
