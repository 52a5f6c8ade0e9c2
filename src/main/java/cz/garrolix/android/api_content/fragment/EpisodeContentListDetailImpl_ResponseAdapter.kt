/*
 * Converts the JSON of a list of content nodes into typed EpisodeContentListDetail values and
 * back, with one Adapter object for each nested shape. EpisodeContentListDetail reads the "nodes"
 * array and passes each element to Node. Node reads the fields every node shares, then uses
 * __typename to re-read the same buffered object with the section adapters OnChannelEvent,
 * OnPvrRecording, OnIRecording, OnIShow and OnIPlayable. Stream follows the same pattern for
 * OnStorageStream. Every fromJson fills nullable locals in a selectName loop and then unwraps the
 * required ones with !!. Every toJson writes its keys in list order, and the wrapping obj()
 * adapter opens and closes each object.
 */
package cz.garrolix.android.api_content.fragment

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
import cz.garrolix.android.api_content.type.ViewEnum
import cz.garrolix.android.api_content.type.adapter.ViewEnum_ResponseAdapter

/**
 * Silences lint warnings caused by the underscore-prefixed locals, the shadowed names and the
 * fully qualified model type names used throughout the nested adapters.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UnusedImport")
/**
 * Holds no mutable state: each nested adapter keeps only its fixed RESPONSE_NAMES list and
 * otherwise works on locals created per call.
 */
object EpisodeContentListDetailImpl_ResponseAdapter {
  /**
   * Adapter for the top-level value, whose only expected member is the "nodes" array.
   */
  object EpisodeContentListDetail :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail> {
    /**
     * A name's position in this list is the index that selectName returns and that the when branch
     * must match. Reordering entries without renumbering the branches would store values in the
     * wrong locals. The same rule holds for every RESPONSE_NAMES list below.
     */
    val RESPONSE_NAMES: List<String> = listOf("nodes")

