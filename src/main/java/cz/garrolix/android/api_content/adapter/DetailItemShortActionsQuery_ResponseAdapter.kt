/*
 * Converts the JSON response for a detail item's short actions to and from the
 * DetailItemShortActionsQuery models, with one adapter per nested level. Reading descends Data →
 * Content → ShortAction → Argument. Each level reads its own fields and hands nested objects to
 * the next level through obj(), which opens and closes the JSON object, or through list(), which
 * walks a JSON array. Writing follows the same path. Every field at every level is required, so a
 * missing one makes reading fail.
 */
package cz.garrolix.android.api_content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

import cz.garrolix.android.api_content.DetailItemShortActionsQuery

public object DetailItemShortActionsQuery_ResponseAdapter {
  /**
   * Maps type [DetailItemShortActionsQuery.Data] to and from [com.apollographql.apollo3.api.json.JsonReader].
   */
  public object Data : Adapter<DetailItemShortActionsQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the order must match the
     * branches of the when in fromJson; "content" is index 0.
     */
    public val RESPONSE_NAMES: List<String> = listOf("content")

    override public fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DetailItemShortActionsQuery.Data {
      // Stays null until the "content" field is read; the reader must already be inside the
      // response object, because this method does not open one itself.
      var _content: DetailItemShortActionsQuery.Content? = null
      while(true) {
        // Each pass reads one field name; the loop ends once selectName yields anything other than
        // 0.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response lacked "content", `!!` throws NullPointerException rather than building a
      // partial Data.
      return DetailItemShortActionsQuery.Data(
        content = _content!!
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemShortActionsQuery.Data,
    ) {
      // Only the field name and its value are written; the enclosing object must already be open
      // in the writer, while obj() opens and closes the nested content object.
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Maps type [DetailItemShortActionsQuery.Content] to and from [com.apollographql.apollo3.api.json.JsonReader].
   */
  public object Content : Adapter<DetailItemShortActionsQuery.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "shortActions")

    override public fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DetailItemShortActionsQuery.Content {
      var _id: String? = null
      var _shortActions: List<DetailItemShortActionsQuery.ShortAction>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and applies the obj()-wrapped ShortAction adapter to each
          // element, so an empty array gives an empty list.
          1 -> _shortActions =
              ShortAction.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; a content object with "id" but no "shortActions" fails here with
      // NullPointerException.
      return DetailItemShortActionsQuery.Content(
        id = _id!!,
        shortActions = _shortActions!!
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemShortActionsQuery.Content,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      // Fields are written in RESPONSE_NAMES order, id first and then the array of short actions.
      writer.name("shortActions")
      ShortAction.obj().list().toJson(writer, customScalarAdapters, value.shortActions)
    }
  }

  /**
   * Maps type [DetailItemShortActionsQuery.ShortAction] to and from [com.apollographql.apollo3.api.json.JsonReader].
   */
  public object ShortAction : Adapter<DetailItemShortActionsQuery.ShortAction> {
    /**
     * Index 0 is "id", 1 is "type" and 2 is "arguments"; reordering this list without the branches
     * below would store values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "type", "arguments")

    override public fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DetailItemShortActionsQuery.ShortAction {
      var _id: String? = null
      var _type: String? = null
      var _arguments: List<DetailItemShortActionsQuery.Argument>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _arguments =
              Argument.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Named arguments make the differing order of arguments and type harmless here; each of the
      // three must have been read, or `!!` throws.
      return DetailItemShortActionsQuery.ShortAction(
        id = _id!!,
        arguments = _arguments!!,
        type = _type!!
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemShortActionsQuery.ShortAction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("arguments")
      Argument.obj().list().toJson(writer, customScalarAdapters, value.arguments)
    }
  }

  /**
   * Maps type [DetailItemShortActionsQuery.Argument] to and from [com.apollographql.apollo3.api.json.JsonReader].
   */
  public object Argument : Adapter<DetailItemShortActionsQuery.Argument> {
    /**
     * Both entries are plain strings; an argument object such as {"name":"a","value":"b"} yields
     * Argument(name = "a", value = "b").
     */
    public val RESPONSE_NAMES: List<String> = listOf("name", "value")

    override public fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): DetailItemShortActionsQuery.Argument {
      var _name: String? = null
      var _value: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DetailItemShortActionsQuery.Argument(
        name = _name!!,
        value = _value!!
      )
    }

    /**
     * Writes name and then value, each through StringAdapter as a JSON string.
     */
    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DetailItemShortActionsQuery.Argument,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
