/*
 * Converts Profile to and from a JSON object of nine keys. id is required. name, type and avatar
 * are nullable strings and avatarId a nullable Long; the four flags go through a Boolean adapter
 * qualified by AsBoolean, whose conversion is defined there. fromJson clears one mask0 bit per
 * optional key read and builds Profile directly when all eight appeared. Otherwise it calls the
 * cached default-arguments constructor so absent keys get their defaults. toJson writes all nine
 * keys through the same adapters.
 */
package cz.garrolix.android.entities.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {
  /**
   * Indexes 0–8 here are both the branch numbers and the mask bits. id, at 0, is the only key
   * without a bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "avatar", "avatarId", "pinBlock", "isDefault", "canDelete", "active")

  /**
   * Non-null Long for id; a JSON null for it is rejected in fromJson.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "avatarId")

  /**
   * Looked up with the AsBoolean qualifier, so the flags use the adapter registered for that
   * annotation instead of the plain Boolean one. One instance serves all four flags in both
   * directions.
   */
  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(AsBoolean()), "pinBlock")

  /**
   * Cached after the first body missing an optional key.
   */
  @Volatile
  private var constructorRef: Constructor<Profile>? = null

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Profile").append(')') }

  public override fun fromJson(reader: JsonReader): Profile {
    var id: Long? = null
    var name: String? = null
    var type: String? = null
    var avatar: String? = null
    var avatarId: Long? = null
    // Flags start as false instead of null. The reflective constructor takes primitive booleans,
    // so passing null for a flag whose key was absent would fail to unbox, even though that value
    // is then replaced by its default.
    var pinBlock: Boolean? = false
    var isDefault: Boolean? = false
    var canDelete: Boolean? = false
    var active: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          avatar = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          avatarId = nullableLongAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // A flag may be absent but not null. A JSON null throws here rather than falling back to
          // false.
          pinBlock = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinBlock", "pinBlock", reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isDefault = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          canDelete = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canDelete", "canDelete", reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          active = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe01 has bits 1–8 cleared and bit 0 (id) plus 9–31 set, so all eight optional keys
    // were read. Example: {"id": 5, "name": "n"} leaves mask0 = 0xfffffffd. The reflective call
    // then runs: type, avatar, avatarId and the four flags take their defaults, and name keeps
    // "n".
    if (mask0 == 0xfffffe01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Profile(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          type = type,
          avatar = avatar,
          avatarId = avatarId,
          pinBlock = pinBlock as Boolean,
          isDefault = isDefault as Boolean,
          canDelete = canDelete as Boolean,
          active = active as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Profile> = this.constructorRef ?: Profile::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument types must line up with the signature above: primitive long for id, boxed Long
      // for avatarId, four primitive booleans, then mask0 and null for the marker. The
      // missingProperty check on id ensures its primitive slot never receives null.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          type,
          avatar,
          avatarId,
          pinBlock,
          isDefault,
          canDelete,
          active,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Always writes all nine keys, while fromJson skips unknown ones. The derived locked property is
   * not written.
   */
  public override fun toJson(writer: JsonWriter, value_: Profile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("avatarId")
    nullableLongAdapter.toJson(writer, value_.avatarId)
    writer.name("pinBlock")
    booleanAtAsBooleanAdapter.toJson(writer, value_.pinBlock)
    writer.name("isDefault")
    booleanAtAsBooleanAdapter.toJson(writer, value_.isDefault)
    writer.name("canDelete")
    booleanAtAsBooleanAdapter.toJson(writer, value_.canDelete)
    writer.name("active")
    booleanAtAsBooleanAdapter.toJson(writer, value_.active)
    writer.endObject()
  }
}