    /**
     * Reads only the members of an object that the wrapping obj() adapter has already opened; this
     * method never consumes the braces itself.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail {
      var _nodes: List<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Node>? = null
      // selectName skips names that are not in the list and returns -1 at the end of the object,
      // which reaches else and ends the loop. If a key appears twice, the later value overwrites
      // the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element so that Node.fromJson can call rewind on it.
          // Without the flag, Node's rewinds would have no buffered object to go back to. An empty
          // array yields an empty list.
          0 -> _nodes = Node.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without "nodes" leaves _nodes null, and the !! then throws
      // NullPointerException, so the constructor never receives null.
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail(
        nodes = _nodes!!
      )
    }

    /**
     * Writes only the member; the obj() adapter that wraps this one emits the surrounding object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail
    ) {
      writer.name("nodes")
      // Uses the same buffered list wrapper as fromJson, so each node is written as its own JSON
      // object in list order.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads one node in two phases on a single buffered object. The loop first collects the shared
   * fields and __typename. Then each type test that matches rewinds the object and hands it to one
   * section adapter. EpisodeContentListDetail reaches this adapter through obj(true), and the
   * rewind calls depend on that.
   */
  object Node : Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Node> {
    /**
     * Lists only the fields every node carries. __typename is read in this pass so that the type
     * tests after the loop can use it.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "type", "view", "title",
        "description", "poster", "backdrop", "availability", "shortActions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Node {
      // The five section results start null and stay null unless the matching type test below
      // holds.
      var _onChannelEvent: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnChannelEvent? = null
      var __typename: String? = null
      var id: String? = null
      var type: String? = null
      var view: ViewEnum? = null
      var title: String? = null
      var description: String? = null
      var poster: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Poster? = null
      var backdrop: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Backdrop? = null
      var availability: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Availability? = null
      var shortActions: List<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShortAction>? = null
      var _onPvrRecording: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnPvrRecording? = null
      var _onIRecording: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIRecording? = null
      var _onIShow: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIShow? = null
      var _onIPlayable: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIPlayable? = null
      // Section keys such as epgTitle, channel, recordingMeta, showMeta or stream are not in
      // RESPONSE_NAMES, so selectName skips them in this pass. The section adapters pick them up
      // after a rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // view is decoded by the schema enum's own adapter instead of StringAdapter.
          3 -> view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // description, poster and backdrop are the only shared fields the model accepts as null.
          // A JSON null or a missing key leaves them null instead of failing at the constructor.
          5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> poster = Poster.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> backdrop = Backdrop.obj().nullable().fromJson(reader, customScalarAdapters)
          // availability uses obj() without nullable(), and the !! in the constructor call rejects
          // a missing key, so every node must carry this object.
          8 -> availability = Availability.obj().fromJson(reader, customScalarAdapters)
          // shortActions must be present, but an empty array is accepted and gives an empty list.
          9 -> shortActions = ShortAction.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Checked explicitly because every type test below needs the type name. A missing key fails
      // here with IllegalStateException before any section is read. After this check __typename is
      // smart-cast to non-null.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each matching fragment is read again from the start of the object
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // The loop above has already consumed the object. Without this rewind, the section loop
        // would start at the end and find none of its keys. OnChannelEvent is called directly, not
        // through obj(), so it reads inside the object that is already open.
        reader.rewind()
        _onChannelEvent = OnChannelEvent.fromJson(reader, customScalarAdapters)
      }
      // Only "PvrRecording" matches this test. Its section holds just epgTitle, while a
      // recording's channel and times come from the IRecording section.
      if (possibleTypes("PvrRecording").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onPvrRecording = OnPvrRecording.fromJson(reader, customScalarAdapters)
      }
      // ChannelEvent and PvrRecording nodes both also get the IRecording section. For either type,
      // at least two sections are therefore read from the same buffered object, each after its own
      // rewind.
      if (possibleTypes("ChannelEvent", "PvrRecording").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onIRecording = OnIRecording.fromJson(reader, customScalarAdapters)
      }
      // A "ContentShow" or "PvrBundle" node matches only this test, so onIShow is its one non-null
      // section. A "VodEntry" node matches this test and the IPlayable test.
      if (possibleTypes("ChannelEvent", "ContentShow", "PvrBundle", "PvrRecording", "VodEntry").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onIShow = OnIShow.fromJson(reader, customScalarAdapters)
      }
      // A "Channel" or "ContentPlayable" node matches only this test. A type name that appears in
      // none of the five lists leaves every section null, and the node is still built from its
      // shared fields alone.
      if (possibleTypes("Channel", "ChannelEvent", "ContentPlayable", "PvrRecording", "VodEntry").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onIPlayable = OnIPlayable.fromJson(reader, customScalarAdapters)
      }
      // Shared required fields are unwrapped here, so a node missing id, type, view, title,
      // availability or shortActions throws NullPointerException. __typename needs no !! because
      // of the check above.
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Node(
        __typename = __typename,
        id = id!!,
        type = type!!,
        view = view!!,
        title = title!!,
        description = description,
        poster = poster,
        backdrop = backdrop,
        availability = availability!!,
        shortActions = shortActions!!,
        onChannelEvent = _onChannelEvent,
        onPvrRecording = _onPvrRecording,
        onIRecording = _onIRecording,
        onIShow = _onIShow,
        onIPlayable = _onIPlayable
      )
    }

    /**
     * Writes the shared fields under their names, then lets each non-null section add its own
     * keys. The section adapters are called without obj() and without a preceding name(), so their
     * keys go into this node's object rather than into a nested one.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Node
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
      Availability.obj().toJson(writer, customScalarAdapters,
          value.availability)

      writer.name("shortActions")
      ShortAction.obj().list().toJson(writer,
          customScalarAdapters, value.shortActions)

      // Sections are written in the same order fromJson reads them. Example: a ChannelEvent node
      // writes epgTitle, channel, start and end from OnChannelEvent, then recordingMeta, showMeta
      // and stream from the other three sections.
      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }
      if (value.onPvrRecording != null) {
        OnPvrRecording.toJson(writer, customScalarAdapters, value.onPvrRecording)
      }
      if (value.onIRecording != null) {
        OnIRecording.toJson(writer, customScalarAdapters, value.onIRecording)
      }
      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }
      if (value.onIPlayable != null) {
        OnIPlayable.toJson(writer, customScalarAdapters, value.onIPlayable)
      }
    }
  }

  /**
   * Adapter for a node's availability object, whose three members are all nullable.
   */
  object Availability :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Availability> {
    val RESPONSE_NAMES: List<String> = listOf("accessFrom", "accessTo", "accessProblem")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Availability {
      var _accessFrom: Double? = null
      var _accessTo: Double? = null
      var accessProblem: String? = null
      // None of the three values goes through !!, so an empty object or one with only some keys
      // still builds an Availability with nulls in the missing places.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _accessTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> accessProblem =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Availability(
        accessFrom = _accessFrom,
        accessTo = _accessTo,
        accessProblem = accessProblem
      )
    }

