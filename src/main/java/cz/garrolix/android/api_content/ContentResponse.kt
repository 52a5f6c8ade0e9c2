package cz.garrolix.android.api_content

import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.SearchContent
import cz.garrolix.android.entities.content.SearchSuggestions

/**
 * The "data" object of a content response; each field is named after the root field of the
 * operation that fills it, the others stay null.
 */
@JsonClass(generateAdapter = true)
data class ContentResponse(
    val content: Content?,
    val contentList: List<Content>?,
    val search: SearchContent?,
    val searchLegacy: SearchContent?,
    val searchSuggestions: SearchSuggestions?
)

/** Result of SearchContentQuery. */
val ContentDataResponse.searchContent: SearchContent?
    get() = data?.search

/** Result of SearchContentLegacyQuery. */
val ContentDataResponse.searchLegacyContent: SearchContent?
    get() = data?.searchLegacy

/** Result of SearchSuggestionQuery. */
val ContentDataResponse.searchSuggestionsContent: SearchSuggestions?
    get() = data?.searchSuggestions
