/*
 * Defines a GraphQL query that fetches one content item by ID, with its recommendation metadata
 * and a page of its sub-items, through the Apollo Kotlin runtime. The constructor properties are
 * the query variables: serializeVariables hands the whole instance to the generated variables
 * adapter, and adapter() gives the response adapter that builds the nested Data, Content and
 * SubItems objects. The companion holds the ID, text and name that id(), document() and name()
 * return. The sub-items are typed by the CategoryContentListHomeScreenLegacy fragment, whose text
 * is part of the same document string.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.adapter.HomeScreenCategoryMoreInfoLegacyQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.HomeScreenCategoryMoreInfoLegacyQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacy
import cz.garrolix.android.api_content.selections.HomeScreenCategoryMoreInfoLegacyQuerySelections

/**
 * In the document, categoryId is ID!, timeFrom and timeTo are Float!, and offset and limit are
 * nullable Int. posterSize and backdropSize size the images, timeFrom and timeTo bound channel
 * events, and quality through overrun fill the stream ops. Optional.Absent is a different value
 * from Optional.Present(null).
 */
data class HomeScreenCategoryMoreInfoLegacyQuery(
  val categoryId: String,
  val timeFrom: Double,
  val timeTo: Double,
  val posterSize: Int,
  val backdropSize: Int,
  val quality: Int,
  val format: String,
  val capabilities: String,
  val drmType: String,
  val overrun: Boolean,
  val offset: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent
) : Query<HomeScreenCategoryMoreInfoLegacyQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The adapter receives this instance, so every constructor property it reads comes from here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = HomeScreenCategoryMoreInfoLegacyQuery_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  /**
   * obj() wraps the generated Data adapter so it reads and writes the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = HomeScreenCategoryMoreInfoLegacyQuery_ResponseAdapter.Data.obj()

  /**
   * Pairs the schema's Query type with the generated selection tree, so the field structure is
   * available as objects rather than only as the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      cz.garrolix.android.api_content.type.Query.type as CompiledType).selections(HomeScreenCategoryMoreInfoLegacyQuerySelections.__root).build()

  public data class Data(
    val content: Content
  ) : Query.Data

  /**
   * onIRecommendation is non-null only when the returned type matches the "... on IRecommendation"
   * fragment. __typename holds the concrete type name.
   */
  public data class Content(
    val __typename: String,
    val id: String,
    val type: String,
    val title: String,
    val subItems: SubItems,
    val onIRecommendation: OnIRecommendation?
  )

  public data class OnIRecommendation(
    val recommendationMeta: RecommendationMeta
  )

  /**
   * recommID is nullable even when recommendationMeta is present.
   */
  public data class RecommendationMeta(
    val recommID: String?
  )

  /**
   * Only this top-level subItems field is paged by the offset and limit variables. Inside the
   * fragment, the nested subItems are fixed at offset 0 and limit 1.
   */
  public data class SubItems(
    val __typename: String,
    val categoryContentListHomeScreenLegacy: CategoryContentListHomeScreenLegacy
  )

  public companion object {
    public const val OPERATION_ID: String =
        "e3dc8e65431f6101a6da152630b5bed408673c182eff5dc97b2c4147b4afcec2"

    /**
     * ${'$'} produces a literal dollar sign, because a bare $ would start a Kotlin string
     * template. The text includes the CategoryContentList fragment because
     * CategoryContentListHomeScreenLegacy spreads it.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query HomeScreenCategoryMoreInfoLegacy(${'$'}categoryId: ID!, ${'$'}timeFrom: Float!, ${'$'}timeTo: Float!, ${'$'}posterSize: Int!, ${'$'}backdropSize: Int!, ${'$'}quality: Int!, ${'$'}format: String!, ${'$'}capabilities: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!, ${'$'}offset: Int, ${'$'}limit: Int) { content(id: ${'$'}categoryId) { __typename id type title ... on IRecommendation { recommendationMeta { recommID } } subItems(offset: ${'$'}offset, limit: ${'$'}limit) { __typename ...CategoryContentListHomeScreenLegacy } } }  fragment CategoryContentList on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster(format: { size: ${'$'}posterSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } obsolete_event { id type } } } ... on ChannelEvent { epgTitle start end channel { id title type poster(format: { size: ${'$'}posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { position } } ... on IShow { showMeta { mdbTitleID } } } }  fragment CategoryContentListHomeScreenLegacy on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title description poster(format: { size: ${'$'}posterSize } ) { url } backdrop(format: { size: ${'$'}backdropSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } start end obsolete_event { id } } } ... on IShow { showMeta { year ratingStars duration genres { nodes { id title } } mdbTitleID } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: ${'$'}posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } } subItems(offset: 0, limit: 1) { nodes { subItems(offset: 0, limit: 1) { __typename ...CategoryContentList } } } } }"

    /**
     * Must match the operation name in the document text.
     */
    public const val OPERATION_NAME: String = "HomeScreenCategoryMoreInfoLegacy"
  }
}