    /**
     * Writes all three keys even when their values are null, emitting JSON null, so the output
     * always carries every name.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Availability
    ) {
      writer.name("accessFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessFrom)

      writer.name("accessTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessTo)

      writer.name("accessProblem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessProblem)
    }
  }

  /**
   * Reads a one-key object. url is required here even though Node accepts a null backdrop: a JSON
   * null backdrop is handled by nullable() before this adapter runs, while an object without "url"
   * throws at the !!.
   */
  object Backdrop :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Backdrop> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Backdrop {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Backdrop(
        url = _url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Backdrop
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Has the same shape and rules as Backdrop but builds its own model type. A poster object
   * missing its url throws NullPointerException at the !!.
   */
  object Poster :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Poster> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Poster {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Poster(
        url = _url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Poster
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads one short action: two required strings plus a required list of name/value arguments.
   */
  object ShortAction :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShortAction> {
    val RESPONSE_NAMES: List<String> = listOf("title", "type", "arguments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShortAction {
      var title: String? = null
      var type: String? = null
      var arguments: List<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Argument>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // An empty arguments array is accepted and gives an empty list. A missing key leaves
          // null, and the !! below throws.
          2 -> arguments = Argument.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShortAction(
        title = title!!,
        type = type!!,
        arguments = arguments!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShortAction
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("arguments")
      Argument.obj().list().toJson(writer,
          customScalarAdapters, value.arguments)
    }
  }

  /**
   * Reads one argument pair. Both name and value are required strings, so a pair missing either
   * key throws NullPointerException.
   */
  object Argument :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Argument> {
    val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Argument {
      var name: String? = null
      var _value: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Argument(
        name = name!!,
        value = _value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Argument
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Section read from a ChannelEvent node after Node rewinds it. Its loop passes over the node's
   * shared keys and picks out only its four names. All four are required, so a ChannelEvent node
   * lacking any of them fails the whole node.
   */
  object OnChannelEvent :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnChannelEvent> {
    val RESPONSE_NAMES: List<String> = listOf("epgTitle", "channel", "start", "end")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnChannelEvent {
      var epgTitle: String? = null
      var channel: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel? = null
      var _start: Double? = null
      var _end: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // channel uses obj() without nullable(), so a JSON null channel is not accepted here.
          1 -> channel = Channel.obj().fromJson(reader,
              customScalarAdapters)
          // start and end use DoubleAdapter rather than the nullable variant, so both must be
          // numbers. The values are passed through without any conversion.
          2 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnChannelEvent(
        epgTitle = epgTitle!!,
        channel = channel!!,
        start = _start!!,
        end = _end!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnChannelEvent
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)

      writer.name("channel")
      Channel.obj().toJson(writer, customScalarAdapters,
          value.channel)

      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
    }
  }

  /**
   * Channel inside a ChannelEvent section. id and title are required, while adultRating may be
   * null or absent.
   */
  object Channel :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "adultRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel {
      var id: String? = null
      var title: String? = null
      var adultRating: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() handles a JSON null before AdultRating runs, so AdultRating only ever sees
          // a real object.
          2 -> adultRating = AdultRating.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel(
        id = id!!,
        title = title!!,
        adultRating = adultRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("adultRating")
      AdultRating.obj().nullable().toJson(writer,
          customScalarAdapters, value.adultRating)
    }
  }

  /**
   * Reads one required Boolean, obsolete_forAdult. A present adultRating object without that key
   * throws NullPointerException at the !!.
   */
  object AdultRating :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating> {
    val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating {
      var _obsolete_forAdult: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating(
        obsolete_forAdult = _obsolete_forAdult!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Section read only for PvrRecording nodes. epgTitle is required here, while ChannelEvent nodes
   * get their epgTitle through OnChannelEvent instead.
   */
  object OnPvrRecording :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnPvrRecording> {
    val RESPONSE_NAMES: List<String> = listOf("epgTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnPvrRecording {
      var epgTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnPvrRecording(
        epgTitle = epgTitle!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnPvrRecording
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)
    }
  }

  /**
   * Recording details under the IRecording section: a required channel, start and end, plus an
   * optional obsolete_event object. It uses Channel1 rather than Channel, so the two channel
   * shapes stay separate model types even though their keys match.
   */
  object RecordingMeta :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.RecordingMeta> {
    val RESPONSE_NAMES: List<String> = listOf("channel", "start", "end", "obsolete_event")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.RecordingMeta {
      var channel: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel1? = null
      var _start: Double? = null
      var _end: Double? = null
      var obsolete_event: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Obsolete_event? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channel = Channel1.obj().fromJson(reader,
              customScalarAdapters)
          1 -> _start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets obsolete_event be JSON null or absent, and in both cases it stays null
          // in the model.
          3 -> obsolete_event = Obsolete_event.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.RecordingMeta(
        channel = channel!!,
        start = _start!!,
        end = _end!!,
        obsolete_event = obsolete_event
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.RecordingMeta
    ) {
      writer.name("channel")
      Channel1.obj().toJson(writer, customScalarAdapters,
          value.channel)

      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)

      writer.name("obsolete_event")
      Obsolete_event.obj().nullable().toJson(writer,
          customScalarAdapters, value.obsolete_event)
    }
  }

  /**
   * Has the same three keys and rules as Channel, but builds Channel1 and uses AdultRating1, so
   * types on the recording path stay apart from those on the ChannelEvent path.
   */
  object Channel1 :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "adultRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel1 {
      var id: String? = null
      var title: String? = null
      var adultRating: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> adultRating = AdultRating1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel1(
        id = id!!,
        title = title!!,
        adultRating = adultRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Channel1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("adultRating")
      AdultRating1.obj().nullable().toJson(writer,
          customScalarAdapters, value.adultRating)
    }
  }

  /**
   * Mirror of AdultRating for Channel1. obsolete_forAdult is required whenever the enclosing
   * adultRating object is present.
   */
  object AdultRating1 :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating1> {
    val RESPONSE_NAMES: List<String> = listOf("obsolete_forAdult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating1 {
      var _obsolete_forAdult: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _obsolete_forAdult = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating1(
        obsolete_forAdult = _obsolete_forAdult!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.AdultRating1
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Reads one required id string. A JSON null obsolete_event never reaches this adapter because
   * RecordingMeta wraps it in nullable().
   */
  object Obsolete_event :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Obsolete_event> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Obsolete_event {
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Obsolete_event(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Obsolete_event
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Section shared by ChannelEvent and PvrRecording nodes. A missing or null recordingMeta gives a
   * section object whose recordingMeta is null, not a null section, so onIRecording is non-null
   * whenever the type test matched.
   */
  object OnIRecording :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIRecording> {
    val RESPONSE_NAMES: List<String> = listOf("recordingMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIRecording {
      var recordingMeta: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.RecordingMeta? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> recordingMeta = RecordingMeta.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIRecording(
        recordingMeta = recordingMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIRecording
    ) {
      writer.name("recordingMeta")
      RecordingMeta.obj().nullable().toJson(writer,
          customScalarAdapters, value.recordingMeta)
    }
  }

  /**
   * Show details under the IShow section. All five fields are nullable, so any of them may be
   * missing; duration is read as Double and the three numeric identifiers as Int.
   */
  object ShowMeta :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShowMeta> {
    val RESPONSE_NAMES: List<String> = listOf("duration", "shortTitle", "episodeNo",
        "seasonNo", "mdbTitleID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShowMeta {
      var duration: Double? = null
      var shortTitle: String? = null
      var episodeNo: Int? = null
      var seasonNo: Int? = null
      var mdbTitleID: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> shortTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> episodeNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> seasonNo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> mdbTitleID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShowMeta(
        duration = duration,
        shortTitle = shortTitle,
        episodeNo = episodeNo,
        seasonNo = seasonNo,
        mdbTitleID = mdbTitleID
      )
    }

    /**
     * Writes every key, emitting JSON null for absent values, so the written object always has all
     * five names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShowMeta
    ) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("shortTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortTitle)

      writer.name("episodeNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.episodeNo)

      writer.name("seasonNo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.seasonNo)

      writer.name("mdbTitleID")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.mdbTitleID)
    }
  }

  /**
   * Section for any node type in the IShow list. Unlike recordingMeta, showMeta is required, so a
   * matching node without it throws NullPointerException and fails the whole list.
   */
  object OnIShow :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIShow> {
    val RESPONSE_NAMES: List<String> = listOf("showMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIShow {
      var showMeta: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.ShowMeta? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> showMeta = ShowMeta.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIShow(
        showMeta = showMeta!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIShow
    ) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters,
          value.showMeta)
    }
  }

  /**
   * Section for any node type in the IPlayable list. stream is required and is read through
   * obj(true) because Stream.fromJson rewinds its reader just as Node does.
   */
  object OnIPlayable :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIPlayable> {
    val RESPONSE_NAMES: List<String> = listOf("stream")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIPlayable {
      var stream: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Stream? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Dropping true here would leave Stream's rewind without a buffered object to return to.
          0 -> stream = Stream.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIPlayable(
        stream = stream!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnIPlayable
    ) {
      writer.name("stream")
      // Uses the same buffered wrapper as fromJson, so the stream's section keys are merged into
      // one object.
      Stream.obj(true).toJson(writer, customScalarAdapters, value.stream)
    }
  }

  /**
   * Works like Node on a smaller scale: it reads only __typename, then for "StorageStream" rewinds
   * and reads the OnStorageStream section from the same object. Any other type name yields a
   * Stream whose onStorageStream is null.
   */
  object Stream :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Stream> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Stream {
      var _onStorageStream: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnStorageStream? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A stream object without __typename fails here with IllegalStateException, and that failure
      // propagates up through the enclosing node and list.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      if (possibleTypes("StorageStream").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // The loop above skipped position, timeFrom and duration because they are not in this
        // adapter's list. After the rewind, OnStorageStream reads them from the start of the
        // object.
        reader.rewind()
        _onStorageStream = OnStorageStream.fromJson(reader, customScalarAdapters)
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Stream(
        __typename = __typename,
        onStorageStream = _onStorageStream
      )
    }

    /**
     * Writes __typename, then, when the section is present, merges position, timeFrom and duration
     * into the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.Stream
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.onStorageStream != null) {
        OnStorageStream.toJson(writer, customScalarAdapters, value.onStorageStream)
      }
    }
  }

  /**
   * All three values are nullable doubles, so a StorageStream object with none of them still
   * yields a section holding three nulls.
   */
  object OnStorageStream :
      Adapter<cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnStorageStream> {
    val RESPONSE_NAMES: List<String> = listOf("position", "timeFrom", "duration")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnStorageStream {
      var position: Double? = null
      var timeFrom: Double? = null
      var duration: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> timeFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnStorageStream(
        position = position,
        timeFrom = timeFrom,
        duration = duration
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.EpisodeContentListDetail.OnStorageStream
    ) {
      // Writes all three keys, including nulls, so a round trip keeps every name present.
      writer.name("position")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.position)

      writer.name("timeFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.timeFrom)

      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
    }
  }
}
