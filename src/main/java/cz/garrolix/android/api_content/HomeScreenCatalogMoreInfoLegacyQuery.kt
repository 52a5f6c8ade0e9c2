/*
 * Describes a GraphQL query that reads the sub-items of the content item with id "homescreen". For
 * each of those, it reads a list of sub-items through the CategoryContentListHomeScreenLegacy
 * fragment. The class's properties are the operation variables, and serializeVariables writes them
 * out through the generated variables adapter. adapter() and rootField() give the Apollo runtime
 * the parser and selection tree that turn the response into Data. The nested classes follow the
 * nesting of the selection set: Data, Content, SubItems, Node and then SubItems1, with
 * OnIRecommendation as the part that only applies to some nodes.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.adapter.HomeScreenCatalogMoreInfoLegacyQuery_ResponseAdapter
import cz.garrolix.android.api_content.adapter.HomeScreenCatalogMoreInfoLegacyQuery_VariablesAdapter
import cz.garrolix.android.api_content.fragment.CategoryContentListHomeScreenLegacy
import cz.garrolix.android.api_content.selections.HomeScreenCatalogMoreInfoLegacyQuerySelections

/**
 * timeFrom and timeTo feed the Float! window on Channel events. The two size values pick poster
 * and backdrop image sizes. quality, format, capabilities, drmType and overrun together form the
 * stream ops input. limit defaults to Optional.Absent, so the variable is left out and the inner
 * subItems selection gets no value for $limit. Optional.Present(null) sends an explicit null
 * instead.
 */
data class HomeScreenCatalogMoreInfoLegacyQuery(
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
) : Query<HomeScreenCatalogMoreInfoLegacyQuery.Data> {
    /**
     * Returns a fixed hash constant. Apollo can send this in place of the full query text when
     * persisted queries are used.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * Variable names written here must match the $-names declared in OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        HomeScreenCatalogMoreInfoLegacyQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the generated Data adapter so the response is read as a JSON object.
     */
    override fun adapter(): Adapter<Data> = HomeScreenCatalogMoreInfoLegacyQuery_ResponseAdapter.Data.obj()

    /**
     * Builds the compiled field tree under "data" with the Query schema type. Apollo uses this to
     * read and write the normalized cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = cz.garrolix.android.api_content.type.Query.type
    ).selections(HomeScreenCatalogMoreInfoLegacyQuerySelections.__root).build()

    companion object {
        const val OPERATION_ID: String =
            "c8092d8c0db14c74d1b97b16dd45e5621fec1631d2f94c8c01b835808ffa30b1"

        // The text contains both fragments because CategoryContentListHomeScreenLegacy spreads
        // CategoryContentList inside its own nested subItems. If this text changes, OPERATION_ID
        // and the generated selections must change with it.
        val OPERATION_DOCUMENT: String = "query HomeScreenCatalogMoreInfoLegacy(\$timeFrom: Float!, \$timeTo: Float!, \$posterSize: Int!, \$backdropSize: Int!, \$quality: Int!, \$format: String!, \$capabilities: String!, \$drmType: String!, \$overrun: Boolean!, \$limit: Int) { content(id: \"homescreen\") { subItems { nodes { __typename id type title ... on IRecommendation { recommendationMeta { recommID } } subItems(offset: 0, limit: \$limit) { __typename ...CategoryContentListHomeScreenLegacy } } } } }  fragment CategoryContentList on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title poster(format: { size: \$posterSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } obsolete_event { id type } } } ... on ChannelEvent { epgTitle start end channel { id title type poster(format: { size: \$posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: \$timeFrom, to: \$timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: \$quality format: \$format capabilities: \$capabilities drmType: \$drmType overrun: \$overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } watched { position } } ... on IShow { showMeta { mdbTitleID } } } }  fragment CategoryContentListHomeScreenLegacy on ContentList { pageInfo { offset hasNextPage } nodes { __typename id type view title description poster(format: { size: \$posterSize } ) { url } backdrop(format: { size: \$backdropSize } ) { url } availability { accessFrom accessTo accessProblem } adultRating { obsolete_forAdult } ... on PvrRecording { epgTitle } ... on IRecording { recordingMeta { channel { id title adultRating { obsolete_forAdult } } start end obsolete_event { id } } } ... on IShow { showMeta { year ratingStars duration genres { nodes { id title } } mdbTitleID } } ... on ChannelEvent { epgTitle start end channel { id type title poster(format: { size: \$posterSize } ) { url } adultRating { obsolete_forAdult } } } ... on Channel { events(from: \$timeFrom, to: \$timeTo) { nodes { __typename ... on ChannelEvent { title start end } } } } ... on IPlayable { stream(ops: { quality: \$quality format: \$format capabilities: \$capabilities drmType: \$drmType overrun: \$overrun } ) { __typename ... on StorageStream { position timeFrom timeTo duration } } } subItems(offset: 0, limit: 1) { nodes { subItems(offset: 0, limit: 1) { __typename ...CategoryContentList } } } } }"

        const val OPERATION_NAME: String = "HomeScreenCatalogMoreInfoLegacy"
    }

    /**
     * The root of the parsed response, holding the single content field.
     */
    data class Data(
        val content: Content
    ) : Query.Data

    data class Content(
        val subItems: SubItems
    )

    data class SubItems(
        val nodes: List<Node>
    )

    /**
     * Holds the fields shared by every node. onIRecommendation is nullable because it applies only
     * to nodes matching the IRecommendation type condition.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val type: String,
        val title: String,
        val subItems: SubItems1,
        val onIRecommendation: OnIRecommendation?
    )

    /**
     * Keeps __typename next to the fragment data, so the concrete list type stays readable.
     */
    data class SubItems1(
        val __typename: String,
        val categoryContentListHomeScreenLegacy: CategoryContentListHomeScreenLegacy
    )

    data class OnIRecommendation(
        val recommendationMeta: RecommendationMeta
    )

    /**
     * recommID is nullable, matching a field the schema allows to be null.
     */
    data class RecommendationMeta(
        val recommID: String?
    )
}
