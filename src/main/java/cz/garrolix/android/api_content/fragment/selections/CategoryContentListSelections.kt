/*
 * Declares, as static data, the tree of GraphQL fields and type-conditioned fragments requested
 * for a paginated content list, in the Apollo Kotlin compiled-selection form. Each private list
 * holds the selections under one field or fragment, and parent lists pass their children in
 * through `selections(...)`, so the tree is assembled from the leaves upward. Kotlin initialises
 * object properties in declaration order, so every child list has to be declared above the parent
 * that uses it. Only `__root` is public, and it returns the top of the tree.
 */
package cz.garrolix.android.api_content.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import cz.garrolix.android.api_content.type.AdultRating
import cz.garrolix.android.api_content.type.Availability
import cz.garrolix.android.api_content.type.Channel
import cz.garrolix.android.api_content.type.ChannelEvent
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLBoolean
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLInt
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.IStream
import cz.garrolix.android.api_content.type.PageInfo
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.RecordingMeta
import cz.garrolix.android.api_content.type.ShowMeta
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.Watched

/**
 * Holds no mutable state: every list is built once when the object is first accessed and is then
 * shared by all readers.
 */
object CategoryContentListSelections {
  /**
   * `offset` and `hasNextPage` are both non-null, so each page has to report where it starts and
   * whether another page follows.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offset",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Lists the selection set for a node's `poster` field; the size of the image is chosen by the
   * `posterSize` variable on that field, not here.
   */
  private val posterSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three access fields are nullable, although `availability` itself is non-null on a node, so
   * a node may be present with none of its access bounds set.
   */
  private val availabilitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accessFrom",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accessTo",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accessProblem",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Lists the selection set for the node-level `adultRating`; the parent field is nullable, so the
   * whole object can be absent.
   */
  private val adultRatingSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Applies only when `__typename` is `PvrRecording`, and adds `epgTitle` next to the shared
   * `title`.
   */
  private val onPvrRecordingSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Has the same content as the other adult-rating lists but is a separate instance for the
   * recording channel path, so each path can change on its own.
   */
  private val recordingChannelAdultRatingSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Lists the channel of a recording; unlike `channelSelections`, it requests no `type` and no
   * `poster`.
   */
  private val recordingChannelSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(recordingChannelAdultRatingSelections).build()
  )

  /**
   * Selects `id` and `type` of the event linked to a recording; the `obsolete_event` field that
   * holds it is nullable.
   */
  private val obsoleteEventSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * `channel` is non-null, so a recording with `recordingMeta` always comes with a channel id and
   * title.
   */
  private val recordingMetaSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(recordingChannelSelections).build(),
    CompiledField.Builder(
      name = "obsolete_event",
      type = ChannelEvent.type
    ).selections(obsoleteEventSelections).build()
  )

  /**
   * Used by the `IRecording` fragment, which both `ChannelEvent` and `PvrRecording` match, so both
   * kinds get `recordingMeta`.
   */
  private val onIRecordingSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(recordingMetaSelections).build()
  )

  /**
   * Same shape as `posterSelections`, but it sits under the channel of a `ChannelEvent`.
   */
  private val channelPosterSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Adult rating for the channel reached from a `ChannelEvent`, kept separate from the node-level
   * list.
   */
  private val channelAdultRatingSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * `poster` reuses the `posterSize` variable, so channel images and node images are asked for at
   * the same size.
   */
  private val channelSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poster",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "format",
        value = mapOf(
          "size" to CompiledVariable("posterSize")
        )
      ).build()
    )).selections(channelPosterSelections).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(channelAdultRatingSelections).build()
  )

  /**
   * `start` and `end` are non-null floats; a `ChannelEvent` node gets these along with its full
   * channel.
   */
  private val onChannelEventSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(channelSelections).build()
  )

  /**
   * Fields for each item in a channel's `events` list; these are read only when an item's
   * `__typename` is `ChannelEvent`.
   */
  private val onChannelEventNodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "start",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * `__typename` is always selected, so items of any other `IContent` type come back with only
   * their type name.
   */
  private val eventNodesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(onChannelEventNodeSelections).build()
  )

  /**
   * The list and each of its items are non-null, matching the `notNull().list().notNull()`
   * wrapping used for the root `nodes`.
   */
  private val eventsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(eventNodesSelections).build()
  )

  /**
   * `events` is limited by the `timeFrom` and `timeTo` variables; for example, a `Channel` node
   * gets only the events in that window, nested under the channel.
   */
  private val onChannelSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "events",
      type = ContentList.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "from",
        value = CompiledVariable("timeFrom")
      ).build(),
      CompiledArgument.Builder(
        name = "to",
        value = CompiledVariable("timeTo")
      ).build()
    )).selections(eventsSelections).build()
  )

  /**
   * Position and time fields are nullable and are requested only when the stream's runtime type is
   * `StorageStream`.
   */
  private val onStorageStreamSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "timeFrom",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "timeTo",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Any stream type other than `StorageStream` yields just `__typename`.
   */
  private val streamSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StorageStream",
      possibleTypes = listOf("StorageStream")
    ).selections(onStorageStreamSelections).build()
  )

  /**
   * Holds the single nullable `position` field under the non-null `watched` object.
   */
  private val watchedSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "position",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * `stream` takes one `ops` argument, an input object whose five entries are each bound to a
   * variable of the same name; all five must be supplied by the operation that uses this selection
   * tree.
   */
  private val onIPlayableSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "stream",
      type = IStream.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "ops",
        value = mapOf(
          "quality" to CompiledVariable("quality"),
          "format" to CompiledVariable("format"),
          "capabilities" to CompiledVariable("capabilities"),
          "drmType" to CompiledVariable("drmType"),
          "overrun" to CompiledVariable("overrun")
        )
      ).build()
    )).selections(streamSelections).build(),
    CompiledField.Builder(
      name = "watched",
      type = Watched.type.notNull()
    ).selections(watchedSelections).build()
  )

  /**
   * `mdbTitleID` is a nullable Int, so a show may have no such id.
   */
  private val showMetaSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "mdbTitleID",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Requested for every type that `IShow` lists as possible, through the non-null `showMeta`.
   */
  private val onIShowSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(showMetaSelections).build()
  )

  /**
   * Common fields come first, then fragments chosen by `__typename` against each `possibleTypes`
   * list. For example, a `PvrRecording` node matches the `PvrRecording`, `IRecording`, `IPlayable`
   * and `IShow` fragments, a `Channel` node matches `Channel` and `IPlayable`, and a `ContentShow`
   * node matches only `IShow`.
   */
  private val nodesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "view",
      type = ViewEnum.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poster",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "format",
        value = mapOf(
          "size" to CompiledVariable("posterSize")
        )
      ).build()
    )).selections(posterSelections).build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    ).selections(availabilitySelections).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(adultRatingSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "PvrRecording",
      possibleTypes = listOf("PvrRecording")
    ).selections(onPvrRecordingSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "IRecording",
      possibleTypes = listOf("ChannelEvent", "PvrRecording")
    ).selections(onIRecordingSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(onChannelEventSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(onChannelSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "IPlayable",
      possibleTypes = listOf("Channel", "ChannelEvent", "ContentPlayable", "PvrRecording", "VodEntry")
    ).selections(onIPlayableSelections).build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
    ).selections(onIShowSelections).build()
  )

  /**
   * Top of the tree: one page of `nodes` plus its `pageInfo`; it has to be declared after every
   * list it depends on.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(pageInfoSelections).build(),
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(nodesSelections).build()
  )

  /**
   * The getter returns the same shared list on each call, so callers must not cast it to a mutable
   * list and change it.
   */
  val __root: List<CompiledSelection>
    get() = rootSelections
}
