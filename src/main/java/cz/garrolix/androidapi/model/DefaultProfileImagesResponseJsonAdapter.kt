/*
 * Reads and writes DefaultProfileImagesResponse as a JSON object with one "images" array of
 * ProfileAvatar; each element goes through the list adapter that Moshi resolves. The images
 * property has a default, so fromJson records in mask0 whether the key was present. If it was,
 * fromJson calls the normal constructor. If not, it calls, by reflection, the constructor that
 * takes the list, the mask and a marker, so the class fills in its own default. The reflective
 * Constructor is looked up once and cached in a volatile field shared by all later calls.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.StreamQuality
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.profile.ProfileAvatar
import cz.garrolix.android.entities.profile.ProfileType
import cz.garrolix.android.entities.vod.VodCategoryGroup
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class DefaultProfileImagesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultProfileImagesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("images")

  /**
   * Resolved once per adapter from the parameterized type List<ProfileAvatar> and reused for every
   * read and write.
   */
  private val listOfProfileAvatarAdapter: JsonAdapter<List<ProfileAvatar>> = moshi.adapter(Types.newParameterizedType(List::class.java, ProfileAvatar::class.java), emptySet(), "images")

  /**
   * Filled on first use of the defaults path. Volatile makes a stored value visible to other
   * threads. Two racing first calls would each do the same lookup and store an equal Constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DefaultProfileImagesResponse>? = null

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DefaultProfileImagesResponse").append(')') }

  public override fun fromJson(reader: JsonReader): DefaultProfileImagesResponse {
    var images: List<ProfileAvatar>? = null
    // Bit 0 stands for images, and a set bit asks the defaults constructor to use the default.
    // Starting at -1 sets every bit, meaning nothing has been read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          images = listOfProfileAvatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With "images" present, -1 and 0xfffffffe gives 0xfffffffe, so this branch runs. With the key
    // absent, mask0 stays -1 and the reflective path is taken.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DefaultProfileImagesResponse(
          images = images as List<ProfileAvatar>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DefaultProfileImagesResponse> = this.constructorRef ?: DefaultProfileImagesResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // images is null here because the key was never read. Bit 0 is still set in mask0, so the
      // constructor substitutes the default, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          images,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DefaultProfileImagesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("images")
    // images is always written, even when it equals the default value.
    listOfProfileAvatarAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
