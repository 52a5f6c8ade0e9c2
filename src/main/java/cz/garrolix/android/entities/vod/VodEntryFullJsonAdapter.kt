/*
 * Reads and writes VodEntryFull, mapping the JSON key "entry" to the vodEntry property. The entry
 * is required, while events and related fall back to their defaults when absent. mask0 tracks
 * which of those two keys were seen and chooses between a direct constructor call and the
 * reflective defaults constructor cached in constructorRef. The nested entry, events and related
 * entries go through the VodEntry and VodEvent adapters obtained from the same Moshi instance.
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
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class VodEntryFullJsonAdapter(moshi: Moshi) : JsonAdapter<VodEntryFull>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entry", "events", "related")

  private val vodEntryAdapter: JsonAdapter<VodEntry> = moshi.adapter(VodEntry::class.java, emptySet(), "vodEntry")

  /**
   * Types.newParameterizedType builds the List<VodEvent> type, so Moshi returns a list adapter
   * that hands each element to the VodEvent adapter.
   */
  private val listOfVodEventAdapter: JsonAdapter<List<VodEvent>> = moshi.adapter(Types.newParameterizedType(List::class.java, VodEvent::class.java), emptySet(), "events")

  private val listOfVodEntryAdapter: JsonAdapter<List<VodEntry>> = moshi.adapter(Types.newParameterizedType(List::class.java, VodEntry::class.java), emptySet(), "related")

  @Volatile
  private var constructorRef: Constructor<VodEntryFull>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("VodEntryFull").append(')') }

  public override fun fromJson(reader: JsonReader): VodEntryFull {
    var vodEntry: VodEntry? = null
    var events: List<VodEvent>? = null
    var related: List<VodEntry>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The entry has no mask bit because it has no default. Its absence is caught by
        // missingProperty when the object is built.
        0 -> vodEntry = vodEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vodEntry", "entry", reader)
        1 -> {
          events = listOfVodEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          related = listOfVodEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("related", "related", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, which happens only when both events and related
    // were read. In that case no default is needed, and the casts below cannot meet null, because
    // a JSON null for those keys already threw. If either key was absent, for example when only
    // entry was sent, mask0 keeps bit 1 or 2 set. The else branch then lets the constructor supply
    // the empty list.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VodEntryFull(
          vodEntry = vodEntry ?: throw Util.missingProperty("vodEntry", "entry", reader),
          events = events as List<VodEvent>,
          related = related as List<VodEntry>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<VodEntryFull> = this.constructorRef ?: VodEntryFull::class.java.getDeclaredConstructor(VodEntry::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          vodEntry ?: throw Util.missingProperty("vodEntry", "entry", reader),
          events,
          related,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: VodEntryFull?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entry")
    vodEntryAdapter.toJson(writer, value_.vodEntry)
    writer.name("events")
    listOfVodEventAdapter.toJson(writer, value_.events)
    writer.name("related")
    listOfVodEntryAdapter.toJson(writer, value_.related)
    writer.endObject()
  }
}
