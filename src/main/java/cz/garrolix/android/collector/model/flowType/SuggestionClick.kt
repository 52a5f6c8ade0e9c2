package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "search/suggestion_click" flow: which suggestion the user picked and how long after the suggestions came.
 */
@JsonClass(generateAdapter = true)
data class SuggestionClick(
    @Json(name = "suggestion_id") val suggestionId: String,
    val title: String,
    val position: Int,
    @Json(name = "ms_from_search") val millisecondsFromSearch: Long
)
