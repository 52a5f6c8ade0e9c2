package cz.garrolix.android.entities.vod

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Body of get-entry: the entry with its playable events (movie/episode and trailers) and related entries.
 */
@JsonClass(generateAdapter = true)
class VodEntryFull(
    @Json(name = "entry") val vodEntry: VodEntry,
    val events: List<VodEvent> = emptyList(),
    val related: List<VodEntry> = emptyList()
)
