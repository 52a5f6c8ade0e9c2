/*
 * Holds one page of a category's content from a GraphQL query and implements Apollo's
 * Fragment.Data so it can be read as a fragment. PageInfo carries the paging state and Node
 * carries the items. Each Node has fields every item shares plus nullable on-prefixed members, one
 * per inline type condition, which stay null when __typename does not match. Nested classes follow
 * the selection tree, so same-named selections at different paths get separate numbered classes.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo3.api.Fragment
import cz.garrolix.android.api_content.type.ViewEnum

data class CategoryContentList(
    val pageInfo: PageInfo,
    val nodes: List<Node>,
) : Fragment.Data {
    /**
     * Both values are taken from the response as they are; nothing here computes or checks them.
     */
    data class PageInfo(
        val offset: Int,
        val hasNextPage: Boolean,
    )

    /**
     * Branch on which on-members are non-null rather than on type or view; more than one can be
     * set when the concrete type matches several conditions.
     */
    data class Node(
        val __typename: String,
        val id: String,
        val type: String,
        val view: ViewEnum,
        val title: String,
        val poster: Poster?,
        val availability: Availability,
        val adultRating: AdultRating?,
        val onPvrRecording: OnPvrRecording?,
        val onIRecording: OnIRecording?,
        val onChannelEvent: OnChannelEvent?,
        val onChannel: OnChannel?,
        val onIPlayable: OnIPlayable?,
        val onIShow: OnIShow?,
    )

    data class Poster(
        val url: String,
    )

    data class Availability(
        val accessFrom: Double?,
        val accessTo: Double?,
        val accessProblem: String?,
    )

    /**
     * Reading the only field gives a deprecation warning; AdultRating1 and AdultRating2 repeat
     * this shape under the two channel selections.
     */
    data class AdultRating(
        @Deprecated("used only by API Bridge")
        val obsolete_forAdult: Boolean,
    )

    data class OnPvrRecording(
        val epgTitle: String,
    )

    data class OnIRecording(
        val recordingMeta: RecordingMeta?,
    )

    /**
     * Channel1 here adds type, poster and rating, which the recording's Channel lacks.
     */
    data class OnChannelEvent(
        val epgTitle: String,
        val start: Double,
        val end: Double,
        val channel: Channel1,
    )

    data class OnChannel(
        val events: Events,
    )

    data class OnIPlayable(
        val stream: Stream,
        val watched: Watched,
    )

    data class OnIShow(
        val showMeta: ShowMeta,
    )

    data class RecordingMeta(
        val channel: Channel,
        @Deprecated("used only by API Bridge")
        val obsolete_event: Obsolete_event?,
    )

    data class Obsolete_event(
        val id: String,
        val type: String,
    )

    data class Channel1(
        val id: String,
        val title: String,
        val type: String,
        val poster: Poster1?,
        val adultRating: AdultRating2?,
    )

    /**
     * Each Node1 has event data only when its onChannelEvent is non-null.
     */
    data class Events(
        val nodes: List<Node1>,
    )

    /**
     * onStorageStream is null unless __typename matches that condition, and each of its timing
     * fields may still be null.
     */
    data class Stream(
        val __typename: String,
        val onStorageStream: OnStorageStream?,
    )

    data class Watched(
        val position: Double?,
    )

    data class ShowMeta(
        val mdbTitleID: Int?,
    )

    data class Channel(
        val id: String,
        val title: String,
        val adultRating: AdultRating1?,
    )

    data class Node1(
        val __typename: String,
        val onChannelEvent: OnChannelEvent1?,
    )

    data class OnChannelEvent1(
        val title: String,
        val start: Double,
        val end: Double,
    )

    data class OnStorageStream(
        val position: Double?,
        val timeFrom: Double?,
        val timeTo: Double?,
        val duration: Double?,
    )

    data class Poster1(
        val url: String,
    )

    data class AdultRating1(
        @Deprecated("used only by API Bridge")
        val obsolete_forAdult: Boolean,
    )

    data class AdultRating2(
        @Deprecated("used only by API Bridge")
        val obsolete_forAdult: Boolean,
    )
}
