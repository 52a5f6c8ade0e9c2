/*
 * Holds the compiled selection tree for a fragment on a paged ContentList: page info plus a list
 * of content nodes. Each node carries common fields, image URLs, availability and type-specific
 * data, picked by matching its __typename against fragment type conditions. The init block builds
 * the tree from the leaves up, so every child list is already assigned when a parent passes it to
 * selections(). Field arguments either bind to query variables by name, such as posterSize,
 * timeFrom or quality, or carry fixed literals, like the limit 1 and offset 0 on subItems. Only
 * __root is public; the private lists exist to be nested into it.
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
 * Each private list is one selection set, named after the field or type condition it sits under. A
 * numeric suffix separates sets with the same name at different depths of the tree.
 */
public object CategoryContentListHomeScreenLegacySelections {
  private val __pageInfo: List<CompiledSelection>

  private val __poster: List<CompiledSelection>

  private val __backdrop: List<CompiledSelection>

  private val __availability: List<CompiledSelection>

  private val __adultRating: List<CompiledSelection>

  private val __onPvrRecording: List<CompiledSelection>

  private val __adultRating1: List<CompiledSelection>

  private val __channel: List<CompiledSelection>

  private val __obsolete_event: List<CompiledSelection>

  private val __recordingMeta: List<CompiledSelection>

  private val __onIRecording: List<CompiledSelection>

  private val __nodes1: List<CompiledSelection>

  private val __genres: List<CompiledSelection>

  private val __showMeta: List<CompiledSelection>

  private val __onIShow: List<CompiledSelection>

  private val __poster1: List<CompiledSelection>

  private val __adultRating2: List<CompiledSelection>

  private val __channel1: List<CompiledSelection>

  private val __onChannelEvent: List<CompiledSelection>

  private val __onChannelEvent1: List<CompiledSelection>

  private val __nodes2: List<CompiledSelection>

  private val __events: List<CompiledSelection>

  private val __onChannel: List<CompiledSelection>

  private val __onStorageStream: List<CompiledSelection>

  private val __stream: List<CompiledSelection>

  private val __onIPlayable: List<CompiledSelection>

  private val __subItems1: List<CompiledSelection>

  private val __nodes3: List<CompiledSelection>

  private val __subItems: List<CompiledSelection>

  /**
   * Selection set for every item of the root nodes list, and the largest one: plain fields first,
   * then type-conditioned fragments, then a nested subItems field.
   */
  private val __nodes: List<CompiledSelection>

  /**
   * The only public list and the top of the tree, holding the ContentList's pageInfo and nodes.
   */
  public val __root: List<CompiledSelection>

