/*
 * Turns the JSON of a paged category content list into CategoryContentList model objects and
 * writes such objects back as JSON, using one adapter object per nested selection. Reading starts
 * at the CategoryContentList adapter, which reads pageInfo and a list of Node items. Each Node
 * reads its common fields first. Then, for every type condition its __typename matches, it rewinds
 * the same object and reads it again through the matching On... adapter. Nested objects are
 * entered through obj() wrappers, so each fromJson here starts inside an object that is already
 * open, and each toJson writes only fields, never the braces. Within this file, the adapters that
 * rewind (Node, Node1 and Stream) are reached only through obj(true), which buffers the object so
 * it can be read more than once.
 */
package cz.garrolix.android.api_content.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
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
 * Groups one adapter per selection of the fragment. The objects hold only their constant
 * RESPONSE_NAMES lists and keep no state between calls, so a single instance serves every parse
 * and every write.
 */
object CategoryContentListImpl_ResponseAdapter {

  /**
   * Adapter for the availability selection. Each of its three fields may be missing or JSON null,
   * and either case leaves the field null instead of failing the parse.
   */
  object Availability :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Availability> {
    /**
     * The position of each key in this list is the index matched by the when branches in fromJson:
     * accessFrom is 0, accessTo is 1 and accessProblem is 2. If the list is reordered without
     * reordering the branches, values go into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "accessFrom",
      "accessTo",
      "accessProblem"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Availability {
      // Every field starts null, so a key that never appears in the object stays null in the built
      // model.
      var accessFrom: Double? = null
      var accessTo: Double? = null
      var accessProblem: String? = null
      // selectName reports which entry of RESPONSE_NAMES the next key matches. Any result outside
      // the listed branches ends the loop, and closing the object is left to the obj() wrapper
      // that called this method.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> accessFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> accessTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> accessProblem =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Availability(
        accessFrom = accessFrom,
        accessTo = accessTo,
        accessProblem = accessProblem
      )
    }

    /**
     * Writes the three pairs into an object the caller has already opened. The nullable adapters
     * write a JSON null instead of leaving the key out, so all three keys appear every time this
     * method runs.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: cz.garrolix.android.api_content.fragment.CategoryContentList.Availability) {
      writer.name("accessFrom")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessFrom)
      writer.name("accessTo")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.accessTo)
      writer.name("accessProblem")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessProblem)
    }
  }

  /**
   * Adapter for the top-level Node's adultRating object, whose single flag is required.
   */
  object AdultRating :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating> {
    val RESPONSE_NAMES: List<String> = listOf(
      "obsolete_forAdult"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating {
      var obsolete_forAdult: Boolean? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // This uses the non-nullable BooleanAdapter, so the value must be a JSON boolean and not
          // null.
          0 -> obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException when obsolete_forAdult never appeared, so an
      // adultRating object without the flag fails the whole parse instead of getting a default.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating(
        obsolete_forAdult = obsolete_forAdult!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Adapter for a Node's poster, whose url is required. Node reaches it only through nullable(),
   * so a null poster becomes a null field, while a poster object that lacks url fails.
   */
  object Poster : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Poster> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Poster {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is not nullable, so a JSON null url fails here rather than at the !!
          // below.
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Poster(
        url = url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.Poster
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for the paging state. offset is a required Int and hasNextPage is a required Boolean.
   */
  object PageInfo :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "offset",
      "hasNextPage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.PageInfo {
      var offset: Int? = null
      var hasNextPage: Boolean? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter reads the number as an Int; null is not accepted.
          0 -> offset = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either !! throws if its key is missing. For example, a pageInfo of {"offset": 20} reaches
      // this point with hasNextPage still null and throws.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.PageInfo(
        offset = offset!!,
        hasNextPage = hasNextPage!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.PageInfo
    ) {
      writer.name("offset")
      IntAdapter.toJson(writer, customScalarAdapters, value.offset)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * Adapter for the channel inside recordingMeta. id and title are required strings, and
   * adultRating is optional.
   */
  object Channel :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Channel> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "adultRating"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Channel {
      var id: String? = null
      var title: String? = null
      var adultRating: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating1? =
          null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens and closes the nested object around AdultRating1.fromJson, and nullable()
          // turns a JSON null adultRating into a null field.
          2 -> adultRating = AdultRating1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // id!! and title!! throw when those keys are absent. adultRating is passed through as read,
      // so it can be null.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Channel(
        id = id!!,
        title = title!!,
        adultRating = adultRating
      )
    }

    /**
     * Writes id and title, then adultRating through the same obj().nullable() chain used for
     * reading. A null value becomes a JSON null, and an object gets its own braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.Channel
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
   * Same shape as AdultRating, but it builds the model type used inside Channel. The two adapters
   * cannot be swapped because each constructs a different class.
   */
  object AdultRating1 :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "obsolete_forAdult"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating1 {
      var obsolete_forAdult: Boolean? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing obsolete_forAdult throws here, even though the surrounding adultRating object
      // itself is optional.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating1(
        obsolete_forAdult = obsolete_forAdult!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating1
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Reads the StorageStream-only fields of a stream. Stream calls it after a rewind, so it scans
   * the whole stream object again and fills only these four fields.
   */
  object OnStorageStream :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnStorageStream> {
    val RESPONSE_NAMES: List<String> = listOf(
      "position",
      "timeFrom",
      "timeTo",
      "duration"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.OnStorageStream {
      // All four values are optional doubles, so a stream object without any of these keys gives
      // an OnStorageStream whose fields are all null.
      var position: Double? = null
      var timeFrom: Double? = null
      var timeTo: Double? = null
      var duration: Double? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> timeFrom = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> timeTo = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnStorageStream(
        position = position,
        timeFrom = timeFrom,
        timeTo = timeTo,
        duration = duration
      )
    }

    /**
     * Writes the four pairs into the stream object the caller already opened. They therefore sit
     * beside __typename, not in a nested object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.OnStorageStream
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
   * Adapter for showMeta. mdbTitleID is an optional Int, so both a missing key and a JSON null
   * leave it null.
   */
  object ShowMeta :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.ShowMeta> {
    val RESPONSE_NAMES: List<String> = listOf(
      "mdbTitleID"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.ShowMeta {
      var mdbTitleID: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> mdbTitleID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No !! here, so an empty showMeta object still builds a ShowMeta with a null mdbTitleID.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.ShowMeta(
        mdbTitleID = mdbTitleID
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.ShowMeta
    ) {
      writer.name("mdbTitleID")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.mdbTitleID)
    }
  }

  /**
   * Adapter for the watched object. OnIPlayable requires the object itself to be present, but its
   * position may be null or missing.
   */
  object Watched :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Watched> {
    val RESPONSE_NAMES: List<String> = listOf(
      "position"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Watched {
      var position: Double? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> position = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Watched(
        position = position
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.Watched
    ) {
      writer.name("position")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.position)
    }
  }

  /**
   * Reads a stream whose shape depends on its type. A first pass takes only __typename, and for
   * StorageStream a second pass reads the same object through OnStorageStream.
   */
  object Stream : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Stream> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Stream {
      var __typename: String? = null
      var onStorageStream:
          cz.garrolix.android.api_content.fragment.CategoryContentList.OnStorageStream? = null
      // The first pass matches only __typename. The other keys of the stream are not stored in
      // this pass.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no type decision can be made, so parsing stops with
      // IllegalStateException instead of building a Stream.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // evaluate checks __typename against the listed type name. For example, a stream with
      // __typename StorageStream gets onStorageStream filled, and any other name leaves it null.
      if (possibleTypes("StorageStream").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // rewind moves the reader back to the start of this stream object so OnStorageStream reads
        // every key from the beginning. This depends on OnIPlayable reaching Stream through
        // obj(true), which buffers the object.
        reader.rewind()
        onStorageStream = OnStorageStream.fromJson(reader, customScalarAdapters)
      }
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Stream(
        __typename = __typename!!,
        onStorageStream = onStorageStream
      )
    }

    /**
     * Writes __typename, then writes the StorageStream fields into the same object when they are
     * present. This reproduces the flat shape that fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.Stream
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onStorageStream != null) {
        OnStorageStream.toJson(writer, customScalarAdapters, value.onStorageStream)
      }
    }
  }

  /**
   * Reads the playable part shared by several node types. stream and watched are both required
   * objects.
   */
  object OnIPlayable :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnIPlayable> {
    val RESPONSE_NAMES: List<String> = listOf(
      "stream",
      "watched"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.OnIPlayable {
      var stream: cz.garrolix.android.api_content.fragment.CategoryContentList.Stream? = null
      var watched: cz.garrolix.android.api_content.fragment.CategoryContentList.Watched? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Stream is wrapped with obj(true) because Stream.fromJson rewinds the reader. Watched
          // does not rewind, so a plain obj() is enough.
          0 -> stream = Stream.obj(true).fromJson(reader, customScalarAdapters)
          1 -> watched = Watched.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either key is missing, the !! throws. Every node that Node treats as playable must
      // therefore carry both stream and watched.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnIPlayable(
        stream = stream!!,
        watched = watched!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIPlayable
    ) {
      writer.name("stream")
      // Uses the same buffered wrapper as reading, so the stream's braces come from obj(true) and
      // Stream.toJson writes only its fields.
      Stream.obj(true).toJson(writer, customScalarAdapters, value.stream)
      writer.name("watched")
      Watched.obj().toJson(writer, customScalarAdapters, value.watched)
    }
  }

  /**
   * Reads the show part of a node, whose showMeta object is required.
   */
  object OnIShow :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnIShow> {
    val RESPONSE_NAMES: List<String> = listOf(
      "showMeta"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.OnIShow {
      var showMeta: cz.garrolix.android.api_content.fragment.CategoryContentList.ShowMeta? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> showMeta = ShowMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing showMeta key throws here, even though every field inside ShowMeta is optional.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnIShow(
        showMeta = showMeta!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIShow
    ) {
      writer.name("showMeta")
      ShowMeta.obj().toJson(writer, customScalarAdapters, value.showMeta)
    }
  }

  /**
   * Reads epgTitle for PvrRecording nodes. The key is required and must be a non-null string.
   */
  object OnPvrRecording :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnPvrRecording> {
    val RESPONSE_NAMES: List<String> = listOf(
      "epgTitle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.OnPvrRecording {
      var epgTitle: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnPvrRecording(
        epgTitle = epgTitle!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.OnPvrRecording
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)
    }
  }

  /**
   * Reads recording metadata. channel is a required object, and obsolete_event is an optional
   * object that may be null.
   */
  object RecordingMeta :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.RecordingMeta> {
    val RESPONSE_NAMES: List<String> = listOf(
      "channel",
      "obsolete_event"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.RecordingMeta {
      var channel: cz.garrolix.android.api_content.fragment.CategoryContentList.Channel? = null
      var obsolete_event:
          cz.garrolix.android.api_content.fragment.CategoryContentList.Obsolete_event? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> channel = Channel.obj().fromJson(reader, customScalarAdapters)
          // nullable() lets obsolete_event be JSON null, but an object that is present still needs
          // both of its keys, as Obsolete_event requires.
          1 -> obsolete_event = Obsolete_event.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // channel!! throws when channel is missing. obsolete_event stays null if the key never
      // appeared.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.RecordingMeta(
        channel = channel!!,
        obsolete_event = obsolete_event
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.RecordingMeta
    ) {
      writer.name("channel")
      Channel.obj().toJson(writer, customScalarAdapters, value.channel)
      writer.name("obsolete_event")
      Obsolete_event.obj().nullable().toJson(writer, customScalarAdapters,
          value.obsolete_event)
    }
  }

  /**
   * Reads the recording part of a node. Unlike most parts here, the whole recordingMeta object may
   * be null or absent.
   */
  object OnIRecording :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnIRecording> {
    val RESPONSE_NAMES: List<String> = listOf(
      "recordingMeta"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.OnIRecording {
      var recordingMeta:
          cz.garrolix.android.api_content.fragment.CategoryContentList.RecordingMeta? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> recordingMeta = RecordingMeta.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // recordingMeta is passed through without !!, so an OnIRecording with a null recordingMeta
      // is a valid result.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnIRecording(
        recordingMeta = recordingMeta
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIRecording
    ) {
      writer.name("recordingMeta")
      RecordingMeta.obj().nullable().toJson(writer, customScalarAdapters,
          value.recordingMeta)
    }
  }

  /**
   * Reads the events of a channel as a required list of Node1 items.
   */
  object Events : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Events> {
    val RESPONSE_NAMES: List<String> = listOf(
      "nodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Events {
      var nodes: List<cz.garrolix.android.api_content.fragment.CategoryContentList.Node1>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array, and obj(true) buffers each element, which Node1 needs for
          // its rewind. An empty array gives an empty list, while a missing key fails at nodes!!
          // below.
          0 -> nodes = Node1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Events(
        nodes = nodes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.Events
    ) {
      writer.name("nodes")
      // Writing uses the same obj(true).list() chain, so the array brackets and each element's
      // braces come from the wrappers and not from Node1.toJson.
      Node1.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads one event in a channel's events list: __typename in a first pass, then the ChannelEvent
   * fields in a second pass over the same object.
   */
  object Node1 : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Node1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Node1 {
      var __typename: String? = null
      var onChannelEvent:
          cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent1? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename stops the parse here, as it does for Stream and Node.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // For __typename ChannelEvent the object is rewound and read again into onChannelEvent. Any
      // other name leaves onChannelEvent null but still keeps the __typename.
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onChannelEvent = OnChannelEvent1.fromJson(reader, customScalarAdapters)
      }
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Node1(
        __typename = __typename,
        onChannelEvent = onChannelEvent
      )
    }

    /**
     * Writes __typename, then writes the ChannelEvent fields flat into the same object when they
     * are present, mirroring the two-pass read.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.Node1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onChannelEvent != null) {
        OnChannelEvent1.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }
    }
  }

  /**
   * Reads the part that only Channel nodes carry. Its events object is required.
   */
  object OnChannel :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannel> {
    val RESPONSE_NAMES: List<String> = listOf(
      "events"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannel {
      var events: cz.garrolix.android.api_content.fragment.CategoryContentList.Events? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Events itself does not rewind, so an unbuffered obj() is used here. The buffering
          // happens one level deeper, on each Node1.
          0 -> events = Events.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannel(
        events = events!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannel
    ) {
      writer.name("events")
      Events.obj().toJson(writer, customScalarAdapters, value.events)
    }
  }

  /**
   * Reads the ChannelEvent part of a top-level Node. epgTitle, start and end are required, and
   * channel is a required nested object. Node1 uses OnChannelEvent1 instead, which reads title
   * rather than epgTitle and has no channel, so the two adapters are not interchangeable.
   */
  object OnChannelEvent :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent> {
    val RESPONSE_NAMES: List<String> = listOf(
      "epgTitle",
      "start",
      "end",
      "channel"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent {
      var epgTitle: String? = null
      var start: Double? = null
      var end: Double? = null
      var channel: cz.garrolix.android.api_content.fragment.CategoryContentList.Channel1? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> epgTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // DoubleAdapter is not nullable, so start and end must be JSON numbers.
          1 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> channel = Channel1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each of the four !! throws if its key is missing. An event without a channel fails the
      // whole Node rather than getting a null channel.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent(
        epgTitle = epgTitle!!,
        start = start!!,
        end = end!!,
        channel = channel!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent
    ) {
      writer.name("epgTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.epgTitle)
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("channel")
      Channel1.obj().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * Reads obsolete_event with required id and type strings. RecordingMeta wraps it in nullable(),
   * so both keys are needed only when the object is present.
   */
  object Obsolete_event :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Obsolete_event> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "type"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Obsolete_event {
      var id: String? = null
      var type: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id!! and type!! throw if either key is missing from an obsolete_event object that is
      // present.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Obsolete_event(
        id = id!!,
        type = type!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.Obsolete_event
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Reads the channel of a ChannelEvent node. id, title and type are required strings, while
   * poster and adultRating are optional objects.
   */
  object Channel1 :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Channel1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "type",
      "poster",
      "adultRating"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Channel1 {
      var id: String? = null
      var title: String? = null
      var type: String? = null
      var poster: cz.garrolix.android.api_content.fragment.CategoryContentList.Poster1? = null
      var adultRating: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating2? =
          null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // Poster1 and AdultRating2 are read through obj().nullable(), so a JSON null becomes a
          // null field, but an object that is present must meet its own required keys.
          3 -> poster = Poster1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> adultRating = AdultRating2.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The three !! assertions throw on a missing id, title or type. poster and adultRating are
      // passed through as read.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Channel1(
        id = id!!,
        title = title!!,
        type = type!!,
        poster = poster,
        adultRating = adultRating
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order, using the same nullable object chains as reading,
     * so null poster and adultRating values come out as JSON nulls.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.Channel1
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("poster")
      Poster1.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
      writer.name("adultRating")
      AdultRating2.obj().nullable().toJson(writer, customScalarAdapters,
          value.adultRating)
    }
  }

  /**
   * Reads the poster of a ChannelEvent's channel. It has the same url rule as Poster but builds
   * the Poster1 model.
   */
  object Poster1 :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Poster1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Poster1 {
      var url: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // url!! throws when the key is missing from a poster object that is present.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Poster1(
        url = url!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.Poster1
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the adult flag of a ChannelEvent's channel. It has the same shape as AdultRating but
   * builds the AdultRating2 model.
   */
  object AdultRating2 :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "obsolete_forAdult"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating2 {
      var obsolete_forAdult: Boolean? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> obsolete_forAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing obsolete_forAdult throws here, even though the adultRating object itself is
      // optional in Channel1.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating2(
        obsolete_forAdult = obsolete_forAdult!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating2
    ) {
      writer.name("obsolete_forAdult")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.obsolete_forAdult)
    }
  }

  /**
   * Reads the ChannelEvent fields of a channel's event list item. title, start and end are all
   * required.
   */
  object OnChannelEvent1 :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "title",
      "start",
      "end"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent1 {
      var title: String? = null
      var start: Double? = null
      var end: Double? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> start = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> end = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any missing key makes its !! throw. For example, an event with title and start but no end
      // fails the whole events list.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent1(
        title = title!!,
        start = start!!,
        end = end!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent1
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("start")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.end)
    }
  }

  /**
   * Reads one item of the category list. Common fields come from a first pass, then every inline
   * part whose type condition matches __typename comes from another pass over the same buffered
   * object.
   */
  object Node : Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList.Node> {
    /**
     * Indices 0 to 7 follow this order, from __typename at 0 to adultRating at 7, and the when
     * branches below depend on it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "type",
      "view",
      "title",
      "poster",
      "availability",
      "adultRating"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList.Node {
      var __typename: String? = null
      var id: String? = null
      var type: String? = null
      var view: ViewEnum? = null
      var title: String? = null
      var poster: cz.garrolix.android.api_content.fragment.CategoryContentList.Poster? = null
      var availability:
          cz.garrolix.android.api_content.fragment.CategoryContentList.Availability? = null
      var adultRating: cz.garrolix.android.api_content.fragment.CategoryContentList.AdultRating? =
          null
      // The six inline parts start null and stay null unless their type condition below matches.
      var onPvrRecording:
          cz.garrolix.android.api_content.fragment.CategoryContentList.OnPvrRecording? = null
      var onIRecording:
          cz.garrolix.android.api_content.fragment.CategoryContentList.OnIRecording? = null
      var onChannelEvent:
          cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannelEvent? = null
      var onChannel: cz.garrolix.android.api_content.fragment.CategoryContentList.OnChannel? =
          null
      var onIPlayable: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIPlayable? =
          null
      var onIShow: cz.garrolix.android.api_content.fragment.CategoryContentList.OnIShow? = null
      while(true) {
        // This first pass fills only the common fields. Keys that belong to inline parts are read
        // later by their own adapters.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // view is read by ViewEnum_ResponseAdapter and is required, as the view!! below shows.
          3 -> view = ViewEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // poster and adultRating are nullable objects, but availability uses a plain obj(), so a
          // JSON null availability is not accepted there.
          5 -> poster = Poster.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> availability = Availability.obj().fromJson(reader, customScalarAdapters)
          7 -> adultRating = AdultRating.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every type check below needs __typename, so its absence ends the parse with
      // IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The six checks run in a fixed order and do not exclude one another, so one __typename can
      // fill several parts. ChannelEvent fills onIRecording, onChannelEvent, onIPlayable and
      // onIShow; Channel fills onChannel and onIPlayable; ContentShow fills only onIShow;
      // PvrRecording fills onPvrRecording, onIRecording, onIPlayable and onIShow; a name in none
      // of the lists leaves all six null.
      if (possibleTypes("PvrRecording").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // Each matching check rewinds first, because the previous pass left the reader after the
        // object's last key. The rewinds rely on the obj(true) buffering applied where
        // CategoryContentList reads its nodes.
        reader.rewind()
        onPvrRecording = OnPvrRecording.fromJson(reader, customScalarAdapters)
      }
      // ChannelEvent and PvrRecording both carry the recording part, so either one reads
      // recordingMeta here.
      if (possibleTypes("ChannelEvent",
          "PvrRecording").evaluate(customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onIRecording = OnIRecording.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("ChannelEvent").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onChannelEvent = OnChannelEvent.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Channel").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onChannel = OnChannel.fromJson(reader, customScalarAdapters)
      }
      // This list is the widest, covering five type names. Each of these types must therefore
      // supply the required stream and watched objects that OnIPlayable asserts.
      if (possibleTypes("Channel", "ChannelEvent", "ContentPlayable",
          "PvrRecording", "VodEntry").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onIPlayable = OnIPlayable.fromJson(reader, customScalarAdapters)
      }
      // VodEntry and PvrRecording appear in both this list and the playable list, so such nodes
      // fill onIPlayable and onIShow from the same object.
      if (possibleTypes("ChannelEvent", "ContentShow",
          "PvrBundle", "PvrRecording", "VodEntry").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onIShow = OnIShow.fromJson(reader, customScalarAdapters)
      }
      // The required fields (__typename, id, type, view, title and availability) throw through !!
      // when absent. poster, adultRating and all inline parts may be null.
      return cz.garrolix.android.api_content.fragment.CategoryContentList.Node(
        __typename = __typename!!,
        id = id!!,
        type = type!!,
        view = view!!,
        title = title!!,
        poster = poster,
        availability = availability!!,
        adultRating = adultRating,
        onPvrRecording = onPvrRecording,
        onIRecording = onIRecording,
        onChannelEvent = onChannelEvent,
        onChannel = onChannel,
        onIPlayable = onIPlayable,
        onIShow = onIShow
      )
    }

    /**
     * Writes the common fields, then writes each non-null inline part's fields into the same
     * object. This gives the flat shape fromJson expects, and a part that is absent writes
     * nothing.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList.Node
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
      writer.name("poster")
      Poster.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
      writer.name("availability")
      Availability.obj().toJson(writer, customScalarAdapters, value.availability)
      writer.name("adultRating")
      AdultRating.obj().nullable().toJson(writer, customScalarAdapters,
          value.adultRating)
      // The inline parts are written in the same order they are read. Keeping the two orders
      // aligned keeps the output comparable to the input.
      if (value.onPvrRecording != null) {
        OnPvrRecording.toJson(writer, customScalarAdapters, value.onPvrRecording)
      }
      if (value.onIRecording != null) {
        OnIRecording.toJson(writer, customScalarAdapters, value.onIRecording)
      }
      if (value.onChannelEvent != null) {
        OnChannelEvent.toJson(writer, customScalarAdapters, value.onChannelEvent)
      }
      if (value.onChannel != null) {
        OnChannel.toJson(writer, customScalarAdapters, value.onChannel)
      }
      if (value.onIPlayable != null) {
        OnIPlayable.toJson(writer, customScalarAdapters, value.onIPlayable)
      }
      if (value.onIShow != null) {
        OnIShow.toJson(writer, customScalarAdapters, value.onIShow)
      }
    }
  }

  /**
   * Entry adapter for the fragment. It reads pageInfo and the list of Node items, and both are
   * required.
   */
  object CategoryContentList :
      Adapter<cz.garrolix.android.api_content.fragment.CategoryContentList> {
    val RESPONSE_NAMES: List<String> = listOf(
      "pageInfo",
      "nodes"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.garrolix.android.api_content.fragment.CategoryContentList {
      var pageInfo: cz.garrolix.android.api_content.fragment.CategoryContentList.PageInfo? = null
      var nodes: List<cz.garrolix.android.api_content.fragment.CategoryContentList.Node>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // PageInfo does not rewind, so an unbuffered obj() is enough here.
          0 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each node object because Node.fromJson may rewind it up to six
          // times, once per matching type condition. An empty array gives an empty list.
          1 -> nodes = Node.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // pageInfo!! and nodes!! throw if either key is missing, so an object holding only nodes
      // cannot be parsed.
      return cz.garrolix.android.api_content.fragment.CategoryContentList(
        pageInfo = pageInfo!!,
        nodes = nodes!!
      )
    }

    /**
     * Writes pageInfo and nodes through the same wrapper chains used for reading, so the brackets
     * and braces come from obj and list rather than from the field adapters.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.garrolix.android.api_content.fragment.CategoryContentList
    ) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      // The array and each node's braces are produced here. Node.toJson only fills in the fields
      // of an object that is already open.
      Node.obj(true).list().toJson(writer, customScalarAdapters, value.nodes)
    }
  }
}
