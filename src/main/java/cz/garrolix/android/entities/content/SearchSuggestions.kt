/*
 * Holds the suggestions offered for typed text, each with its text and an optional flag. Every
 * field is nullable and defaults to null.
 */
package cz.garrolix.android.entities.content

import cz.garrolix.android.entities.adapter.moshi.FallbackEnum

import com.squareup.moshi.JsonClass
/**
 * Answer of searchSuggestions: what to offer for the typed text, and the id to send back with a picked one.
 */
@JsonClass(generateAdapter = true)
data class SearchSuggestions(
    val suggestionId: String? = null,
    val list: List<Suggestion>? = null
) {
    /**
     * One offered entry. A missing text or flag is null.
     */
    @JsonClass(generateAdapter = true)
    data class Suggestion(
        val text: String? = null,
        val flag: Flag? = null
    )

    /**
     * Says where a suggestion comes from. A missing type is null.
     */
    @JsonClass(generateAdapter = true)
    data class Flag(
        val type: SearchSuggestionsFlagType? = null
    )
}

/**
 * Where a suggestion comes from: the user's own search HISTORY, or the catalogue.
 */
@FallbackEnum(name = "CATALOG")
enum class SearchSuggestionsFlagType {
    HISTORY,
    CATALOG
}
