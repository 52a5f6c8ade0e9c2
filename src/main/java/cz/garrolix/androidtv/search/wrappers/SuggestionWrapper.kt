/*
 * Holds one search suggestion, flagged as history or not, with optional id and position.
 */
package cz.garrolix.androidtv.search.wrappers

data class SuggestionWrapper(
    val title: String,
    val isHistory: Boolean,
    val suggestionId: String?,
    var position: Int?
)
