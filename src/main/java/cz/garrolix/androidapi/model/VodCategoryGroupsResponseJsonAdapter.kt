/*
 * Converts between JSON objects and VodCategoryGroupsResponse with Moshi. fromJson reads the
 * single "groups" key through moshi's list adapter for VodCategoryGroup and skips every other key.
 * It records in mask0 whether "groups" was seen, and that mask chooses between the plain
 * constructor and a cached reflective constructor that fills in the default. toJson always writes
 * the "groups" key from the value. The cached constructor is the only state kept between calls.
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
public class VodCategoryGroupsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VodCategoryGroupsResponse>() {
  /**
   * Index 0 of these options is "groups". selectName returns that index on a match and -1 for any
   * other name, leaving the unmatched name unread.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groups")

  private val listOfVodCategoryGroupAdapter: JsonAdapter<List<VodCategoryGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, VodCategoryGroup::class.java), emptySet(), "groups")

  @Volatile
  private var constructorRef: Constructor<VodCategoryGroupsResponse>? = null

  /**
   * The capacity 47 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 25 for the type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("VodCategoryGroupsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): VodCategoryGroupsResponse {
    var groups: List<VodCategoryGroup>? = null
    // mask0 starts as -1, with every bit set. Bit 0 stands for groups and is cleared only when
    // that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for groups throws instead of falling back to the default. If the key
          // appears twice, the later list replaces the earlier one.
          groups = listOfVodCategoryGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups", "groups", reader)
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
    // Example: {"groups":[]} leaves mask0 at 0xfffffffe and takes this branch. {} keeps mask0 at
    // -1, so the else branch runs with bit 0 still set.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VodCategoryGroupsResponse(
          groups = groups as List<VodCategoryGroup>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VodCategoryGroupsResponse> = this.constructorRef ?: VodCategoryGroupsResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is passed as the int argument. A set bit 0 makes the constructor use its own default
      // for groups, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          groups,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VodCategoryGroupsResponse?) {
    // A null value throws rather than being written as JSON null. Only a nullSafe() wrapper around
    // this adapter lets nulls through.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groups")
    listOfVodCategoryGroupAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }
}
