/*
 * Reads and writes People, whose four role lists, actor, director, music and screenwriter, are
 * non-null and default to empty lists. Each present key is read through one shared List<Person>
 * adapter and clears its bit in mask0, and a JSON null for any list throws unexpectedNull. After
 * the object closes, the mask chooses between the direct constructor, used when all four keys
 * appeared, and the reflective defaults constructor cached in constructorRef, which fills the
 * missing lists with emptyList().
 */
package cz.garrolix.android.entities.people

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class PeopleJsonAdapter(moshi: Moshi) : JsonAdapter<People>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor", "director", "music", "screenwriter")

  /**
   * The four roles share this adapter because they have the same element type; each entry goes
   * through Moshi's adapter for People.Person.
   */
  private val listOfPersonAdapter: JsonAdapter<List<People.Person>> = moshi.adapter(Types.newParameterizedType(List::class.java, People.Person::class.java), emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<People>? = null

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("People").append(')') }

  public override fun fromJson(reader: JsonReader): People {
    var actor: List<People.Person>? = null
    var director: List<People.Person>? = null
    var music: List<People.Person>? = null
    var screenwriter: List<People.Person>? = null
    // Bit 0 is actor, 1 director, 2 music and 3 screenwriter; a bit that stays set marks a list to
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Leaving the key out gives an empty list; sending null is an error.
          actor = listOfPersonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          director = listOfPersonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("director", "director", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          music = listOfPersonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("music", "music", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          screenwriter = listOfPersonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenwriter", "screenwriter", reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with the low four bits cleared, meaning every list key was present. The
    // casts below hold because each bit is cleared only after a non-null list was stored.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return People(
          actor = actor as List<People.Person>,
          director = director as List<People.Person>,
          music = music as List<People.Person>,
          screenwriter = screenwriter as List<People.Person>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<People> = this.constructorRef ?: People::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: with only actor present the mask is 0xfffffffe, so director, music and
      // screenwriter are passed as null and replaced by emptyList().
      return localConstructor.newInstance(
          actor,
          director,
          music,
          screenwriter,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: People?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    // Every list is written as a JSON array, including an empty one.
    listOfPersonAdapter.toJson(writer, value_.actor)
    writer.name("director")
    listOfPersonAdapter.toJson(writer, value_.director)
    writer.name("music")
    listOfPersonAdapter.toJson(writer, value_.music)
    writer.name("screenwriter")
    listOfPersonAdapter.toJson(writer, value_.screenwriter)
    writer.endObject()
  }
}
