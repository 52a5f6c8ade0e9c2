package cz.garrolix.android.entities.eventdetail.response

import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.playbase.Program

/**
 * Body of epg-event with the "series" detail: the event and the series it belongs to, if any.
 */
@JsonClass(generateAdapter = true)
class EpgEventWithSeries(
    val event: Program,
    val series: SeriesInfo? = null
)
