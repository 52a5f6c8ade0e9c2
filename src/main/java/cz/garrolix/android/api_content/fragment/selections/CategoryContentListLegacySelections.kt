/*
 * Describes, as Apollo compiled selections, which fields a content-list fragment requests: a page
 * marker plus a list of content nodes, each with common fields and type-specific extras. Selection
 * lists are built leaf-first and nested by reference, so the shape runs from __root through nodes
 * into per-type fragments that are chosen by each node's __typename. Several fields take arguments
 * bound to operation variables: posterSize, timeFrom, timeTo and the five stream options. One
 * fragment therefore serves whatever values the enclosing operation supplies. The object holds
 * only read-only lists, built once when it is first accessed.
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
 * Property initializers run in declaration order when the object is first accessed, so every list
 * must be declared above the list that nests it. This is why leaves come first and __root is last.
 */
public object CategoryContentListLegacySelections {
    /**
     * The type marks both fields non-null, so a returned page carries an offset and a hasNextPage
     * flag.
     */
    private val __pageInfo: List<CompiledSelection> = listOf(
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
     * Leaf for the top-level node poster. __poster1 is an identical list used under the event's
     * channel poster, so each path can be changed on its own.
     */
    private val __poster: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "url", 
        type = GraphQLString.type.notNull()
      ).build()
    )

    /**
     * All three fields are nullable, so a node may carry an availability object with none of its
     * access values set; the object itself is non-null where __nodes uses it.
     */
    private val __availability: List<CompiledSelection> = listOf(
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
     * __adultRating, __adultRating1 and __adultRating2 hold the same single field but serve
     * different paths: the node itself, the recording's channel and the event's channel.
     */
    private val __adultRating: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "obsolete_forAdult", 
        type = GraphQLBoolean.type.notNull()
      ).build()
    )

    /**
     * Applied only when the node's __typename is PvrRecording, adding its epgTitle beside the
     * common fields.
     */
    private val __onPvrRecording: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "epgTitle", 
        type = GraphQLString.type.notNull()
      ).build()
    )

    private val __adultRating1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "obsolete_forAdult", 
        type = GraphQLBoolean.type.notNull()
      ).build()
    )

    /**
     * A channel reached through recordingMeta selects only its id and adult flag, unlike
     * __channel1, which also takes type and poster.
     */
    private val __channel: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id", 
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "adultRating", 
        type = AdultRating.type
      )
      .selections(__adultRating1)
      .build()
    )

    private val __obsolete_event: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id", 
        type = GraphQLID.type.notNull()
      ).build()
    )

    /**
     * channel is non-null while obsolete_event is nullable, so a recording with no linked event
     * still yields its channel id.
     */
    private val __recordingMeta: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "channel", 
        type = Channel.type.notNull()
      )
      .selections(__channel)
      .build(),
      CompiledField.Builder(
        name = "obsolete_event", 
        type = ChannelEvent.type
      )
      .selections(__obsolete_event)
      .build()
    )

    /**
     * Used under the IRecording condition, whose possible types are ChannelEvent and PvrRecording;
     * recordingMeta itself is nullable, so either type may return it as null.
     */
    private val __onIRecording: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "recordingMeta", 
        type = RecordingMeta.type
      )
      .selections(__recordingMeta)
      .build()
    )

    private val __poster1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "url", 
        type = GraphQLString.type.notNull()
      ).build()
    )

    private val __adultRating2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "obsolete_forAdult", 
        type = GraphQLBoolean.type.notNull()
      ).build()
    )

    /**
     * The poster argument is an input object whose size comes from the same posterSize variable as
     * the node poster in __nodes, so one variable value sizes both images.
     */
    private val __channel1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id", 
        type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "type", 
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledField.Builder(
        name = "poster", 
        type = Picture.type
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "format", 
          value = mapOf<String, Any>(
            "size" to CompiledVariable("posterSize")
          )
        ).build()
      ))
      .selections(__poster1)
      .build(),
      CompiledField.Builder(
        name = "adultRating", 
        type = AdultRating.type
      )
      .selections(__adultRating2)
      .build()
    )

    /**
     * Selects epgTitle, start and end, all non-null, plus the event's channel. A ChannelEvent node
     * also matches IRecording, IPlayable and IShow, and all four lists merge into its result.
     */
    private val __onChannelEvent: List<CompiledSelection> = listOf(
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
      )
      .selections(__channel1)
      .build()
    )

    /**
     * Events listed under a channel select title rather than epgTitle, and select no channel
     * field.
     */
    private val __onChannelEvent1: List<CompiledSelection> = listOf(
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
     * __typename comes first so the ChannelEvent condition can be tested for each event; an event
     * node of any other type yields only its typename.
     */
    private val __nodes1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename", 
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "ChannelEvent", 
        possibleTypes = listOf("ChannelEvent")
      )
      .selections(__onChannelEvent1)
      .build()
    )

    /**
     * nodes is a non-null list of non-null items, so a time window with no events gives an empty
     * list, never null.
     */
    private val __events: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "nodes", 
        type = IContent.type.notNull().list().notNull()
      )
      .selections(__nodes1)
      .build()
    )

    /**
     * events is bounded by the timeFrom and timeTo variables. The fragment sets no defaults, so
     * the enclosing operation has to define both.
     */
    private val __onChannel: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "events", 
        type = ContentList.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "from", 
          value = CompiledVariable("timeFrom")
        ).build(),
        CompiledArgument.Builder(
          name = "to", 
          value = CompiledVariable("timeTo")
        ).build()
      ))
      .selections(__events)
      .build()
    )

    /**
     * All timing fields are nullable, and only streams whose __typename is StorageStream receive
     * them.
     */
    private val __onStorageStream: List<CompiledSelection> = listOf(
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
     * A stream of any other IStream type returns only __typename, so code that reads position or
     * duration must handle their absence.
     */
    private val __stream: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename", 
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "StorageStream", 
        possibleTypes = listOf("StorageStream")
      )
      .selections(__onStorageStream)
      .build()
    )

    /**
     * ops is one input object whose five fields are each bound to an operation variable, such as
     * quality and drmType. stream is non-null, so every node of the five IPlayable types returns
     * one.
     */
    private val __onIPlayable: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "stream", 
        type = IStream.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "ops", 
          value = mapOf<String, Any>(
            "quality" to CompiledVariable("quality"),
            "format" to CompiledVariable("format"),
            "capabilities" to CompiledVariable("capabilities"),
            "drmType" to CompiledVariable("drmType"),
            "overrun" to CompiledVariable("overrun")
          )
        ).build()
      ))
      .selections(__stream)
      .build()
    )

    private val __showMeta: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "mdbTitleID", 
        type = GraphQLInt.type
      ).build()
    )

    /**
     * showMeta is non-null for every IShow node, but the mdbTitleID inside it may still be null.
     */
    private val __onIShow: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "showMeta", 
        type = ShowMeta.type.notNull()
      )
      .selections(__showMeta)
      .build()
    )

    /**
     * Applies CategoryContentListSelections.__root to the nested ContentList. Reading that
     * property triggers initialization of the other object on first access.
     */
    private val __subItems1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "__typename", 
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "ContentList", 
        possibleTypes = listOf("ContentList")
      )
      .selections(CategoryContentListSelections.__root)
      .build()
    )

    /**
     * Selection for each child of a node: the child's own subItems, with fixed literal arguments
     * limit 1 and offset 0 rather than variables. Those constant values are part of the field's
     * arguments wherever the field is identified by name and arguments.
     */
    private val __nodes2: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "subItems", 
        type = ContentList.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "limit", 
          value = 1
        ).build(),
        CompiledArgument.Builder(
          name = "offset", 
          value = 0
        ).build()
      ))
      .selections(__subItems1)
      .build()
    )

    /**
     * Second step of the subItems chain: a top-level node's subItems yields nodes, each selected
     * by __nodes2.
     */
    private val __subItems: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "nodes", 
        type = IContent.type.notNull().list().notNull()
      )
      .selections(__nodes2)
      .build()
    )

    /**
     * The common fields apply to every node, and the fragments that follow are chosen by matching
     * __typename against possibleTypes. For example, a node typed PvrRecording matches
     * PvrRecording, IRecording, IPlayable and IShow, gaining epgTitle, recordingMeta, stream and
     * showMeta. A node typed Channel matches only Channel and IPlayable, gaining events and
     * stream. The trailing subItems field starts the chain __subItems → __nodes2 → __subItems1,
     * which ends in the CategoryContentListSelections root.
     */
    private val __nodes: List<CompiledSelection> = listOf(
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
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "format", 
          value = mapOf<String, Any>(
            "size" to CompiledVariable("posterSize")
          )
        ).build()
      ))
      .selections(__poster)
      .build(),
      CompiledField.Builder(
        name = "availability", 
        type = Availability.type.notNull()
      )
      .selections(__availability)
      .build(),
      CompiledField.Builder(
        name = "adultRating", 
        type = AdultRating.type
      )
      .selections(__adultRating)
      .build(),
      CompiledFragment.Builder(
        typeCondition = "PvrRecording", 
        possibleTypes = listOf("PvrRecording")
      )
      .selections(__onPvrRecording)
      .build(),
      CompiledFragment.Builder(
        typeCondition = "IRecording", 
        possibleTypes = listOf("ChannelEvent", "PvrRecording")
      )
      .selections(__onIRecording)
      .build(),
      CompiledFragment.Builder(
        typeCondition = "ChannelEvent", 
        possibleTypes = listOf("ChannelEvent")
      )
      .selections(__onChannelEvent)
      .build(),
      CompiledFragment.Builder(
        typeCondition = "Channel", 
        possibleTypes = listOf("Channel")
      )
      .selections(__onChannel)
      .build(),
      CompiledFragment.Builder(
        typeCondition = "IPlayable", 
        possibleTypes = listOf("Channel", "ChannelEvent", "ContentPlayable", "PvrRecording", "VodEntry")
      )
      .selections(__onIPlayable)
      .build(),
      CompiledFragment.Builder(
        typeCondition = "IShow", 
        possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
      )
      .selections(__onIShow)
      .build(),
      CompiledField.Builder(
        name = "subItems", 
        type = ContentList.type.notNull()
      )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "limit", 
          value = 1
        ).build(),
        CompiledArgument.Builder(
          name = "offset", 
          value = 0
        ).build()
      ))
      .selections(__subItems)
      .build()
    )

    /**
     * The only public list, and the entry point that the rest of the code reaches. It nests
     * __pageInfo and __nodes, so it has to stay declared after them.
     */
    public val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "pageInfo", 
        type = PageInfo.type.notNull()
      )
      .selections(__pageInfo)
      .build(),
      CompiledField.Builder(
        name = "nodes", 
        type = IContent.type.notNull().list().notNull()
      )
      .selections(__nodes)
      .build()
    )
}
