/*
 * Converts ProfileFull to and from JSON. info is required and parsed by the Profile adapter the
 * Moshi instance holds; channels is optional and tracked in bit 1 of mask0. When channels was
 * present the constructor is called directly. Otherwise the cached default-arguments constructor
 * supplies the empty-list default.
 */
package cz.garrolix.android.entities.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ProfileFullJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileFull>() {
  private val options: JsonReader.Options = JsonReader.Options.of("info", "channels")

  /**
   * Delegates the nested "info" object to whatever Profile adapter the Moshi instance provides, so
   * Profile's own rules on required and defaulted keys apply inside it.
   */
  private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java, emptySet(), "info")

  /**
   * Non-null list type: channels must be a JSON array when present.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "channels")

  /**
   * Filled the first time a body lacks channels, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<ProfileFull>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProfileFull").append(')') }

  public override fun fromJson(reader: JsonReader): ProfileFull {
    var info: Profile? = null
    var channels: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> info = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
        1 -> {
          // channels may be left out but not sent as null. A JSON null throws here, so the
          // empty-list default applies only to an absent key.
          channels = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared, meaning channels was read. {"info": {...}} alone
    // keeps mask0 at -1, so the reflective branch runs with channels null and the constructor
    // substitutes emptyList().
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProfileFull(
          info = info ?: throw Util.missingProperty("info", "info", reader),
          channels = channels as List<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProfileFull> = this.constructorRef ?: ProfileFull::class.java.getDeclaredConstructor(Profile::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // info must still be present; a missing one throws before the reflective call.
      return localConstructor.newInstance(
          info ?: throw Util.missingProperty("info", "info", reader),
          channels,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes info through the Profile adapter and always writes channels, which is never null.
   */
  public override fun toJson(writer: JsonWriter, value_: ProfileFull?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("info")
    profileAdapter.toJson(writer, value_.info)
    writer.name("channels")
    listOfStringAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }
}
