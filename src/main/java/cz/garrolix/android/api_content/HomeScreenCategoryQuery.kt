/*
 * Describes one GraphQL query for the Apollo client: its variables, query text, identifier and the
 * typed shape of its reply. Apollo calls serializeVariables to write the constructor values as
 * JSON variables. The reply is decoded through adapter(), and the root field carries the
 * selections for that reply. The reply nests Data, then Content, then SubItems, and SubItems holds
 * the content list read through the CategoryContentList fragment.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import cz.garrolix.android.api_content.adapter.HomeScreenCategoryQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.HomeScreenCategoryQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentList
import cz.garrolix.android.api_content.selections.HomeScreenCategoryQuerySelections

/**
 * Each constructor value feeds the variable of the same name in OPERATION_DOCUMENT. offset and
 * limit default to Optional.Absent, so they are left out of the variables unless a value is given.
 */
@SuppressWarnings("NestedBlockDepth", "ClassNaming", "MagicNumber", "ClassOrdering")
data class HomeScreenCategoryQuery(
  val categoryId: String,
  val timeFrom: Double,
  val timeTo: Double,
  val posterSize: Int,
  val quality: Int,
  val capabilities: String,
  val format: String,
  val drmType: String,
  val overrun: Boolean,
  val offset: Optional<Int> = Optional.Absent,
  val limit: Optional<Int> = Optional.Absent
) : Query<HomeScreenCategoryQuery.Data> {
  override fun id() = OPERATION_ID

  override fun document() = OPERATION_DOCUMENT

  override fun name() = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The generated variables adapter does the writing, so a variable added here must also be
    // added there and in the document.
    HomeScreenCategoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter so that Data is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = HomeScreenCategoryQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query type, with the generated
   * selections beneath it.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  )
    .selections(HomeScreenCategoryQuerySelections.__root)
    .build()

  data class Data(
    val content: Content
  ) : Query.Data

  data class Content(
    val id: String,
    val title: String,
    val subItems: SubItems
  )

  /**
   * __typename is read from the reply alongside the fragment's fields.
   */
  data class SubItems(
    val __typename: String,
    val categoryContentList: CategoryContentList
  )

  companion object {
    /**
     * id() returns this value as the operation's identifier.
     */
    const val OPERATION_ID: String =
        "280cdbfb42f38a1fb80df9c651869de07b2c22ca5a33bdd44122748aed9a514c"

    const val OPERATION_NAME: String = "HomeScreenCategory"

    /**
     * The getter rebuilds the string on each access, and ${'$'} writes a literal dollar sign
     * before each GraphQL variable. posterSize is used by two poster fields, while timeFrom and
     * timeTo are used only by Channel events.
     */
    val OPERATION_DOCUMENT: String
      get() = "query HomeScreenCategory(${'$'}categoryId: ID!, ${'$'}timeFrom: Float!, ${'$'}timeTo: Float!, ${'$'}posterSize: Int!, ${'$'}quality: Int!, ${'$'}capabilities: String!, ${'$'}format: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!, ${'$'}offset: Int, ${'$'}limit: Int) { content(id: ${'$'}categoryId) { id title subItems(offset: ${'$'}offset, limit: ${'$'}limit) { __typename ...CategoryContentList } } }  fragment CategoryContentList on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster(format: { size: ${'$'}posterSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } obsolete_event { id type } } } ... on ChannelEvent { epgTitle start end channel { id title type poster(format: { size: ${'$'}posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: ${'$'}timeFrom, to: ${'$'}timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { position } } ... on IShow { showMeta { mdbTitleID } } } }"
  }
}
