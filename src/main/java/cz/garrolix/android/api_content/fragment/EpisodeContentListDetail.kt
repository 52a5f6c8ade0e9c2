/*
 * Holds the parsed result of a GraphQL fragment for use with Apollo Kotlin, as immutable data
 * classes with no logic of their own. The root holds a list of nodes. Each node carries shared
 * fields and then optional type-specific parts. Nested classes below mirror the selection tree, so
 * similar shapes (AdultRating and AdultRating1, Channel and Channel1) stay separate types per
 * path.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo3.api.Fragment
import cz.garrolix.android.api_content.type.ViewEnum

data class EpisodeContentListDetail(
  val nodes: List<Node>
) : Fragment.Data {
  /**
   * Reached through Channel, while the identically shaped AdultRating1 is reached through
   * Channel1, so instances of the two are not interchangeable.
   */
  data class AdultRating(
    /**
     * used only by API Bridge
     */
    @Deprecated("used only by API Bridge")
    val obsolete_forAdult: Boolean,
  )

  data class AdultRating1(
    /**
     * used only by API Bridge
     */
    @Deprecated("used only by API Bridge")
    val obsolete_forAdult: Boolean,
  )

  data class Argument(
    val name: String,
    val value: String,
  )

  data class Availability(
    val accessFrom: Double?,
    val accessTo: Double?,
    val accessProblem: String?,
  )

  data class Backdrop(
    val url: String,
  )

  data class Channel(
    val id: String,
    val title: String,
    val adultRating: AdultRating?,
  )

  data class Channel1(
    val id: String,
    val title: String,
    val adultRating: AdultRating1?,
  )

  /**
   * __typename names the node's concrete GraphQL type, and by Apollo convention each nullable on*
   * member is filled only when that type matches the condition, so several may be null at once.
   */
  data class Node(
    val __typename: String,
    val id: String,
    val type: String,
    val view: ViewEnum,
    val title: String,
    val description: String?,
    val poster: Poster?,
    val backdrop: Backdrop?,
    val availability: Availability,
    val shortActions: List<ShortAction>,
    val onChannelEvent: OnChannelEvent?,
    val onPvrRecording: OnPvrRecording?,
    val onIRecording: OnIRecording?,
    val onIShow: OnIShow?,
    val onIPlayable: OnIPlayable?,
  )

  data class Obsolete_event(
    val id: String,
  )

  data class OnChannelEvent(
    val epgTitle: String,
    val channel: Channel,
    val start: Double,
    val end: Double,
  )

  data class OnIPlayable(
    val stream: Stream,
  )

  data class OnIRecording(
    val recordingMeta: RecordingMeta?,
  )

  data class OnIShow(
    val showMeta: ShowMeta,
  )

  data class OnPvrRecording(
    val epgTitle: String,
  )

  data class OnStorageStream(
    val position: Double?,
    val timeFrom: Double?,
    val duration: Double?,
  )

  data class Poster(
    val url: String,
  )

  data class RecordingMeta(
    val channel: Channel1,
    val start: Double,
    val end: Double,
    /**
     * used only by API Bridge
     */
    @Deprecated("used only by API Bridge")
    val obsolete_event: Obsolete_event?,
  )

  /**
   * arguments is a plain list of name/value pairs, so it keeps order and may repeat a name.
   */
  data class ShortAction(
    val title: String,
    val type: String,
    val arguments: List<Argument>,
  )

  data class ShowMeta(
    val duration: Double?,
    val shortTitle: String?,
    val episodeNo: Int?,
    val seasonNo: Int?,
    val mdbTitleID: Int?,
  )

  /**
   * onStorageStream follows the same rule as Node's on* members and is null unless __typename
   * matches.
   */
  data class Stream(
    val __typename: String,
    val onStorageStream: OnStorageStream?,
  )
}
