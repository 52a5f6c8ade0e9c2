/*
 * Builds a fixed tree of GraphQL field and fragment selections describing what a content-list
 * query requests for each node: identity, title, pictures, availability, an adult flag, and
 * type-specific extras that are chosen by fragments on the node's runtime type. The private lists
 * are leaf-first building blocks, and each nested field attaches its child list through
 * selections(). Each list therefore sits above the list that uses it, because object properties
 * initialise from top to bottom. Arguments are CompiledVariable references such as posterSize,
 * timeFrom or quality, so their values come from the operation's variables rather than from this
 * tree.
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

/**
 * Holds only immutable lists, which are built once when the object is first accessed.
 */
object CategoryContentListSearchSelections {
  /**
   * Poster of a top-level node selects only the required url. The size is set by the poster
   * field's format argument in __nodes, not here.
   */
  private val __poster = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same shape as __poster, but it is attached to a field whose size argument reads the
   * backdropSize variable instead.
   */
  private val __backdrop = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * All three availability fields are nullable, so a node may come back with no access window or
   * no problem text.
   */
  private val __availability = listOf(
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
   * The adultRating object that holds this flag is nullable, but when it is present the flag
   * itself is required.
   */
  private val __adultRating = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * duration is nullable, so shows without a known length must be handled.
   */
  private val __showMeta = listOf(
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Applies only to the IShow implementers listed at its fragment in __nodes; showMeta is non-null
   * there.
   */
  private val __onIShow = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(__showMeta).build()
  )

  /**
   * Extra title selected only for PvrRecording nodes.
   */
  private val __onPvrRecording = listOf(
    CompiledField.Builder(
      name = "epgTitle",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same shape as __adultRating, kept as a separate list because it sits under a recording's
   * channel, a different path in the tree.
   */
  private val __adultRating1 = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * A recording's channel gets only an id and an optional adult rating, less than the live-event
   * channel in __channel1.
   */
  private val __channel = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(__adultRating1).build()
  )

  /**
   * Only the id of the recorded event is selected, and the event object itself may be null.
   */
  private val __obsolete_event = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * channel is required whenever recordingMeta exists, while obsolete_event may be absent.
   */
  private val __recordingMeta = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type.notNull()
    ).selections(__channel).build(),
    CompiledField.Builder(
      name = "obsolete_event",
      type = ChannelEvent.type
    ).selections(__obsolete_event).build()
  )

  /**
   * recordingMeta is nullable, so an IRecording node (ChannelEvent or PvrRecording) can lack
   * recording data entirely.
   */
  private val __onIRecording = listOf(
    CompiledField.Builder(
      name = "recordingMeta",
      type = RecordingMeta.type
    ).selections(__recordingMeta).build()
  )

  /**
   * Poster of an event's channel, sized by the same posterSize variable as the node poster.
   */
  private val __poster1 = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * A third copy of the adult-flag shape, used for the channel of a ChannelEvent node.
   */
  private val __adultRating2 = listOf(
    CompiledField.Builder(
      name = "obsolete_forAdult",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Fuller channel for live events: id, type, title, poster and adult rating. The poster's format
   * argument is a map with the single key size bound to posterSize, so changing that variable
   * resizes both node posters and channel posters.
   */
  private val __channel1 = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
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
        value = mapOf("size" to CompiledVariable("posterSize"))
      ).build()
    )).selections(__poster1).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(__adultRating2).build()
  )

  /**
   * ChannelEvent nodes get required start and end floats plus the channel expanded through
   * __channel1.
   */
  private val __onChannelEvent = listOf(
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
    ).selections(__channel1).build()
  )

  /**
   * Minimal event shape used inside a channel's event list: the title plus start and end.
   */
  private val __onChannelEvent1 = listOf(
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
   * __typename is always selected so the ChannelEvent fragment can be matched against each event
   * node's actual type. A node of any other type yields only its typename.
   */
  private val __nodes1 = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(__onChannelEvent1).build()
  )

  /**
   * Both the list and its elements are non-null, so having no events shows up as an empty list
   * rather than null.
   */
  private val __events = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes1).build()
  )

  /**
   * A Channel node's events are limited to the window given by the timeFrom and timeTo variables,
   * which are passed through unchanged.
   */
  private val __onChannel = listOf(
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
    )).selections(__events).build()
  )

  /**
   * Position and time-window fields, all nullable floats, selected only when the stream is a
   * StorageStream.
   */
  private val __onStorageStream = listOf(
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
   * __typename decides whether the StorageStream fields apply; any other stream type returns just
   * the typename.
   */
  private val __stream = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "StorageStream",
      possibleTypes = listOf("StorageStream")
    ).selections(__onStorageStream).build()
  )

  /**
   * Stream request for playable nodes. It takes one ops argument object whose five keys each map
   * to an operation variable of the same name, so quality, format, capabilities, drmType and
   * overrun all come from the caller's variables.
   */
  private val __onIPlayable = listOf(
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
    )).selections(__stream).build()
  )

  /**
   * total is nullable, so a child count may be missing.
   */
  private val __pageInfo = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Only the paging info of sub-items is requested, not the items themselves, which gives a child
   * count per node.
   */
  private val __subItems = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build()
  )

  /**
   * Plain fields apply to every node, and each fragment adds its fields only when __typename is in
   * its possibleTypes. Fragments overlap: a ChannelEvent matches IShow, IRecording, ChannelEvent
   * and IPlayable, so it receives showMeta, recordingMeta, epgTitle, start, end, channel and
   * stream together. A Channel matches only Channel and IPlayable.
   */
  private val __nodes = listOf(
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
        value = mapOf("size" to CompiledVariable("posterSize"))
      ).build()
    )).selections(__poster).build(),
    CompiledField.Builder(
      name = "backdrop",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "format",
        value = mapOf("size" to CompiledVariable("backdropSize"))
      ).build()
    )).selections(__backdrop).build(),
    CompiledField.Builder(
      name = "availability",
      type = Availability.type.notNull()
    ).selections(__availability).build(),
    CompiledField.Builder(
      name = "adultRating",
      type = AdultRating.type
    ).selections(__adultRating).build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording",
          "VodEntry")
    ).selections(__onIShow).build(),
    CompiledFragment.Builder(
      typeCondition = "PvrRecording",
      possibleTypes = listOf("PvrRecording")
    ).selections(__onPvrRecording).build(),
    CompiledFragment.Builder(
      typeCondition = "IRecording",
      possibleTypes = listOf("ChannelEvent", "PvrRecording")
    ).selections(__onIRecording).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(__onChannelEvent).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(__onChannel).build(),
    CompiledFragment.Builder(
      typeCondition = "IPlayable",
      possibleTypes = listOf("Channel", "ChannelEvent", "ContentPlayable", "PvrRecording",
          "VodEntry")
    ).selections(__onIPlayable).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(__subItems).build()
  )

  /**
   * The only public member; every other list is reachable solely through it, under a non-null
   * nodes list of non-null elements.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes).build()
  )
}
