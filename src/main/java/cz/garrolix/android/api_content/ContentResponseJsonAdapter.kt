/*
 * Turns the "data" object of a content query into ContentResponse, with one nullable field per
 * known root field. Only the keys present in the JSON are set, so a search query leaves content,
 * contentList and the rest null. Four value adapters cover five keys because search and
 * searchLegacy share a type. Unknown keys are skipped value and all, and toJson always emits all
 * five names in a fixed order.
 */
package cz.garrolix.android.api_content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.SearchContent
import cz.garrolix.android.entities.content.SearchSuggestions

/**
 * Moshi adapter for ContentResponse; fields absent from the JSON stay null.
 */
class ContentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentResponse>() {
    /**
     * Each name's position is its branch number in fromJson: content 0, contentList 1, search 2,
     * searchLegacy 3, searchSuggestions 4. Reordering here without the branches would put values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "contentList", "search", "searchLegacy", "searchSuggestions")

    private val nullableContentAdapter: JsonAdapter<Content?> = moshi.adapter(
        Content::class.java,
        emptySet(), "content"
    )

    /**
     * Built from the parameterized List<Content> type, so every array element goes through Moshi's
     * Content adapter; a JSON null gives a null list, not an empty one.
     */
    private val nullableListOfContentAdapter: JsonAdapter<List<Content>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Content::class.java),
        emptySet(), "contentList"
    )

    /**
     * Shared by the search and searchLegacy branches, for both reading and writing.
     */
    private val nullableSearchContentAdapter: JsonAdapter<SearchContent?> = moshi.adapter(
        SearchContent::class.java,
        emptySet(), "search"
    )

    private val nullableSearchSuggestionsAdapter: JsonAdapter<SearchSuggestions?> = moshi.adapter(
        SearchSuggestions::class.java,
        emptySet(), "searchSuggestions"
    )

    override fun fromJson(reader: JsonReader): ContentResponse {
        var content_: Content? = null
        var contentList_: List<Content>? = null
        var search_: SearchContent? = null
        var searchLegacy_: SearchContent? = null
        var searchSuggestions_: SearchSuggestions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"searchLegacy":{...},"foo":[1]} takes branch 3 and then -1, giving a
            // ContentResponse with only searchLegacy set.
            when (reader.selectName(options)) {
                0 -> content_ = nullableContentAdapter.fromJson(reader)
                1 -> contentList_ = nullableListOfContentAdapter.fromJson(reader)
                2 -> search_ = nullableSearchContentAdapter.fromJson(reader)
                3 -> searchLegacy_ = nullableSearchContentAdapter.fromJson(reader)
                4 -> searchSuggestions_ = nullableSearchSuggestionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentResponse(
            content = content_,
            contentList = contentList_,
            search = search_,
            searchLegacy = searchLegacy_,
            searchSuggestions = searchSuggestions_
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        nullableContentAdapter.toJson(writer, value_.content)
        writer.name("contentList")
        nullableListOfContentAdapter.toJson(writer, value_.contentList)
        writer.name("search")
        nullableSearchContentAdapter.toJson(writer, value_.search)
        writer.name("searchLegacy")
        nullableSearchContentAdapter.toJson(writer, value_.searchLegacy)
        writer.name("searchSuggestions")
        nullableSearchSuggestionsAdapter.toJson(writer, value_.searchSuggestions)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the built name: 21 for "GeneratedJsonAdapter(", 15 for
     * "ContentResponse", 1 for ")".
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ContentResponse")
            append(')')
        }
}
