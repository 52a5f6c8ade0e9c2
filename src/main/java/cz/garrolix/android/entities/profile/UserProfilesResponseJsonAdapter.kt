/*
 * Reads and writes the user-profiles body, an object holding a profiles list and an optional
 * activeProfileId. Both constructor parameters have defaults. fromJson clears bit 0 of mask0 when
 * profiles is read and bit 1 when activeProfileId is read, and it calls the direct constructor
 * only when both keys appeared. Otherwise the cached reflective defaults constructor receives the
 * mask and substitutes an empty list or null for whatever was missing. Unknown keys are skipped.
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
public class UserProfilesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfilesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profiles", "activeProfileId")

  /**
   * Each element of the list is read and written through the adapter the Moshi instance holds for
   * Profile.
   */
  private val listOfProfileAdapter: JsonAdapter<List<Profile>> = moshi.adapter(Types.newParameterizedType(List::class.java, Profile::class.java), emptySet(), "profiles")

  /**
   * Uses the boxed Long type, so a JSON null comes back as null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "activeProfileId")

  @Volatile
  private var constructorRef: Constructor<UserProfilesResponse>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserProfilesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): UserProfilesResponse {
    var profiles: List<Profile>? = null
    var activeProfileId: Long? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for profiles throws rather than falling back to the empty-list default,
          // because only an absent key leaves its mask bit set.
          profiles = listOfProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profiles", "profiles", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null is accepted and still clears bit 1, so the result holds null just as
          // it would if the key were absent.
          activeProfileId = nullableLongAdapter.fromJson(reader)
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
    // 0xfffffffc has bits 0 and 1 cleared, meaning both keys appeared. If only activeProfileId was
    // present, mask0 is 0xfffffffd with bit 0 still set, so the constructor uses emptyList for
    // profiles.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserProfilesResponse(
          profiles = profiles as List<Profile>,
          activeProfileId = activeProfileId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserProfilesResponse> = this.constructorRef ?: UserProfilesResponse::class.java.getDeclaredConstructor(List::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // profiles can be null at this point only when its bit 0 is still set, and in that case the
      // constructor ignores the null and uses the default.
      return localConstructor.newInstance(
          profiles,
          activeProfileId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null response throws; otherwise both keys are always written, in a fixed order.
   */
  public override fun toJson(writer: JsonWriter, value_: UserProfilesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profiles")
    listOfProfileAdapter.toJson(writer, value_.profiles)
    writer.name("activeProfileId")
    nullableLongAdapter.toJson(writer, value_.activeProfileId)
    writer.endObject()
  }
}
