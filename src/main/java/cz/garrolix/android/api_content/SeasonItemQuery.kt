/*
 * Defines a GraphQL query that fetches one content item by id, with its show short title and its
 * sub-items, where the sub-items are read through the EpisodeContentListDetail fragment. The
 * constructor properties are the operation variables: serializeVariables writes them out, and the
 * image sizes and stream options feed the fragment's poster, backdrop and stream fields. The
 * response adapter parses replies into the nested Data classes, following the selections that
 * rootField supplies.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.adapter.SeasonItemQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.SeasonItemQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.EpisodeContentListDetail
import cz.garrolix.android.api_content.selections.SeasonItemQuerySelections

data class SeasonItemQuery(
  val id: String,
  val posterSize: Int,
  val backdropSize: Int,
  val quality: Int,
  val format: String,
  val capabilities: String,
  val drmType: String,
  val overrun: Boolean
) : Query<SeasonItemQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes this query's properties as the variables JSON by passing the whole query object to the
   * generated variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      SeasonItemQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = SeasonItemQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the compiled selection tree at the schema's Query type, under the field name data, so
   * that the response is walked with this query's selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = cz.garrolix.android.api_content.type.Query.type
  )
      .selections(SeasonItemQuerySelections.__root)
      .build()

  data class Data(
    val content: Content
  ) : Query.Data

  /**
   * onIShow is null when the returned content is not an IShow, because showMeta is requested only
   * inside the inline fragment on IShow. __typename tells which concrete type came back.
   */
  data class Content(
    val __typename: String,
    val id: String,
    val subItems: SubItems,
    val onIShow: OnIShow?
  )

  data class OnIShow(
    val showMeta: ShowMeta
  )

  data class ShowMeta(
    val shortTitle: String?
  )

  /**
   * Only __typename is declared here. The list's fields are read through the
   * EpisodeContentListDetail fragment class.
   */
  data class SubItems(
    val __typename: String,
    val episodeContentListDetail: EpisodeContentListDetail
  )

  companion object {
    /**
     * A getter rebuilds the string on each access. The ${'$'} templates put literal dollar signs
     * before the variable names, and the fragment text follows the query so both are sent as one
     * document.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SeasonItem(${'$'}id: ID!, ${'$'}posterSize: Int!, ${'$'}backdropSize: Int!, ${'$'}quality: Int!, ${'$'}format: String!, ${'$'}capabilities: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!) { content(id: ${'$'}id) { __typename id ... on IShow { showMeta { shortTitle } } subItems { __typename ...EpisodeContentListDetail } } }  fragment EpisodeContentListDetail on ContentList { nodes { __typename id type view title description poster(format: { size: ${'$'}posterSize } ) { url } backdrop(format: { size: ${'$'}backdropSize } ) { url } availability { accessFrom accessTo accessProblem } ... on ChannelEvent { epgTitle channel { id title adultRating { obsolete_forAdult } } start end } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } start end obsolete_event { id } } } ... on IShow { showMeta { duration shortTitle episodeNo seasonNo mdbTitleID } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom duration } } } shortActions { title type arguments { name value } } } }"

    const val OPERATION_ID: String =
        "488885178f8eb0f95efe1456f80e34262ebd2cb3323197da1d82685b2f4134d2"

    const val OPERATION_NAME: String = "SeasonItem"
  }
}
