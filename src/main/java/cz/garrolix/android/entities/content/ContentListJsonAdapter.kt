/*
 * Converts ContentList, a page of Content nodes plus a ContentPageInfo, to and from JSON through a
 * List<Content> adapter and a ContentPageInfo adapter obtained from Moshi. Unlike the other
 * adapters here, it keeps no presence mask and no reflective constructor. fromJson passes whatever
 * it read, with null for absent keys, straight to the constructor.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION")
public class ContentListJsonAdapter(moshi: Moshi) : JsonAdapter<ContentList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nodes", "pageInfo")

  /**
   * Each list element is decoded by a Content adapter, so a page of nodes recurses into full
   * Content objects with their own nested lists.
   */
  private val nullableListOfContentAdapter: JsonAdapter<List<Content>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Content::class.java), emptySet(), "nodes")

  private val nullableContentPageInfoAdapter: JsonAdapter<ContentPageInfo?> = moshi.adapter(ContentPageInfo::class.java, emptySet(), "pageInfo")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContentList").append(')') }

  public override fun fromJson(reader: JsonReader): ContentList {
    var nodes: List<Content>? = null
    var pageInfo: ContentPageInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nodes = nullableListOfContentAdapter.fromJson(reader)
        1 -> pageInfo = nullableContentPageInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both arguments are always supplied, so an absent key and an explicit null both give a null
    // property.
    return ContentList(
        nodes = nodes,
        pageInfo = pageInfo
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContentList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nodes")
    nullableListOfContentAdapter.toJson(writer, value_.nodes)
    writer.name("pageInfo")
    nullableContentPageInfoAdapter.toJson(writer, value_.pageInfo)
    writer.endObject()
  }
}
