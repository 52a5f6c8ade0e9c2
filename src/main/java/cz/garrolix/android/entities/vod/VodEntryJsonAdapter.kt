/*
 * Reads and writes VodEntry as a JSON object of up to 24 known keys. Some keys differ from the
 * property they fill: "accessible" fills isAccessible and "creators" fills people. fromJson reads
 * each key with an adapter chosen by its type and clears that key's bit in mask0. Once the object
 * closes, it always calls the defaults constructor cached in constructorRef, so every absent key
 * takes the property's declared default. toJson writes all 24 keys in a fixed order, nulls
 * included, and never writes the two constructor parameters that have no key.
 */
package cz.garrolix.android.entities.vod

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import cz.garrolix.android.entities.people.People
import cz.garrolix.android.entities.playbase.IpGenre
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class VodEntryJsonAdapter(moshi: Moshi) : JsonAdapter<VodEntry>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches
   * below are keyed by those indexes. Inserting or reordering a name shifts every later branch, so
   * the names, the branches and the mask bits must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "hasCategories", "name", "type", "parentalRating", "accessible", "parentLock", "watched", "favorite", "trailerEvent", "year", "score", "poster", "backdrop", "description", "ratingAge", "duration", "genres", "creators", "order", "seasonNumber", "episodeNumber", "database", "parent")

  /**
   * Long::class.java is the primitive long. The nullable parent key uses the boxed javaObjectType
   * instead, so it can carry null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * This adapter is requested with the AsBoolean qualifier, so hasCategories and parentLock are
   * read and written by whatever adapter the Moshi instance registers for that annotation. The
   * accessible and favorite keys use the unqualified booleanAdapter instead.
   */
  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(AsBoolean()), "hasCategories")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableTypeAdapter: JsonAdapter<VodEntry.Type?> = moshi.adapter(VodEntry.Type::class.java, emptySet(), "type")

  /**
   * One Int? adapter serves parentalRating, trailerEvent, year, ratingAge, duration, seasonNumber
   * and episodeNumber, and each of those keys accepts null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "parentalRating")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAccessible")

  /**
   * Shared by watched and score, both nullable floats that are passed to the constructor as boxed
   * Float.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "watched")

  private val listOfIpGenreAdapter: JsonAdapter<List<IpGenre>> = moshi.adapter(Types.newParameterizedType(List::class.java, IpGenre::class.java), emptySet(), "genres")

  /**
   * Reads the value of the "creators" key into the people property.
   */
  private val peopleAdapter: JsonAdapter<People> = moshi.adapter(People::class.java, emptySet(), "people")

  private val listOfVodOrderAdapter: JsonAdapter<List<VodOrder>> = moshi.adapter(Types.newParameterizedType(List::class.java, VodOrder::class.java), emptySet(), "order")

  /**
   * A JSON null for "database" throws unexpectedNull, while an absent key leaves the constructor
   * default.
   */
  private val vodDatabaseAdapter: JsonAdapter<VodDatabase> = moshi.adapter(VodDatabase::class.java, emptySet(), "database")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "parent")

  /**
   * Cached reflective handle to the VodEntry defaults constructor. Volatile makes a value stored
   * by one thread visible to the others; concurrent first calls only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VodEntry>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("VodEntry").append(')') }

  public override fun fromJson(reader: JsonReader): VodEntry {
    var id: Long? = 0L
    var hasCategories: Boolean? = false
    var name: String? = null
    var type: VodEntry.Type? = null
    var parentalRating: Int? = null
    var isAccessible: Boolean? = false
    var parentLock: Boolean? = false
    var watched: Float? = null
    var favorite: Boolean? = false
    var trailerEvent: Int? = null
    var year: Int? = null
    var score: Float? = null
    var poster: String? = null
    var backdrop: String? = null
    var description: String? = null
    var ratingAge: Int? = null
    var duration: Int? = null
    var genres: List<IpGenre>? = null
    var people: People? = null
    var order: List<VodOrder>? = null
    var seasonNumber: Int? = null
    var episodeNumber: Int? = null
    var database: VodDatabase? = null
    var parent: Long? = null
    // mask0 starts with all 32 bits set, and branch n clears bit n, so after the loop a set bit
    // among bits 0 to 23 marks an absent key. Example: an object with only id, name and database
    // clears bits 0, 2 and 22, leaving 0xffbffffa. The constructor then supplies defaults for the
    // other 21 keyed parameters.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Keys read with a non-null adapter (id, hasCategories, accessible, parentLock,
          // favorite, genres, creators, order, database) throw unexpectedNull on a JSON null
          // instead of taking the default. The message names both the property and the JSON key.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasCategories = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasCategories", "hasCategories", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // Nullable keys keep an explicit JSON null. Because the key was present, its bit is
          // cleared, so the object gets null rather than the declared default.
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableTypeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          parentalRating = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isAccessible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAccessible", "accessible", reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          parentLock = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentLock", "parentLock", reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          watched = nullableFloatAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          favorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("favorite", "favorite", reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          trailerEvent = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          year = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          score = nullableFloatAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          poster = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          backdrop = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          description = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          ratingAge = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 15).inv()
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          duration = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 16).inv()
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          genres = listOfIpGenreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genres", "genres", reader)
          // $mask = $mask and (1 shl 17).inv()
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          // The first argument of unexpectedNull is the property name and the second is the JSON
          // key, which is why this call names people and creators.
          people = peopleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("people", "creators", reader)
          // $mask = $mask and (1 shl 18).inv()
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          order = listOfVodOrderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
          // $mask = $mask and (1 shl 19).inv()
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          seasonNumber = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 20).inv()
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          episodeNumber = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 21).inv()
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          database = vodDatabaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("database", "database", reader)
          // $mask = $mask and (1 shl 22).inv()
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          parent = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 23).inv()
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Transient properties always take their defaults, so the defaults constructor is used.
    run {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VodEntry> = this.constructorRef ?: VodEntry::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, VodEntry.Type::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Float::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType, Float::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, People::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, VodDatabase::class.java, Long::class.javaObjectType, Double::class.javaObjectType, VodCategory::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The two nulls after parent fill the Double and VodCategory parameters. Their bits 24 and
      // 25 are never cleared, so the constructor gives them their defaults. Parameters of
      // primitive type receive boxed values, which newInstance unboxes.
      return localConstructor.newInstance(
          id,
          hasCategories,
          name,
          type,
          parentalRating,
          isAccessible,
          parentLock,
          watched,
          favorite,
          trailerEvent,
          year,
          score,
          poster,
          backdrop,
          description,
          ratingAge,
          duration,
          genres,
          people,
          order,
          seasonNumber,
          episodeNumber,
          database,
          parent,
          null,
          null,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes every keyed property in the order of the options list, nulls included, through the same
   * adapters that fromJson uses. The two constructor parameters without a key are not written.
   */
  public override fun toJson(writer: JsonWriter, value_: VodEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("hasCategories")
    booleanAtAsBooleanAdapter.toJson(writer, value_.hasCategories)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableTypeAdapter.toJson(writer, value_.type)
    writer.name("parentalRating")
    nullableIntAdapter.toJson(writer, value_.parentalRating)
    writer.name("accessible")
    booleanAdapter.toJson(writer, value_.isAccessible)
    writer.name("parentLock")
    booleanAtAsBooleanAdapter.toJson(writer, value_.parentLock)
    writer.name("watched")
    nullableFloatAdapter.toJson(writer, value_.watched)
    writer.name("favorite")
    booleanAdapter.toJson(writer, value_.favorite)
    writer.name("trailerEvent")
    nullableIntAdapter.toJson(writer, value_.trailerEvent)
    writer.name("year")
    nullableIntAdapter.toJson(writer, value_.year)
    writer.name("score")
    nullableFloatAdapter.toJson(writer, value_.score)
    writer.name("poster")
    nullableStringAdapter.toJson(writer, value_.poster)
    writer.name("backdrop")
    nullableStringAdapter.toJson(writer, value_.backdrop)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("ratingAge")
    nullableIntAdapter.toJson(writer, value_.ratingAge)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("genres")
    listOfIpGenreAdapter.toJson(writer, value_.genres)
    writer.name("creators")
    // The people property is written under the "creators" key, matching what fromJson reads.
    peopleAdapter.toJson(writer, value_.people)
    writer.name("order")
    listOfVodOrderAdapter.toJson(writer, value_.order)
    writer.name("seasonNumber")
    nullableIntAdapter.toJson(writer, value_.seasonNumber)
    writer.name("episodeNumber")
    nullableIntAdapter.toJson(writer, value_.episodeNumber)
    writer.name("database")
    vodDatabaseAdapter.toJson(writer, value_.database)
    writer.name("parent")
    nullableLongAdapter.toJson(writer, value_.parent)
    writer.endObject()
  }
}
