/*
 * Converts the JSON response of DetailItemBasicQuery to and from its Kotlin model classes, using
 * one Apollo Adapter object per selection set. Parsing enters at Data, which hands the "content"
 * object to Content. Each adapter reads its own fields and passes nested objects, lists and
 * scalars to the adapter for that field, so control follows the shape of the JSON tree. Content,
 * Node and Stream read their plain fields first, then test __typename and rewind the reader so
 * that each matching inline-fragment adapter reads the same JSON object again. For that rewind to
 * work, every use of those three goes through obj(true), which buffers the object. Writing walks
 * the same tree, emitting fields in the same order as each RESPONSE_NAMES list.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import cz.garrolix.android.api_content.DetailItemBasicQuery
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.adapter.ViewEnum_ResponseAdapter

/**
 * Holds only stateless adapter objects. Apart from the constant RESPONSE_NAMES lists they keep no
 * fields, so one instance of each serves every parse and write, and the state of a read lives only
 * in the JsonReader and local variables.
 */
object DetailItemBasicQuery_ResponseAdapter {
  object Data : Adapter<DetailItemBasicQuery.Data> {
    /**
     * The position of each name here is the branch number in fromJson's when, and the same pairing
     * holds in every adapter below. Reordering or inserting a name without renumbering the
     * branches would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Data {
      var _content: DetailItemBasicQuery.Content? = null
      // selectName returns the index of the next field whose name is in RESPONSE_NAMES, passing
      // over fields that are not listed. Any other result, reached when the object has no more
      // fields, ends the loop. If a name appears twice, the later value overwrites the earlier
      // one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole content object before Content parses it, which is what
          // lets Content call reader.rewind() and read that object several times.
          0 -> _content = Content.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "content" leaves _content null, and the !! throws NullPointerException
      // here, so no Data is ever built with a missing content.
      return DetailItemBasicQuery.Data(
        content = _content!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Data
    ) {
      // Like every toJson in this object, this one emits only name/value pairs. The braces of the
      // enclosing JSON object come from the obj() wrapper it is called through, so calling it bare
      // would write the fields into whatever object is open.
      writer.name("content")
      Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Reads the detail item itself: eleven plain fields in one pass, then up to five inline
   * fragments chosen by __typename, each stored in its own nullable property.
   */
  object Content : Adapter<DetailItemBasicQuery.Content> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "type", "view", "title",
        "description", "poster", "backdrop", "availability", "subItems", "actions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Content {
      // Every local starts as null, so a null after the loop means the field was never seen. The
      // !! in the constructor call below turns that into a failure for required fields.
      var __typename: String? = null
      var id: String? = null
      var type: String? = null
      var view: ViewEnum? = null
      var title: String? = null
      var description: String? = null
      var poster: DetailItemBasicQuery.Poster? = null
      var backdrop: DetailItemBasicQuery.Backdrop? = null
      var availability: DetailItemBasicQuery.Availability? = null
      var subItems: DetailItemBasicQuery.SubItems? = null
      var actions: List<DetailItemBasicQuery.Action>? = null
      // These five are not in RESPONSE_NAMES. The first loop never sets them; only the fragment
      // passes after it do.
      var onIPlayable: DetailItemBasicQuery.OnIPlayable? = null
      var onChannelEvent: DetailItemBasicQuery.OnChannelEvent? = null
      var onPvrRecording: DetailItemBasicQuery.OnPvrRecording? = null
      var onIRecording: DetailItemBasicQuery.OnIRecording? = null
      var onIShow: DetailItemBasicQuery.OnIShow1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // ViewEnum_ResponseAdapter turns the JSON value into a ViewEnum. view is required, so a
          // missing one fails at the constructor call below.
          3 -> view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts JSON null, so description may be absent or null without
          // failing, unlike title just above, which is forced non-null later.
          5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() returns null for a JSON null and otherwise calls the Poster adapter. So
          // poster and backdrop may be null, while availability and subItems, read without
          // nullable(), are required.
          6 -> poster = Poster.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> backdrop = Backdrop.obj().nullable().fromJson(reader,
              customScalarAdapters)
          8 -> availability = Availability.obj().fromJson(reader, customScalarAdapters)
          9 -> subItems = SubItems.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array element by element through Action's adapter. An empty array
          // gives an empty list, which passes the !! check below; a missing key does not.
          10 -> actions = Action.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Everything below needs __typename. If it was absent, the check throws
      // IllegalStateException with the message shown, before any fragment is tried.
      check(__typename != null) { "__typename was not found" }
      // Each of the five tests below is independent, so one object can fill several fragments.
      // "ChannelEvent" fills onIPlayable, onChannelEvent, onIRecording and onIShow. "PvrRecording"
      // fills onIPlayable, onPvrRecording, onIRecording and onIShow. "VodEntry" fills onIPlayable
      // and onIShow. "Channel" and "ContentPlayable" fill only onIPlayable. "ContentShow" and
      // "PvrBundle" fill only onIShow. Any other name leaves all five null.
      if (possibleTypes("Channel","ChannelEvent",
          "ContentPlayable","PvrRecording","VodEntry").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // The first loop has already consumed every field of the object, so rewind() moves the
        // reader back to its first field. This relies on the buffering that Data sets up with
        // Content.obj(true).
        reader.rewind()
        // OnIPlayable scans the whole object again and keeps only its own fields, leaving the
        // reader at the end of the object for the next test.
        onIPlayable = OnIPlayable.fromJson(reader, customScalarAdapters)
      } else {
        onIPlayable = null
      }
      // Each remaining test repeats the same rewind-and-read step, starting again from the first
      // field, so the order of the tests does not change what any fragment sees.
      if (possibleTypes("ChannelEvent").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onChannelEvent = OnChannelEvent.fromJson(reader, customScalarAdapters)
      } else {
        onChannelEvent = null
      }
      if (possibleTypes("PvrRecording").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onPvrRecording = OnPvrRecording.fromJson(reader, customScalarAdapters)
      } else {
        onPvrRecording = null
      }
      // OnIRecording applies to both ChannelEvent and PvrRecording, so either type gets
      // recordingMeta in addition to its own type-specific fragment.
      if (possibleTypes("ChannelEvent","PvrRecording").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onIRecording = OnIRecording.fromJson(reader, customScalarAdapters)
      } else {
        onIRecording = null
      }
      // Uses OnIShow1, whose showMeta carries the full ShowMeta1 selection. Node tests the same
      // five names but builds the smaller OnIShow.
      if (possibleTypes("ChannelEvent","ContentShow","PvrBundle","PvrRecording","VodEntry").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onIShow = OnIShow1.fromJson(reader, customScalarAdapters)
      } else {
        onIShow = null
      }
      // The !! fields are the required ones. For example, a content object with no "title" throws
      // NullPointerException here even though every other field parsed.
      return DetailItemBasicQuery.Content(
        __typename = __typename!!,
        id = id!!,
        type = type!!,
        view = view!!,
        title = title!!,
        description = description,
        poster = poster,
        backdrop = backdrop,
        availability = availability!!,
        subItems = subItems!!,
        actions = actions!!,
        onIPlayable = onIPlayable,
        onChannelEvent = onChannelEvent,
        onPvrRecording = onPvrRecording,
        onIRecording = onIRecording,
        onIShow = onIShow
      )
    }

