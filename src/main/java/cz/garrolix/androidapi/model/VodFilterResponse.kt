/*
 * Holds filter results as a list of Match objects, which is empty when the events key is absent;
 * each Match wraps one VodEntry.
 */
package cz.garrolix.androidapi.model

import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.vod.VodEntry

/**
 * Body of filter-entries: the matches, each with the entry it belongs to.
 */
@JsonClass(generateAdapter = true)
class VodFilterResponse(
    val events: List<Match> = emptyList()
) {
    @JsonClass(generateAdapter = true)
    class Match(val eventId: VodEntry)
}
