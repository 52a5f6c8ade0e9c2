/*
 * Reads and writes VodEvent objects with the keys id, duration, type and name. id is required and
 * is checked only by its null tests. The other three have defaults, so mask0 records which of them
 * were present. That record decides whether fromJson can call the primary constructor or must use
 * the reflective defaults constructor cached in constructorRef. toJson always writes all four
 * keys, nulls included.
 */
package cz.garrolix.android.entities.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class VodEventJsonAdapter(moshi: Moshi) : JsonAdapter<VodEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "duration", "type", "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<VodEvent>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("VodEvent").append(')') }

  public override fun fromJson(reader: JsonReader): VodEvent {
    var id: Long? = null
    var duration: Int? = null
    var type: String? = null
    var name: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id has no default, so it clears no mask bit. A JSON null throws here, and a missing key
        // throws missingProperty after the loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          duration = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffff1 is -1 with bits 1, 2 and 3 cleared. That value is reached only when duration,
    // type and name were all present, even as null, so no default is needed and the primary
    // constructor is called. If any of them is absent, the else branch lets the constructor apply
    // the defaults. For example, sending only id and duration gives 0xfffffffd, and type and name
    // take their defaults.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VodEvent(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          duration = duration,
          type = type,
          name = name
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VodEvent> = this.constructorRef ?: VodEvent::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Long::class.javaPrimitiveType in the lookup matches the primitive id parameter. The cached
      // constructor is reused by every later call that misses a key.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          duration,
          type,
          name,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VodEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
