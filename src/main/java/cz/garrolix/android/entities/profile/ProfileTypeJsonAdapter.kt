/*
 * Converts ProfileType to and from a JSON object with the keys id, name, isDefault,
 * enableChannelPicker and enablePinLock. fromJson reads the keys in any order into local variables
 * and records in the bitmask mask0 which of the three defaulted booleans were present. When all
 * three were present it calls the plain constructor. Otherwise it calls the Kotlin defaults
 * constructor, which fills in false for each missing boolean; that constructor is found by
 * reflection once and cached in constructorRef. toJson always writes all five keys in declaration
 * order.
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
public class ProfileTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileType>() {
  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * depend on this order: 0 is id, 1 is name, and so on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isDefault", "enableChannelPicker", "enablePinLock")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDefault")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others. Two threads racing
   * on first use can at worst each look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ProfileType>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProfileType").append(')') }

  public override fun fromJson(reader: JsonReader): ProfileType {
    var id: String? = null
    var name: String? = null
    var isDefault: Boolean? = false
    var enableChannelPicker: Boolean? = false
    var enablePinLock: Boolean? = false
    // mask0 starts with every bit set. Each defaulted parameter found in the JSON clears its own
    // bit: isDefault bit 2, enableChannelPicker bit 3, enablePinLock bit 4. A bit left set tells
    // the defaults constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and name are required and non-null. An explicit JSON null throws here, naming both
        // the property and the JSON key; a key that is absent is caught after the loop instead.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> {
          isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault", "isDefault", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          enableChannelPicker = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableChannelPicker", "enableChannelPicker", reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          enablePinLock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enablePinLock", "enablePinLock", reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is all bits set except 2, 3 and 4, meaning all three booleans were read. JSON
    // with only id and name leaves mask0 at -1, so it takes the reflective branch and all three
    // booleans become false.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProfileType(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          isDefault = isDefault as Boolean,
          enableChannelPicker = enableChannelPicker as Boolean,
          enablePinLock = enablePinLock as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ProfileType> = this.constructorRef ?: ProfileType::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments follow the parameter list given to getDeclaredConstructor: the five values,
      // then mask0, then null for the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          isDefault,
          enableChannelPicker,
          enablePinLock,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ProfileType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.name("enableChannelPicker")
    booleanAdapter.toJson(writer, value_.enableChannelPicker)
    writer.name("enablePinLock")
    booleanAdapter.toJson(writer, value_.enablePinLock)
    writer.endObject()
  }
}
