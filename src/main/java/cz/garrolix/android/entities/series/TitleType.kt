/*
 * Lists the kinds of MDB title, with the JSON string Moshi maps to each: movie, series and tvShow.
 */
package cz.garrolix.android.entities.series

import com.squareup.moshi.Json
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum

/**
 * Kind of an MDB title.
 */
@FallbackEnum(name = "SERIES")
enum class TitleType {
    @Json(name = "movie")
    MOVIE,

    @Json(name = "series")
    SERIES,

    @Json(name = "tvShow")
    TV_SHOW
}
