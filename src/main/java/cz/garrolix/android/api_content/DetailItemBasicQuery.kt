/*
 * Defines one GraphQL query for the Apollo Kotlin runtime that loads a single content item by id,
 * with its images, availability, subitems, actions and type-specific fields. The query instance
 * holds the eight variables. serializeVariables passes them to a generated variables adapter, and
 * adapter() supplies the response adapter that builds the nested data classes below. The document
 * uses five inline fragments on content, and each appears in Content as a nullable property. id,
 * document and name return constants from the companion object, so they are the same for every
 * instance.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import cz.garrolix.android.api_content.adapter.DetailItemBasicQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.DetailItemBasicQuery_VariablesAdapter
import cz.garrolix.android.api_content.selections.DetailItemBasicQuerySelections
import cz.garrolix.android.api_content.type.ViewEnum

/**
 * Each property fills one variable of OPERATION_DOCUMENT. posterSize sizes both the content poster
 * and the channel poster in the ChannelEvent fragment. quality, format, capabilities, drmType and
 * overrun together form the stream ops argument.
 */
data class DetailItemBasicQuery(
  val id: String,
  val posterSize: Int,
  val backdropSize: Int,
  val quality: Int,
  val format: String,
  val capabilities: String,
  val drmType: String,
  val overrun: Boolean
) : Query<DetailItemBasicQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DetailItemBasicQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DetailItemBasicQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is typed with the schema's Query type, written fully qualified because Apollo's
   * Query interface is imported under the same name. It carries the generated root selection set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      cz.garrolix.android.api_content.type.Query.type).selections(DetailItemBasicQuerySelections.__root).build()

  data class Data(
    val content: Content
  ) : Query.Data

  /**
   * __typename holds the concrete type of the returned item. The five "on" properties match the
   * IPlayable, ChannelEvent, PvrRecording, IRecording and IShow fragments, so several can be
   * non-null at once when the type implements more than one of them.
   */
  data class Content(
    val __typename: String,
    val id: String,
    val type: String,
    val view: ViewEnum,
    val title: String,
    val description: String?,
    val poster: Poster?,
    val backdrop: Backdrop?,
    val availability: Availability,
    val subItems: SubItems,
    val actions: List<Action>,
    val onIPlayable: OnIPlayable?,
    val onChannelEvent: OnChannelEvent?,
    val onPvrRecording: OnPvrRecording?,
    val onIRecording: OnIRecording?,
    val onIShow: OnIShow1?
  )

  data class Poster(
    val url: String
  )

  data class Backdrop(
    val url: String
  )

  /**
   * All three fields are nullable, and the access bounds are numbers typed as Double, not dates.
   */
  data class Availability(
    val accessProblem: String?,
    val accessFrom: Double?,
    val accessTo: Double?
  )

  /**
   * One entry of subItems.nodes. It uses OnIShow rather than OnIShow1 because the subitem fragment
   * selects only shortTitle, while the content-level fragment selects the full showMeta.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val onIShow: OnIShow?
  )

  data class Action(
    val title: String,
    val type: String,
    val arguments: List<Argument>
  )

  data class OnIPlayable(
    val stream: Stream,
    val watched: Watched
  )

  data class OnChannelEvent(
    val epgTitle: String,
    val channel: Channel,
    val start: Double,
    val end: Double
  )

  data class OnPvrRecording(
    val epgTitle: String
  )

  data class OnIRecording(
    val recordingMeta: RecordingMeta?
  )

  data class OnIShow1(
    val showMeta: ShowMeta1
  )

  data class SubItems(
    val nodes: List<Node>
  )

  data class Poster1(
    val url: String
  )

  data class AdultRating(
    /**
     * used only by API Bridge
     */
    @Deprecated(message = "used only by API Bridge")
    val obsolete_forAdult: Boolean
  )

  data class Argument(
    val name: String,
    val value: String
  )

  /**
   * Only the StorageStream fragment is selected. For any other stream type, onStorageStream is
   * null and __typename is the sole data.
   */
  data class Stream(
    val __typename: String,
    val onStorageStream: OnStorageStream?
  )

  data class Watched(
    val position: Double?
  )

  /**
   * This Channel comes from the ChannelEvent fragment and includes a poster sized by posterSize
   * and a type. Channel1, used under recordingMeta, selects neither.
   */
  data class Channel(
    val id: String,
    val title: String,
    val poster: Poster1?,
    val adultRating: AdultRating?,
    val type: String
  )

  data class AdultRating1(
    /**
     * used only by API Bridge
     */
    @Deprecated(message = "used only by API Bridge")
    val obsolete_forAdult: Boolean
  )

  data class RecordingMeta(
    val channel: Channel1,
    val start: Double,
    val end: Double,
    /**
     * used only by API Bridge
     */
    @Deprecated(message = "used only by API Bridge")
    val obsolete_event: Obsolete_event?
  )

  data class OnIShow(
    val showMeta: ShowMeta
  )

  data class OnStorageStream(
    val position: Double?,
    val timeFrom: Double?,
    val timeTo: Double?,
    val duration: Double?
  )

  /**
   * Genres come back as a nodes list of id and title pairs, each represented by Node1.
   */
  data class ShowMeta1(
    val year: String?,
    val ratingStars: Double?,
    val duration: Double?,
    val shortTitle: String?,
    val genres: Genres,
    val mdbTitleID: Int?
  )

  data class Genres(
    val nodes: List<Node1>
  )

  data class Channel1(
    val id: String,
    val title: String,
    val adultRating: AdultRating1?
  )

  data class Obsolete_event(
    val id: String
  )

  data class ShowMeta(
    val shortTitle: String?
  )

  data class Node1(
    val id: String,
    val title: String
  )

  companion object {
    const val OPERATION_ID: String =
        "f031a47f51a66bcd478d2dea159794c36626fa7005bc4be2b87074e8a2737244"

    // Getter that returns the query text. Each dollar sign is escaped so Kotlin does not treat it
    // as a string template. Every variable is declared non-null (!), matching the non-null
    // constructor properties.
    val OPERATION_DOCUMENT: String
      get() =
        "query DetailItemBasic(\$id: ID!, \$posterSize: Int!, \$backdropSize: Int!, \$quality: Int!, \$format: String!, \$capabilities: String!, \$drmType: String!, \$overrun: Boolean!) { content(id: \$id) { __typename id type view title description poster(format: { size: \$posterSize } ) { url } backdrop(format: { size: \$backdropSize } ) { url } availability { accessProblem accessFrom accessTo } ... on IPlayable { stream(ops: { quality: \$quality format: \$format capabilities: \$capabilities drmType: \$drmType overrun: \$overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { position } } ... on ChannelEvent { epgTitle channel { id title poster(format: { size: \$posterSize } ) { url } adultRating { obsolete_forAdult } type } start end } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } start end obsolete_event { id } } } ... on IShow { showMeta { year ratingStars duration shortTitle genres { nodes { id title } } mdbTitleID } } subItems { nodes { __typename id ... on IShow { showMeta { shortTitle } } } } actions { title type arguments { name value } } } }"

    // Must equal the operation name that follows "query" in OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "DetailItemBasic"
  }
}
