/*
 * Holds a search answer. A missing searchId is null and missing items become an empty list.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonClass
/**
 * Answer of a search: the result categories (each with its nodes in subItems) and the id of the search.
 */
@JsonClass(generateAdapter = true)
data class SearchContent(
    val searchId: String? = null,
    val items: List<Content> = emptyList()
) {
    /**
     * Returns the same list as items, so it is never null despite its nullable type.
     */
    val categories: List<Content>?
        get() = items
}
