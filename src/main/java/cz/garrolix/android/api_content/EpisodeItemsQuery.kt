package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.adapter.EpisodeItemsQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.EpisodeItemsQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.EpisodeContentListDetail
import cz.garrolix.android.api_content.selections.EpisodeItemsQuerySelections

/**
 * One operation: every constructor property is sent as a non-null variable of the same name;
 * posterSize and backdropSize go to image sizes, and the other five go to the stream options of
 * playable items.
 */
data class EpisodeItemsQuery(
    val id: String,
    val posterSize: Int,
    val backdropSize: Int,
    val quality: Int,
    val format: String,
    val capabilities: String,
    val drmType: String,
    val overrun: Boolean
) : Query<EpisodeItemsQuery.Data> {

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
        val id: String,
        val subItems: SubItems1
    )

    /**
     * The inner subItems is read through the EpisodeContentListDetail fragment, which requires the
     * ContentList type, and __typename is requested with it.
     */
    data class SubItems1(
        val __typename: String,
        val episodeContentListDetail: EpisodeContentListDetail
    )

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes each property as a variable; all are declared non-null in the document, so none
        // may be omitted.
        EpisodeItemsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = EpisodeItemsQuery_ResponseAdapter.Data.obj()

    /**
     * The selections here describe the same fields as OPERATION_DOCUMENT, so both change together.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = cz.garrolix.android.api_content.type.Query.type
    )
    .selections(selections = EpisodeItemsQuerySelections.__root)
    .build()

    companion object {
        // Stays paired with OPERATION_DOCUMENT; editing the document text without updating this id
        // leaves the two out of sync.
        const val OPERATION_ID: String =
            "992a66a74fb66fa2656273a4a7e807985dbad4c75b953df112f532572832ba86"

        const val OPERATION_NAME: String = "EpisodeItems"

        // Built with ${'$'} because a bare $ would start Kotlin string interpolation; the text
        // must keep the variable names used by the variables adapter.
        val OPERATION_DOCUMENT: String
            get() = "query EpisodeItems(${'$'}id: ID!, ${'$'}posterSize: Int!, ${'$'}backdropSize: Int!, ${'$'}quality: Int!, ${'$'}format: String!, ${'$'}capabilities: String!, ${'$'}drmType: String!, ${'$'}overrun: Boolean!) { content(id: ${'$'}id) { subItems { nodes { id subItems { __typename ...EpisodeContentListDetail } } } } }  fragment EpisodeContentListDetail on ContentList { nodes { __typename id type view title description poster(format: { size: ${'$'}posterSize } ) { url } backdrop(format: { size: ${'$'}backdropSize } ) { url } availability { accessFrom accessTo accessProblem } ... on ChannelEvent { epgTitle channel { id title adultRating { obsolete_forAdult } } start end } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } start end obsolete_event { id } } } ... on IShow { showMeta { duration shortTitle episodeNo seasonNo mdbTitleID } } ... on IPlayable { stream(ops: { quality: ${'$'}quality format: ${'$'}format capabilities: ${'$'}capabilities drmType: ${'$'}drmType overrun: ${'$'}overrun } ) { __typename ... on StorageStream { position timeFrom duration } } } shortActions { title type arguments { name value } } } }"
    }
}
