/*
 * Reads and writes VodEventStream: the stream url, DRM flag, timing values and extra URLs. url is
 * the only required key. The other six have defaults, and their presence is tracked in mask0.
 * mask0 selects a direct constructor call when all six were sent and otherwise the reflective
 * defaults constructor cached in constructorRef. toJson always writes all seven keys in the order
 * of the options list, nulls included.
 */
package cz.garrolix.android.entities.vod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.playbase.PlayBase
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class VodEventStreamJsonAdapter(moshi: Moshi) : JsonAdapter<VodEventStream>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "drm", "duration", "position", "vastUrl", "timedDataUrl", "audio")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * Requested with the AsBoolean qualifier, matching the annotation on the drm property. drm is
   * therefore read and written by whatever adapter the Moshi instance has for that qualifier, not
   * by a plain boolean adapter.
   */
  private val booleanAtAsBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(AsBoolean()), "drm")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "vastUrl")

  /**
   * The list itself is nullable, so a JSON null for "audio" is kept as null. Each element goes
   * through the String adapter that Moshi supplies for the list.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "audio")

  @Volatile
  private var constructorRef: Constructor<VodEventStream>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VodEventStream").append(')') }

  public override fun fromJson(reader: JsonReader): VodEventStream {
    var url: String? = null
    // drm starts as false, but that value reaches the object only on the direct path, where drm
    // was present and overwrote it. On the defaults path an absent drm keeps bit 1 set, and the
    // constructor applies its own default.
    var drm: Boolean? = false
    var duration: Int? = null
    var position: Int? = null
    var vastUrl: String? = null
    var timedDataUrl: String? = null
    var audio: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // url has no mask bit because it has no default. A JSON null throws here, and an absent
        // key throws missingProperty when the object is built.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> {
          drm = booleanAtAsBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drm", "drm", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          duration = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          position = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          vastUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          timedDataUrl = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          audio = nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff81 is -1 with bits 1 to 6 cleared. It is reached only when drm, duration, position,
    // vastUrl, timedDataUrl and audio were all present. A response with just url and drm leaves
    // bits 2 to 6 set, giving 0xfffffffd, and takes the else branch.
    if (mask0 == 0xffffff81.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VodEventStream(
          url = url ?: throw Util.missingProperty("url", "url", reader),
          drm = drm as Boolean,
          duration = duration,
          position = position,
          vastUrl = vastUrl,
          timedDataUrl = timedDataUrl,
          audio = audio
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VodEventStream> = this.constructorRef ?: VodEventStream::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The primitive Boolean parameter receives the boxed drm value, which newInstance unboxes.
      // drm is never null here, because it starts as false and a JSON null throws.
      return localConstructor.newInstance(
          url ?: throw Util.missingProperty("url", "url", reader),
          drm,
          duration,
          position,
          vastUrl,
          timedDataUrl,
          audio,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VodEventStream?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("drm")
    booleanAtAsBooleanAdapter.toJson(writer, value_.drm)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.name("position")
    nullableIntAdapter.toJson(writer, value_.position)
    writer.name("vastUrl")
    nullableStringAdapter.toJson(writer, value_.vastUrl)
    writer.name("timedDataUrl")
    nullableStringAdapter.toJson(writer, value_.timedDataUrl)
    writer.name("audio")
    nullableListOfStringAdapter.toJson(writer, value_.audio)
    writer.endObject()
  }
}