    /**
     * Writes the plain fields in RESPONSE_NAMES order, including nullable ones, so a null
     * description is written as JSON null. It then appends the fields of each non-null fragment.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Content
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("view")
      ViewEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.view)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("poster")
      Poster.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
      writer.name("backdrop")
      Backdrop.obj().nullable().toJson(writer, customScalarAdapters, value.backdrop)
      writer.name("availability")
      Availability.obj().toJson(writer, customScalarAdapters, value.availability)
      writer.name("subItems")
      SubItems.obj().toJson(writer, customScalarAdapters, value.subItems)
      writer.name("actions")
      Action.obj().list().toJson(writer, customScalarAdapters,
          value.actions)
      // Fragment adapters are called directly, not through obj(). Their fields therefore land
      // inside the content object next to the plain fields, just as the rewind passes read them
      // from that same object.
      if (value.onIPlayable != null) {
        OnIPlayable.toJson(writer, customScalarAdapters, value.onIPlayable)
      }
      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }
      if (value.onPvrRecording != null) {
        OnPvrRecording.toJson(writer, customScalarAdapters, value.onPvrRecording)
      }
      if (value.onIRecording != null) {
        OnIRecording.toJson(writer, customScalarAdapters, value.onIRecording)
      }
      // A null fragment writes nothing, so a value with all five fragments null produces only the
      // eleven plain fields.
      if (value.onIShow != null) {
        OnIShow1.toJson(writer, customScalarAdapters, value.onIShow)
      }
    }
  }

  /**
   * Reads the poster object's single required url. An object without "url" throws at the !! below.
   */
  object Poster : Adapter<DetailItemBasicQuery.Poster> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Poster {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Poster(
        url = _url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Poster
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Same shape as Poster but a separate model type, so the two cannot be swapped.
   */
  object Backdrop : Adapter<DetailItemBasicQuery.Backdrop> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Backdrop {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Backdrop(
        url = _url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Backdrop
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads access data where all three fields are nullable. Missing keys and JSON nulls both end as
   * null, so even an empty object parses to Availability(null, null, null).
   */
  object Availability : Adapter<DetailItemBasicQuery.Availability> {
    val RESPONSE_NAMES: List<String> = listOf("accessProblem", "accessFrom", "accessTo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Availability {
      var _accessProblem: String? = null
      var _accessFrom: Double? = null
      var _accessTo: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessProblem = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _accessFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _accessTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no !! here, so a missing field never makes this adapter fail.
      return DetailItemBasicQuery.Availability(
        accessProblem = _accessProblem,
        accessFrom = _accessFrom,
        accessTo = _accessTo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Availability
    ) {
      writer.name("accessProblem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessProblem)
      writer.name("accessFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessFrom)
      writer.name("accessTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessTo)
    }
  }

  /**
   * Wraps the list of child items under "nodes". The list itself is required, but an empty array
   * is allowed.
   */
  object SubItems : Adapter<DetailItemBasicQuery.SubItems> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.SubItems {
      var _nodes: List<DetailItemBasicQuery.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element on its own, because Node rewinds to re-read its
          // element for the OnIShow fragment.
          0 -> _nodes = Node.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.SubItems(
        nodes = _nodes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.SubItems
    ) {
      writer.name("nodes")
      Node.obj(true).list().toJson(writer, customScalarAdapters,
          value.nodes)
    }
  }

  /**
   * Reads one child item: __typename and id, then the OnIShow fragment when __typename is one of
   * the five listed types.
   */
  object Node : Adapter<DetailItemBasicQuery.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Node {
      var __typename: String? = null
      var id: String? = null
      var onIShow: DetailItemBasicQuery.OnIShow? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) { "__typename was not found" }
      // Uses the same five type names as the onIShow test in Content. For example, a child with
      // __typename "VodEntry" gets onIShow, while a "Channel" child gets null.
      if (possibleTypes("ChannelEvent","ContentShow","PvrBundle","PvrRecording","VodEntry").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // rewind() here goes back to the start of the current array element only, since each
        // element was buffered separately.
        reader.rewind()
        onIShow = OnIShow.fromJson(reader, customScalarAdapters)
      } else {
        onIShow = null
      }
      // id is required, so a child without "id" throws here, while onIShow stays nullable.
      return DetailItemBasicQuery.Node(
        __typename = __typename!!,
        id = id!!,
        onIShow = onIShow
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // OnIShow writes showMeta into the same node object, after id.
      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }
    }
  }

  /**
   * Reads the stream object. Only __typename is selected directly; position and time data come
   * from the OnStorageStream fragment.
   */
  object Stream : Adapter<DetailItemBasicQuery.Stream> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Stream {
      var __typename: String? = null
      var onStorageStream: DetailItemBasicQuery.OnStorageStream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) { "__typename was not found" }
      // Only "StorageStream" matches. A stream of any other type is kept with its __typename and a
      // null onStorageStream.
      if (possibleTypes("StorageStream").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // This rewind relies on the buffering from Stream.obj(true) in OnIPlayable.
        reader.rewind()
        onStorageStream = OnStorageStream.fromJson(reader, customScalarAdapters)
      } else {
        onStorageStream = null
      }
      return DetailItemBasicQuery.Stream(
        __typename = __typename!!,
        onStorageStream = onStorageStream
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Stream
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onStorageStream != null) {
        OnStorageStream.toJson(writer, customScalarAdapters, value.onStorageStream)
      }
    }
  }

  /**
   * Holds the StorageStream fields. It has no __typename of its own and is reached only from
   * Stream after a rewind, so it reads from the stream object.
   */
  object OnStorageStream : Adapter<DetailItemBasicQuery.OnStorageStream> {
    val RESPONSE_NAMES: List<String> = listOf("position", "timeFrom", "timeTo", "duration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnStorageStream {
      var _position: Double? = null
      var _timeFrom: Double? = null
      var _timeTo: Double? = null
      var _duration: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _timeFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _timeTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four values are nullable, so a StorageStream missing any of them still parses, and
      // callers must handle each value being null.
      return DetailItemBasicQuery.OnStorageStream(
        position = _position,
        timeFrom = _timeFrom,
        timeTo = _timeTo,
        duration = _duration
      )
    }

    /**
     * Called directly by Stream.toJson, so these names are written into the stream object after
     * __typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.OnStorageStream
    ) {
      writer.name("position")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.position)
      writer.name("timeFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.timeFrom)
      writer.name("timeTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.timeTo)
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    }
  }

  /**
   * Reads one action. Its title, type and arguments list are all required.
   */
  object Action : Adapter<DetailItemBasicQuery.Action> {
    val RESPONSE_NAMES: List<String> = listOf("title", "type", "arguments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Action {
      var _title: String? = null
      var _type: String? = null
      var _arguments: List<DetailItemBasicQuery.Argument>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // Argument never rewinds, so plain obj() without buffering is enough here.
          2 -> _arguments = Argument.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An action whose "arguments" key is missing throws here, while "arguments": [] gives an
      // empty list.
      return DetailItemBasicQuery.Action(
        title = _title!!,
        type = _type!!,
        arguments = _arguments!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Action
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("arguments")
      Argument.obj().list().toJson(writer, customScalarAdapters,
          value.arguments)
    }
  }

  /**
   * Reads one name/value pair of strings; both are required.
   */
  object Argument : Adapter<DetailItemBasicQuery.Argument> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Argument {
      var _name: String? = null
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Argument(
        name = _name!!,
        value = _value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Argument
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Runs after Content rewinds, so the reader is positioned on the whole content object.
   * selectName passes over __typename, id and the other Content fields and picks out only stream
   * and watched.
   */
  object OnIPlayable : Adapter<DetailItemBasicQuery.OnIPlayable> {
    val RESPONSE_NAMES: List<String> = listOf("stream", "watched")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnIPlayable {
      var _stream: DetailItemBasicQuery.Stream? = null
      var _watched: DetailItemBasicQuery.Watched? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Stream rewinds to look for its fragment, hence obj(true) here as well.
          0 -> _stream = Stream.obj(true).fromJson(reader,
              customScalarAdapters)
          1 -> _watched = Watched.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both are required, so a playable type whose object lacks "stream" or "watched" makes the
      // whole Content parse fail, not just this fragment.
      return DetailItemBasicQuery.OnIPlayable(
        stream = _stream!!,
        watched = _watched!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.OnIPlayable
    ) {
      writer.name("stream")
      Stream.obj(true).toJson(writer, customScalarAdapters, value.stream)
      writer.name("watched")
      Watched.obj().toJson(writer, customScalarAdapters, value.watched)
    }
  }

  /**
   * Reads the viewing state. position is nullable, so an empty watched object gives Watched(null),
   * while the watched object itself is required by OnIPlayable.
   */
  object Watched : Adapter<DetailItemBasicQuery.Watched> {
    val RESPONSE_NAMES: List<String> = listOf("position")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Watched {
      var _position: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Watched(
        position = _position
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Watched
    ) {
      writer.name("position")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.position)
    }
  }

  /**
   * Reads the channel of a ChannelEvent. id, title and type are required; poster and adultRating
   * may be null.
   */
  object Channel : Adapter<DetailItemBasicQuery.Channel> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "poster", "adultRating",
        "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Channel {
      var _id: String? = null
      var _title: String? = null
      var _poster: DetailItemBasicQuery.Poster1? = null
      var _adultRating: DetailItemBasicQuery.AdultRating? = null
      var _type: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Poster1 has the same url-only shape as Poster but is a distinct type, belonging to
          // this channel selection.
          2 -> _poster = Poster1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _adultRating = AdultRating.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id, title or type throws NullPointerException here, while a missing poster or
      // adultRating just yields null.
      return DetailItemBasicQuery.Channel(
        id = _id!!,
        title = _title!!,
        poster = _poster,
        adultRating = _adultRating,
        type = _type!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Channel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("poster")
      Poster1.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
      writer.name("adultRating")
      AdultRating.obj().nullable().toJson(writer, customScalarAdapters,
          value.adultRating)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * The channel's poster, holding one required url.
   */
  object Poster1 : Adapter<DetailItemBasicQuery.Poster1> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Poster1 {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Poster1(
        url = _url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Poster1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * The adultRating object may be null in Channel, but once present its obsolete_forAdult boolean
   * is required.
   */
  object AdultRating : Adapter<DetailItemBasicQuery.AdultRating> {
    val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.AdultRating {
      var _obsolete_forAdult: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // BooleanAdapter is used rather than a nullable adapter, so the flag has no null state in
      // the model.
      return DetailItemBasicQuery.AdultRating(
        obsolete_forAdult = _obsolete_forAdult!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.AdultRating
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Fragment fields for a ChannelEvent, read from the content object after a rewind. All four are
   * required.
   */
  object OnChannelEvent : Adapter<DetailItemBasicQuery.OnChannelEvent> {
    val RESPONSE_NAMES: List<String> = listOf("epgTitle", "channel", "start", "end")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnChannelEvent {
      var _epgTitle: String? = null
      var _channel: DetailItemBasicQuery.Channel? = null
      var _start: Double? = null
      var _end: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _channel = Channel.obj().fromJson(reader, customScalarAdapters)
          // DoubleAdapter, unlike the NullableDoubleAdapter used elsewhere, has no null case, so
          // start and end always carry a number once parsing succeeds.
          2 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.OnChannelEvent(
        epgTitle = _epgTitle!!,
        channel = _channel!!,
        start = _start!!,
        end = _end!!
      )
    }

    /**
     * Written into the content object after the plain fields. channel goes through obj(), so it
     * gets its own braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.OnChannelEvent
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)
      writer.name("channel")
      Channel.obj().toJson(writer, customScalarAdapters, value.channel)
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
    }
  }

  /**
   * Fragment for a PvrRecording. Its one field is required, so a PvrRecording without epgTitle
   * fails the whole Content parse.
   */
  object OnPvrRecording : Adapter<DetailItemBasicQuery.OnPvrRecording> {
    val RESPONSE_NAMES: List<String> = listOf("epgTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnPvrRecording {
      var _epgTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.OnPvrRecording(
        epgTitle = _epgTitle!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.OnPvrRecording
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)
    }
  }

  /**
   * Shared by ChannelEvent and PvrRecording. recordingMeta may be null, so onIRecording can be
   * present with no metadata inside.
   */
  object OnIRecording : Adapter<DetailItemBasicQuery.OnIRecording> {
    val RESPONSE_NAMES: List<String> = listOf("recordingMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnIRecording {
      var _recordingMeta: DetailItemBasicQuery.RecordingMeta? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _recordingMeta = RecordingMeta.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.OnIRecording(
        recordingMeta = _recordingMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.OnIRecording
    ) {
      writer.name("recordingMeta")
      RecordingMeta.obj().nullable().toJson(writer, customScalarAdapters,
          value.recordingMeta)
    }
  }

  /**
   * Reads recording metadata. channel, start and end are required; obsolete_event is optional.
   */
  object RecordingMeta : Adapter<DetailItemBasicQuery.RecordingMeta> {
    val RESPONSE_NAMES: List<String> = listOf("channel", "start", "end", "obsolete_event")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.RecordingMeta {
      var _channel: DetailItemBasicQuery.Channel1? = null
      var _start: Double? = null
      var _end: Double? = null
      var _obsolete_event: DetailItemBasicQuery.Obsolete_event? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel1.obj().fromJson(reader, customScalarAdapters)
          1 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _obsolete_event = Obsolete_event.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing channel, start or end throws here, while obsolete_event passes through as null
      // when absent.
      return DetailItemBasicQuery.RecordingMeta(
        channel = _channel!!,
        start = _start!!,
        end = _end!!,
        obsolete_event = _obsolete_event
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.RecordingMeta
    ) {
      writer.name("channel")
      Channel1.obj().toJson(writer, customScalarAdapters, value.channel)
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("obsolete_event")
      Obsolete_event.obj().nullable().toJson(writer, customScalarAdapters,
          value.obsolete_event)
    }
  }

  /**
   * A smaller channel selection than Channel: it has no poster or type, and its adultRating uses
   * AdultRating1.
   */
  object Channel1 : Adapter<DetailItemBasicQuery.Channel1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "adultRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Channel1 {
      var _id: String? = null
      var _title: String? = null
      var _adultRating: DetailItemBasicQuery.AdultRating1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _adultRating = AdultRating1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Channel1(
        id = _id!!,
        title = _title!!,
        adultRating = _adultRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Channel1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("adultRating")
      AdultRating1.obj().nullable().toJson(writer, customScalarAdapters,
          value.adultRating)
    }
  }

  /**
   * Holds a single required id string.
   */
  object Obsolete_event : Adapter<DetailItemBasicQuery.Obsolete_event> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Obsolete_event {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Obsolete_event(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Obsolete_event
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Same shape as AdultRating but a separate type tied to Channel1.
   */
  object AdultRating1 : Adapter<DetailItemBasicQuery.AdultRating1> {
    val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.AdultRating1 {
      var _obsolete_forAdult: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.AdultRating1(
        obsolete_forAdult = _obsolete_forAdult!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.AdultRating1
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Node's version of the show fragment. showMeta is required but carries only shortTitle.
   */
  object OnIShow : Adapter<DetailItemBasicQuery.OnIShow> {
    val RESPONSE_NAMES: List<String> = listOf("showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnIShow {
      var _showMeta: DetailItemBasicQuery.ShowMeta? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.OnIShow(
        showMeta = _showMeta!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.OnIShow
    ) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * shortTitle is nullable, so ShowMeta(null) is a valid result.
   */
  object ShowMeta : Adapter<DetailItemBasicQuery.ShowMeta> {
    val RESPONSE_NAMES: List<String> = listOf("shortTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.ShowMeta {
      var _shortTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.ShowMeta(
        shortTitle = _shortTitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.ShowMeta
    ) {
      writer.name("shortTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTitle)
    }
  }

  /**
   * Content's show fragment. It reads the same "showMeta" key as OnIShow but into the larger
   * ShowMeta1.
   */
  object OnIShow1 : Adapter<DetailItemBasicQuery.OnIShow1> {
    val RESPONSE_NAMES: List<String> = listOf("showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.OnIShow1 {
      var _showMeta: DetailItemBasicQuery.ShowMeta1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _showMeta = ShowMeta1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.OnIShow1(
        showMeta = _showMeta!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.OnIShow1
    ) {
      writer.name("showMeta")
      ShowMeta1.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * Reads show details in which every field except genres is nullable.
   */
  object ShowMeta1 : Adapter<DetailItemBasicQuery.ShowMeta1> {
    val RESPONSE_NAMES: List<String> = listOf("year", "ratingStars", "duration",
        "shortTitle", "genres", "mdbTitleID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.ShowMeta1 {
      var _year: String? = null
      var _ratingStars: Double? = null
      var _duration: Double? = null
      var _shortTitle: String? = null
      var _genres: DetailItemBasicQuery.Genres? = null
      var _mdbTitleID: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // year is read as a nullable string, not a number, so the model keeps whatever text the
          // response holds.
          0 -> _year = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ratingStars = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Genres is read without nullable() and forced below, so a show with no genres key
          // fails, while an empty nodes list inside it is fine.
          4 -> _genres = Genres.obj().fromJson(reader, customScalarAdapters)
          // mdbTitleID is the only Int in this object, and it may be null.
          5 -> _mdbTitleID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only genres is forced with !!; every other field stays null when missing.
      return DetailItemBasicQuery.ShowMeta1(
        year = _year,
        ratingStars = _ratingStars,
        duration = _duration,
        shortTitle = _shortTitle,
        genres = _genres!!,
        mdbTitleID = _mdbTitleID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.ShowMeta1
    ) {
      writer.name("year")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.year)
      writer.name("ratingStars")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingStars)
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("shortTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTitle)
      writer.name("genres")
      Genres.obj().toJson(writer, customScalarAdapters, value.genres)
      writer.name("mdbTitleID")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.mdbTitleID)
    }
  }

  /**
   * Wraps the genre list, whose nodes field is required.
   */
  object Genres : Adapter<DetailItemBasicQuery.Genres> {
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Genres {
      var _nodes: List<DetailItemBasicQuery.Node1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Genre nodes have no fragments, so obj() without buffering suffices.
          0 -> _nodes = Node1.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DetailItemBasicQuery.Genres(
        nodes = _nodes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Genres
    ) {
      writer.name("nodes")
      Node1.obj().list().toJson(writer, customScalarAdapters,
          value.nodes)
    }
  }

  /**
   * Reads one genre, with both id and title required.
   */
  object Node1 : Adapter<DetailItemBasicQuery.Node1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DetailItemBasicQuery.Node1 {
      var _id: String? = null
      var _title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A genre missing id or title fails the whole ShowMeta1, and with it the whole Content
      // parse.
      return DetailItemBasicQuery.Node1(
        id = _id!!,
        title = _title!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DetailItemBasicQuery.Node1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