  /**
   * Lists are assigned leaves first, so each one already holds its value when a later parent nests
   * it. Moving a block above the children it references breaks that order.
   */
  init {
    // Both paging fields use notNull types, so they are declared non-nullable in this selection.
    __pageInfo = listOf(
      CompiledField.Builder(
        name = "offset",
        type = GraphQLInt.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "hasNextPage",
        type = GraphQLBoolean.type.notNull()
      ).build()
    )
    __poster = listOf(
      CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
      ).build()
    )
    __backdrop = listOf(
      CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
      ).build()
    )
    // All three availability fields are nullable, while the availability field that nests them in
    // __nodes is non-null.
    __availability = listOf(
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
    // Same single field as __adultRating1 and __adultRating2. Each is a separate list because each
    // hangs under a different parent.
    __adultRating = listOf(
      CompiledField.Builder(
        name = "obsolete_forAdult",
        type = GraphQLBoolean.type.notNull()
      ).build()
    )
    // Applied only to nodes whose __typename is PvrRecording, through the PvrRecording fragment in
    // __nodes.
    __onPvrRecording = listOf(
      CompiledField.Builder(
        name = "epgTitle",
        type = GraphQLString.type.notNull()
      ).build()
    )
    __adultRating1 = listOf(
      CompiledField.Builder(
        name = "obsolete_forAdult",
        type = GraphQLBoolean.type.notNull()
      ).build()
    )
    // Channel as seen under recordingMeta: id, title and a nested adultRating. Unlike __channel1
    // it selects no type or poster.
    __channel = listOf(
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
      ).selections(__adultRating1).build()
    )
    __obsolete_event = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build()
    )
    // Nested by __onIRecording. channel, start and end are non-null, while obsolete_event may be
    // null and selects only an id.
    __recordingMeta = listOf(
      CompiledField.Builder(
        name = "channel",
        type = Channel.type.notNull()
      ).selections(__channel).build(),
      CompiledField.Builder(
        name = "start",
        type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "end",
        type = GraphQLFloat.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "obsolete_event",
        type = ChannelEvent.type
      ).selections(__obsolete_event).build()
    )
    // Reached by nodes whose __typename is ChannelEvent or PvrRecording, the two possible types
    // listed for IRecording.
    __onIRecording = listOf(
      CompiledField.Builder(
        name = "recordingMeta",
        type = RecordingMeta.type
      ).selections(__recordingMeta).build()
    )
    __nodes1 = listOf(
      CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "title",
        type = GraphQLString.type.notNull()
      ).build()
    )
    // genres is itself a ContentList, so its items come back under a non-null nodes list with only
    // id and title each.
    __genres = listOf(
      CompiledField.Builder(
        name = "nodes",
        type = IContent.type.notNull().list().notNull()
      ).selections(__nodes1).build()
    )
    // Reached through the IShow fragment, which matches ChannelEvent, ContentShow, PvrBundle,
    // PvrRecording and VodEntry nodes. All fields except genres are nullable.
    __showMeta = listOf(
      CompiledField.Builder(
        name = "year",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "ratingStars",
        type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
        name = "duration",
        type = GraphQLFloat.type
      ).build(),
      CompiledField.Builder(
        name = "genres",
        type = ContentList.type.notNull()
      ).selections(__genres).build(),
      CompiledField.Builder(
        name = "mdbTitleID",
        type = GraphQLInt.type
      ).build()
    )
    __onIShow = listOf(
      CompiledField.Builder(
        name = "showMeta",
        type = ShowMeta.type.notNull()
      ).selections(__showMeta).build()
    )
    __poster1 = listOf(
      CompiledField.Builder(
        name = "url",
        type = GraphQLString.type.notNull()
      ).build()
    )
    __adultRating2 = listOf(
      CompiledField.Builder(
        name = "obsolete_forAdult",
        type = GraphQLBoolean.type.notNull()
      ).build()
    )
    // Channel under a ChannelEvent node. Its poster reads the same posterSize variable as the
    // node-level poster, so one variable value sizes both images.
    __channel1 = listOf(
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
          value = mapOf<String, Any?>(
            "size" to CompiledVariable("posterSize")
          )
        ).build()
      )).selections(__poster1).build(),
      CompiledField.Builder(
        name = "adultRating",
        type = AdultRating.type
      ).selections(__adultRating2).build()
    )
    // Used for a ChannelEvent that is itself a root node: epgTitle plus times and its full
    // channel. Compare __onChannelEvent1, which serves events listed inside a Channel node.
    __onChannelEvent = listOf(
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
    // Events inside a Channel's events list select title rather than epgTitle, and no channel,
    // since the parent node is already the channel.
    __onChannelEvent1 = listOf(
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
    // __typename sits beside the fragment so each event can be matched against ChannelEvent. An
    // event of any other type gets only its __typename.
    __nodes2 = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "ChannelEvent",
        possibleTypes = listOf("ChannelEvent")
      ).selections(__onChannelEvent1).build()
    )
    __events = listOf(
      CompiledField.Builder(
        name = "nodes",
        type = IContent.type.notNull().list().notNull()
      ).selections(__nodes2).build()
    )
    // A Channel node's events are bounded by the timeFrom and timeTo variables. For example,
    // variables timeFrom 1000.0 and timeTo 2000.0 are sent as the from and to arguments of events.
    __onChannel = listOf(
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
    // All four StorageStream fields are nullable.
    __onStorageStream = listOf(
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
    // A stream whose __typename is anything other than StorageStream yields only that __typename.
    __stream = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "StorageStream",
        possibleTypes = listOf("StorageStream")
      ).selections(__onStorageStream).build()
    )
    // ops is one input-object argument assembled from five query variables. Each map entry names
    // the input field and the variable whose value fills it, so renaming a variable here must
    // match the names the variables adapter writes.
    __onIPlayable = listOf(
      CompiledField.Builder(
        name = "stream",
        type = IStream.type.notNull()
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "ops",
          value = mapOf<String, Any?>(
            "quality" to CompiledVariable("quality"),
            "format" to CompiledVariable("format"),
            "capabilities" to CompiledVariable("capabilities"),
            "drmType" to CompiledVariable("drmType"),
            "overrun" to CompiledVariable("overrun")
          )
        ).build()
      )).selections(__stream).build()
    )
    // When the sub-item's __typename is ContentList, the whole selection of
    // CategoryContentListSelections.__root is embedded here.
    __subItems1 = listOf(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "ContentList",
        possibleTypes = listOf("ContentList")
      ).selections(CategoryContentListSelections.__root).build()
    )
    // Second level of subItems: each item of the first-level subItems list asks for its own
    // subItems, again with literal limit 1 and offset 0.
    __nodes3 = listOf(
      CompiledField.Builder(
        name = "subItems",
        type = ContentList.type.notNull()
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "limit",
          value = 1
        ).build(),
        CompiledArgument.Builder(
          name = "offset",
          value = 0
        ).build()
      )).selections(__subItems1).build()
    )
    // The first-level subItems list, whose items each select the nested subItems set in __nodes3.
    __subItems = listOf(
      CompiledField.Builder(
        name = "nodes",
        type = IContent.type.notNull().list().notNull()
      ).selections(__nodes3).build()
    )
    // A node gets the common fields, then every fragment whose possibleTypes contain its
    // __typename. For a ChannelEvent node that means IRecording, IShow, ChannelEvent and
    // IPlayable, so their fields merge, while the PvrRecording and Channel fragments are skipped.
    // The subItems literals 1 and 0 are fixed and are not bound to the limit and offset variables.
    __nodes = listOf(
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
        name = "description",
        type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
        name = "poster",
        type = Picture.type
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "format",
          value = mapOf<String, Any?>(
            "size" to CompiledVariable("posterSize")
          )
        ).build()
      )).selections(__poster).build(),
      CompiledField.Builder(
        name = "backdrop",
        type = Picture.type
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "format",
          value = mapOf<String, Any?>(
            "size" to CompiledVariable("backdropSize")
          )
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
        typeCondition = "PvrRecording",
        possibleTypes = listOf("PvrRecording")
      ).selections(__onPvrRecording).build(),
      CompiledFragment.Builder(
        typeCondition = "IRecording",
        possibleTypes = listOf("ChannelEvent", "PvrRecording")
      ).selections(__onIRecording).build(),
      CompiledFragment.Builder(
        typeCondition = "IShow",
        possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording",
            "VodEntry")
      ).selections(__onIShow).build(),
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
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "limit",
          value = 1
        ).build(),
        CompiledArgument.Builder(
          name = "offset",
          value = 0
        ).build()
      )).selections(__subItems).build()
    )
    // Root of the fragment: non-null pageInfo, then a non-null list whose elements are non-null
    // IContent nodes.
    __root = listOf(
      CompiledField.Builder(
        name = "pageInfo",
        type = PageInfo.type.notNull()
      ).selections(__pageInfo).build(),
      CompiledField.Builder(
        name = "nodes",
        type = IContent.type.notNull().list().notNull()
      ).selections(__nodes).build()
    )
  }
}
