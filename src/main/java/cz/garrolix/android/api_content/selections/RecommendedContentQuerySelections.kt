/*
 * Describes the selection shape of the recommended-content query: one content entry chosen by the
 * id variable, its own id, and the nodes of its subItems. Each node carries common fields, images
 * sized by the backdropSize and posterSize variables, and extra fields added through fragments for
 * channel events, playable content and shows. A fragment's fields are read only when the node's
 * __typename is in that fragment's possibleTypes, so one node can match several fragments. Leaf
 * lists come first because object members initialize in text order, and a parent built earlier
 * would capture null children.
 */
package cz.garrolix.android.api_content.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import cz.garrolix.android.api_content.type.Channel
import cz.garrolix.android.api_content.type.ContentList
import cz.garrolix.android.api_content.type.GraphQLFloat
import cz.garrolix.android.api_content.type.GraphQLID
import cz.garrolix.android.api_content.type.GraphQLString
import cz.garrolix.android.api_content.type.IContent
import cz.garrolix.android.api_content.type.Picture
import cz.garrolix.android.api_content.type.ShowMeta
import cz.garrolix.android.api_content.type.Watched

object RecommendedContentQuerySelections {
  private val __backdrop: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __poster and __poster1 hold the same single url field but are kept as separate lists: one
   * serves the node poster and the other the poster of a channel event's channel.
   */
  private val __poster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __poster1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The channel poster reuses the posterSize variable, so a single value sizes both the node
   * posters and these channel posters.
   */
  private val __onChannel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "poster",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "format",
        value = mapOf("size" to CompiledVariable("posterSize"))
      ).build()
    )).selections(__poster1).build()
  )

  /**
   * channel is typed Channel, yet its fields are read through a Channel fragment, so id and poster
   * are filled in only when the returned __typename is Channel.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(__onChannel).build()
  )

  /**
   * Used for ChannelEvent nodes. start and end are required floats, and the event's channel is
   * nested one level deeper.
   */
  private val __onChannelEvent: List<CompiledSelection> = listOf(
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
    ).selections(__channel).build()
  )

  /**
   * Both values are nullable, so a watched entry may come back with neither a last play time nor a
   * position.
   */
  private val __onWatched: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lastPlayed",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lastPosition",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Like the channel, watched is requested as __typename plus a fragment whose only possible type
   * is Watched.
   */
  private val __watched: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Watched",
      possibleTypes = listOf("Watched")
    ).selections(__onWatched).build()
  )

  /**
   * The fragment that uses this list names ContentPlayable as its only possible type, so it
   * applies only to nodes whose __typename is exactly ContentPlayable.
   */
  private val __onContentPlayable: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "watched",
      type = Watched.type.notNull()
    ).selections(__watched).build()
  )

  private val __series: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __nodes1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val __genres: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes1).build()
  )

  /**
   * series, duration and ratingStars may each be null. genres is required and is a non-null list
   * of non-null nodes, and only each genre's id is read.
   */
  private val __showMeta: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "series",
      type = IContent.type
    ).selections(__series).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "ratingStars",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "genres",
      type = ContentList.type.notNull()
    ).selections(__genres).build()
  )

  /**
   * Shared by the five show types listed in the IShow fragment, so a ChannelEvent node gets both
   * these show fields and its start, end and channel.
   */
  private val __onIShow: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "showMeta",
      type = ShowMeta.type.notNull()
    ).selections(__showMeta).build()
  )

  /**
   * Nodes are polymorphic, so __typename is requested for fragment matching. For example, a
   * VodEntry node gets the seven common fields plus showMeta, while a ChannelEvent node gets those
   * fields plus start, end, channel and showMeta.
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
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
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
      name = "poster",
      type = Picture.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "format",
        value = mapOf("size" to CompiledVariable("posterSize"))
      ).build()
    )).selections(__poster).build(),
    CompiledFragment.Builder(
      typeCondition = "ChannelEvent",
      possibleTypes = listOf("ChannelEvent")
    ).selections(__onChannelEvent).build(),
    CompiledFragment.Builder(
      typeCondition = "ContentPlayable",
      possibleTypes = listOf("ContentPlayable")
    ).selections(__onContentPlayable).build(),
    CompiledFragment.Builder(
      typeCondition = "IShow",
      possibleTypes = listOf("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording",
          "VodEntry")
    ).selections(__onIShow).build()
  )

  private val __subItems: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "nodes",
      type = IContent.type.notNull().list().notNull()
    ).selections(__nodes).build()
  )

  /**
   * The parent's own id is selected along with subItems; the favorite-channels and home-screen
   * selections read only subItems at this level.
   */
  private val __content: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subItems",
      type = ContentList.type.notNull()
    ).selections(__subItems).build()
  )

  /**
   * The content id comes from the id variable rather than a fixed string, so the same selections
   * apply to whichever content entry the caller names.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = IContent.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    )).selections(__content).build()
  )
}
