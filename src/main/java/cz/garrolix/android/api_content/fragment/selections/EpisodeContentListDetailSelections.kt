/*
 * Describes, as Apollo compiled selections, the fields the EpisodeContentListDetail fragment reads
 * from a list of content nodes. The private lists are built leaf first and nested into their
 * parents through selections(), ending in __root, the only public member, which selects the
 * non-null nodes list. Kotlin initializes an object's properties in declaration order, so each
 * list must be declared above every list that nests it, or the parent would capture a null. Inline
 * fragments with possibleTypes choose type-specific fields by the __typename each object carries.
 * Several fields take arguments bound by name to operation variables.
 */
package cz.garrolix.android.api_content.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import cz.garrolix.android.api_content.type.Action
import cz.garrolix.android.api_content.type.ActionArgument
import cz.garrolix.android.api_content.type.AdultRating
import cz.garrolix.android.api_content.type.Availability
import cz.garrolix.android.api_content.type.Channel
import cz.garrolix.android.api_content.type.ChannelEvent
import cz.garrolix.android.api_content.type.GraphQLBoolean
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLInt
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.IStream
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.RecordingMeta
import cz.garrolix.android.api_content.type.ShowMeta
import cz.garrolix.android.api_content.type.ViewEnum

/**
 * Being an object, all lists are built together once on first access and then shared by every
 * reader of __root.
 */
