package cz.garrolix.android.entities.series

import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playable.BroadcastPlayable

/**
 * The playable episodes of a broadcast series (recordings where recorded, otherwise timeshift), in the series'
 * order, as a playback queue plays them.
 */
data class BroadcastSeries(
    val seriesInfo: SeriesInfo?,
    val playables: List<BroadcastPlayable>
)
