/*
 * Converts the JSON response of RecommendedContentQuery to and from its nested classes, using one
 * adapter object per selection level. Parsing starts at Data and goes down through Content and
 * SubItems to a list of Node items, each with optional nested objects and fragments. Every
 * fromJson matches field names with selectName, keeps the values in local variables and then
 * builds the class, so a missing required field fails at its !! with a NullPointerException. Every
 * toJson writes the same names in the same order, and the obj() wrappers supply the object braces.
 * Node, Channel and Watched rewind their reader to parse one object a second time as inline
 * fragments, which works because this file always reaches them through obj(true).
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

import cz.garrolix.android.api_content.RecommendedContentQuery

/**
 * None of the nested adapter objects holds mutable state, because each fromJson keeps what it
 * reads in local variables; this lets one singleton serve every call.
 */
object RecommendedContentQuery_ResponseAdapter {
  object Data : Adapter<RecommendedContentQuery.Data> {
    /**
     * The position of a name in RESPONSE_NAMES is the index that selectName returns, so this list
     * and the branches of the when below must stay in the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf("content")

    /**
     * The top-level object needs content, so a response without it fails at the !! below rather
     * than yielding a partial Data.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Data {
      var content: RecommendedContentQuery.Content? = null

      while (true) {
        // Any selectName result other than a listed index ends the loop, and the collected values
        // are then checked.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.Data(
        content = content!!,
      )
    }

    /**
     * Writes only the field name and value; the obj() adapter that wraps Data opens and closes the
     * surrounding JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Data) {
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<RecommendedContentQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf("id", "subItems")

    /**
     * id and subItems are both required, so an absent key for either one makes the !! below throw.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Content {
      var id: String? = null
      var subItems: RecommendedContentQuery.SubItems? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // SubItems is wrapped in plain obj() because it never rewinds; buffering begins with
          // each Node in its list.
          1 -> subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.Content(
        id = id!!,
        subItems = subItems!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Content) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
    }
  }

  object SubItems : Adapter<RecommendedContentQuery.SubItems> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.SubItems {
      var nodes: List<RecommendedContentQuery.Node>? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list element goes through obj(true), which buffers the whole node object so that
          // Node.fromJson can rewind and read it again for its fragments.
          0 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return RecommendedContentQuery.SubItems(
        nodes = nodes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.SubItems) {
      writer.name("nodes")
      // Uses the same obj(true).list() chain as reading, so each node is written inside its own
      // braces within a JSON array.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<RecommendedContentQuery.Node> {
    /**
     * These seven names are the fields that every node shares; fragment fields such as start,
     * watched or showMeta are not listed here and are read by the fragment adapters after a
     * rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "type", "title", "description", "backdrop", "poster")

    /**
     * Reads the shared fields in a first pass, then decides from __typename which fragments apply
     * and parses each matching one from the start of the same buffered node.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Node {
      var __typename: String? = null
      var id: String? = null
      var type: String? = null
      var title: String? = null
      var description: String? = null
      var backdrop: RecommendedContentQuery.Backdrop? = null
      var poster: RecommendedContentQuery.Poster? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> backdrop = Backdrop.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> poster = Poster.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Fragment matching needs __typename, so a node without it fails here with an
      // IllegalStateException carrying the message below, before the later !! is reached.
      check(__typename != null) {
        "__typename was not found"
      }

      // evaluate is true when __typename is one of the listed type names; the fragment then
      // rewinds to the start of the buffered node and reads it with its own field list.
      val onChannelEvent: RecommendedContentQuery.OnChannelEvent? = if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnChannelEvent.fromJson(reader, customScalarAdapters)
      } else null

      // Only a __typename equal to ContentPlayable selects this fragment, so for example a
      // VodEntry node gets no onContentPlayable.
      val onContentPlayable: RecommendedContentQuery.OnContentPlayable? = if (possibleTypes("ContentPlayable").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnContentPlayable.fromJson(reader, customScalarAdapters)
      } else null

      // The type sets overlap: a ChannelEvent node gets both onChannelEvent and onIShow, a
      // PvrRecording gets only onIShow, and a type in none of the three lists leaves all three
      // fragments null.
      val onIShow: RecommendedContentQuery.OnIShow? = if (possibleTypes("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnIShow.fromJson(reader, customScalarAdapters)
      } else null

      // id, type and title are required and throw if absent, while description, backdrop, poster
      // and the three fragments may stay null.
      return RecommendedContentQuery.Node(
        __typename = __typename!!,
        id = id!!,
        type = type!!,
        title = title!!,
        description = description,
        backdrop = backdrop,
        poster = poster,
        onChannelEvent = onChannelEvent,
        onContentPlayable = onContentPlayable,
        onIShow = onIShow
      )
    }

    /**
     * Writes the shared fields and then the fields of each non-null fragment into one flat object,
     * matching the response shape; the fragment field names do not overlap with the shared ones or
     * with each other, so no name is written twice.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      // nullable() writes a JSON null when backdrop or poster is null, so both keys are always
      // present in the output.
      writer.name("backdrop")
      Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)
      writer.name("poster")
      Poster.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }
      if (value.onContentPlayable != null) {
        OnContentPlayable.toJson(writer, customScalarAdapters, value.onContentPlayable)
      }
      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }
    }
  }

  object Backdrop : Adapter<RecommendedContentQuery.Backdrop> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    /**
     * A null backdrop is handled by nullable() in Node and never reaches this method, but a
     * backdrop object that is present must carry url or the !! throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Backdrop {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.Backdrop(
        url = url!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Backdrop) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object Poster : Adapter<RecommendedContentQuery.Poster> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    /**
     * Read the same way as Backdrop: url is required once a poster object is present.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Poster {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.Poster(
        url = url!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Poster) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object OnChannelEvent : Adapter<RecommendedContentQuery.OnChannelEvent> {
    val RESPONSE_NAMES: List<String> = listOf("start", "end", "channel")

    /**
     * start and end use the non-null DoubleAdapter and are checked by the !! below, so a
     * channel-event fragment without either value fails the whole node.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.OnChannelEvent {
      var start: Double? = null
      var end: Double? = null
      var channel: RecommendedContentQuery.Channel? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // channel is read through obj(true) so that Channel.fromJson can rewind into its
          // buffered object for the OnChannel fragment.
          2 -> channel = Channel.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return RecommendedContentQuery.OnChannelEvent(
        start = start!!,
        end = end!!,
        channel = channel!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.OnChannelEvent) {
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("channel")
      Channel.obj(true).toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<RecommendedContentQuery.Channel> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * After reading __typename, this method always parses OnChannel from the same object with no
     * type test, so every channel object yields an onChannel and must therefore carry an id.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Channel {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The inline fragment reads the same buffered object again
      reader.rewind()
      val onChannel0: RecommendedContentQuery.OnChannel = OnChannel.fromJson(reader, customScalarAdapters)

      return RecommendedContentQuery.Channel(
        __typename = __typename!!,
        onChannel = onChannel0
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment fields are written into the object that already holds __typename, with no
      // braces of their own.
      OnChannel.toJson(writer, customScalarAdapters, value.onChannel)
    }
  }

  object OnChannel : Adapter<RecommendedContentQuery.OnChannel> {
    val RESPONSE_NAMES: List<String> = listOf("id", "poster")

    /**
     * id is required; poster may be JSON null, and then nullable() returns null without calling
     * Poster1.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.OnChannel {
      var id: String? = null
      var poster: RecommendedContentQuery.Poster1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> poster = Poster1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.OnChannel(
        id = id!!,
        poster = poster
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.OnChannel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("poster")
      Poster1.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
    }
  }

  /**
   * Holds the poster of a channel and is kept apart from the node-level Poster; url is required
   * once the object is present.
   */
  object Poster1 : Adapter<RecommendedContentQuery.Poster1> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Poster1 {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.Poster1(
        url = url!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Poster1) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object OnContentPlayable : Adapter<RecommendedContentQuery.OnContentPlayable> {
    val RESPONSE_NAMES: List<String> = listOf("watched")

    /**
     * watched is required and is read through obj(true), because Watched.fromJson rewinds into its
     * buffered object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.OnContentPlayable {
      var watched: RecommendedContentQuery.Watched? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> watched = Watched.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return RecommendedContentQuery.OnContentPlayable(
        watched = watched!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.OnContentPlayable) {
      writer.name("watched")
      Watched.obj(true).toJson(writer, customScalarAdapters, value.watched)
    }
  }

  object Watched : Adapter<RecommendedContentQuery.Watched> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Like Channel, this method parses its fragment on every call, but OnWatched has only nullable
     * fields, so this step never fails for missing keys.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Watched {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The inline fragment reads the same buffered object again
      reader.rewind()
      val onWatched0: RecommendedContentQuery.OnWatched = OnWatched.fromJson(reader, customScalarAdapters)

      return RecommendedContentQuery.Watched(
        __typename = __typename!!,
        onWatched = onWatched0
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Watched) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      OnWatched.toJson(writer, customScalarAdapters, value.onWatched)
    }
  }

  object OnWatched : Adapter<RecommendedContentQuery.OnWatched> {
    val RESPONSE_NAMES: List<String> = listOf("lastPlayed", "lastPosition")

    /**
     * Both values are read with NullableDoubleAdapter, so a missing key and a JSON null both leave
     * the field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.OnWatched {
      var lastPlayed: Double? = null
      var lastPosition: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lastPlayed = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> lastPosition = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.OnWatched(
        lastPlayed = lastPlayed,
        lastPosition = lastPosition
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.OnWatched) {
      writer.name("lastPlayed")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lastPlayed)
      writer.name("lastPosition")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lastPosition)
    }
  }

  object OnIShow : Adapter<RecommendedContentQuery.OnIShow> {
    val RESPONSE_NAMES: List<String> = listOf("showMeta")

    /**
     * showMeta is required and uses plain obj(), since ShowMeta reads its fields in one pass and
     * never rewinds.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.OnIShow {
      var showMeta: RecommendedContentQuery.ShowMeta? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.OnIShow(
        showMeta = showMeta!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.OnIShow) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  object ShowMeta : Adapter<RecommendedContentQuery.ShowMeta> {
    val RESPONSE_NAMES: List<String> = listOf("series", "duration", "ratingStars", "genres")

    /**
     * series, duration and ratingStars may be null, but genres is required, so ShowMeta without
     * genres fails at its !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.ShowMeta {
      var series: RecommendedContentQuery.Series? = null
      var duration: Double? = null
      var ratingStars: Double? = null
      var genres: RecommendedContentQuery.Genres? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() returns null for a JSON null series without calling Series.fromJson, so the
          // id check there applies only to present objects.
          0 -> series = Series.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> ratingStars = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> genres = Genres.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return RecommendedContentQuery.ShowMeta(
        series = series,
        duration = duration,
        ratingStars = ratingStars,
        genres = genres!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.ShowMeta) {
      writer.name("series")
      Series.obj().nullable().toJson(writer, customScalarAdapters, value.series)
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("ratingStars")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingStars)
      writer.name("genres")
      Genres.obj().toJson(writer, customScalarAdapters, value.genres)
    }
  }

  object Series : Adapter<RecommendedContentQuery.Series> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * A series object that is present must have an id, or the !! below throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Series {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.Series(
        id = id!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Series) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Genres : Adapter<RecommendedContentQuery.Genres> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    /**
     * nodes is required and may be an empty array, which yields an empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Genres {
      var nodes: List<RecommendedContentQuery.Node1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Genre entries use obj() without buffering because Node1 has no fragments to re-read.
          0 -> nodes = Node1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.Genres(
        nodes = nodes!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Genres) {
      writer.name("nodes")
      Node1.obj().list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Each genre entry carries only an id, which is required.
   */
  object Node1 : Adapter<RecommendedContentQuery.Node1> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendedContentQuery.Node1 {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendedContentQuery.Node1(
        id = id!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendedContentQuery.Node1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