object EpisodeContentListDetailSelections {
    /**
     * Only the poster's url is read; its size is chosen by the format argument attached where
     * poster is selected in __nodes, which binds it to the posterSize variable.
     */
    private val __poster: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "url", 
        type = GraphQLString.type.notNull()
      ).build()
    )

    /**
     * Same shape as __poster but a separate list; __nodes pairs it with the backdropSize variable
     * instead.
     */
    private val __backdrop: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "url", 
        type = GraphQLString.type.notNull()
      ).build()
    )

    /**
     * All three fields are nullable, so a node with no access window and no access problem is
     * still a valid response.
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
     * This non-null flag sits under the nullable adultRating field, so it is only required when
     * the channel returns a rating object at all.
     */
    private val __adultRating: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "obsolete_forAdult", 
        type = GraphQLBoolean.type.notNull()
      ).build()
    )

    /**
     * Channel selection used by the ChannelEvent fragment; its fields match __channel1, but the
     * lists are separate, so editing one leaves the other unchanged.
     */
    private val __channel: List<CompiledSelection> = listOf(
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
      ).selections(__adultRating).build()
    )

    /**
     * Applied only when a node's __typename is ChannelEvent. Such a node also matches the
     * IRecording, IShow and IPlayable fragments, so its merged fields are epgTitle, channel, start
     * and end plus recordingMeta, showMeta and stream.
     */
    private val __onChannelEvent: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "epgTitle", 
        type = GraphQLString.type.notNull()
      ).build(), 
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
      ).build()
    )

    /**
     * A PvrRecording node gets epgTitle here and also matches IRecording, IShow and IPlayable, so
     * it ends up with the same merged fields as a ChannelEvent except channel, start and end from
     * __onChannelEvent.
     */
    private val __onPvrRecording: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "epgTitle", 
        type = GraphQLString.type.notNull()
      ).build()
    )

    /**
     * Same content as __adultRating, reached through the recording's channel rather than the
     * event's direct channel.
     */
    private val __adultRating1: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "obsolete_forAdult", 
        type = GraphQLBoolean.type.notNull()
      ).build()
    )

    /**
     * Channel selection for recordingMeta, with the same three fields as __channel but nesting
     * __adultRating1.
     */
    private val __channel1: List<CompiledSelection> = listOf(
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

    /**
     * Only the id of the linked event is read, and the link itself is nullable.
     */
    private val __obsolete_event: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "id", 
        type = GraphQLID.type.notNull()
      ).build()
    )

    /**
     * channel, start and end are non-null inside recordingMeta, but recordingMeta itself is
     * nullable in __onIRecording, so a recording node may come back without any of these four
     * fields.
     */
    private val __recordingMeta: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "channel", 
        type = Channel.type.notNull()
      ).selections(__channel1).build(), 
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

    /**
     * possibleTypes lists only ChannelEvent and PvrRecording, so other node types never request
     * recordingMeta.
     */
    private val __onIRecording: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "recordingMeta", 
        type = RecordingMeta.type
      ).selections(__recordingMeta).build()
    )

    /**
     * Every field here is nullable; episodeNo, seasonNo and mdbTitleID are integers, while
     * duration is a float.
     */
    private val __showMeta: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "duration", 
        type = GraphQLFloat.type
      ).build(), 
      CompiledField.Builder(
        name = "shortTitle", 
        type = GraphQLString.type
      ).build(), 
      CompiledField.Builder(
        name = "episodeNo", 
        type = GraphQLInt.type
      ).build(), 
      CompiledField.Builder(
        name = "seasonNo", 
        type = GraphQLInt.type
      ).build(), 
      CompiledField.Builder(
        name = "mdbTitleID", 
        type = GraphQLInt.type
      ).build()
    )

    /**
     * showMeta is non-null, so each of the five listed node types must return it, even though
     * every field inside it may be null.
     */
    private val __onIShow: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "showMeta", 
        type = ShowMeta.type.notNull()
      ).selections(__showMeta).build()
    )

    /**
     * Position, start time and duration of a StorageStream, each nullable.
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
        name = "duration", 
        type = GraphQLFloat.type
      ).build()
    )

    /**
     * __typename is selected so the StorageStream fragment can be matched; a stream of any other
     * type yields only __typename.
     */
    private val __stream: List<CompiledSelection> = listOf(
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
     * stream takes one ops argument, an object whose five entries are each bound to the operation
     * variable of the same name, so the operation must define quality, format, capabilities,
     * drmType and overrun. Channel is among the five matching types here, although the IRecording
     * and IShow fragments do not list it.
     */
    private val __onIPlayable: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "stream", 
        type = IStream.type.notNull()
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "ops", 
          value = mapOf<String, CompiledVariable>(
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
     * Each action argument is a non-null name and value string pair.
     */
    private val __arguments: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "name", 
        type = GraphQLString.type.notNull()
      ).build(), 
      CompiledField.Builder(
        name = "value", 
        type = GraphQLString.type.notNull()
      ).build()
    )

    /**
     * arguments is typed [ActionArgument!]!: neither the list nor its items may be null, though
     * the list may be empty.
     */
    private val __shortActions: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "title", 
        type = GraphQLString.type.notNull()
      ).build(), 
      CompiledField.Builder(
        name = "type", 
        type = GraphQLString.type.notNull()
      ).build(), 
      CompiledField.Builder(
        name = "arguments", 
        type = ActionArgument.type.notNull().list().notNull()
      ).selections(__arguments).build()
    )

    /**
     * Per-node selection. __typename comes first and is non-null because the inline fragments
     * below are chosen by matching it against possibleTypes. The plain fields apply to every
     * IContent node. For example, a VodEntry matches IShow and IPlayable but not IRecording, so it
     * gains showMeta and stream but no recordingMeta.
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
        name = "description", 
        type = GraphQLString.type
      ).build(), 
      CompiledField.Builder(
        name = "poster", 
        type = Picture.type
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "format", 
          value = mapOf<String, CompiledVariable>(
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
          value = mapOf<String, CompiledVariable>(
            "size" to CompiledVariable("backdropSize")
          )
        ).build()
      )).selections(__backdrop).build(), 
      CompiledField.Builder(
        name = "availability", 
        type = Availability.type.notNull()
      ).selections(__availability).build(), 
      CompiledFragment.Builder(
        typeCondition = "ChannelEvent",
        possibleTypes = listOf("ChannelEvent")
      ).selections(__onChannelEvent).build(), 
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
        possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry")
      ).selections(__onIShow).build(), 
      CompiledFragment.Builder(
        typeCondition = "IPlayable",
        possibleTypes = listOf("Channel", "ChannelEvent", "ContentPlayable", "PvrRecording", "VodEntry")
      ).selections(__onIPlayable).build(), 
      CompiledField.Builder(
        name = "shortActions", 
        type = Action.type.notNull().list().notNull()
      ).selections(__shortActions).build()
    )

    /**
     * The single public entry point: nodes is a non-null list of non-null IContent items, each
     * read through __nodes.
     */
    val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
        name = "nodes", 
        type = IContent.type.notNull().list().notNull()
      ).selections(__nodes).build()
    )
}
