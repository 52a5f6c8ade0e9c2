package cz.garrolix.android.entities.pvr

import android.os.Parcelable
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playbase.Record

/**
 * The user's recordings: single records and series (whose episodes are listed by the series detail).
 */
class Pvr(
    val summary: PvrSummary,
    val records: List<Record>,
    val series: List<SeriesInfo>
) {
    /**
     * Records and series in one list, records first.
     */
    val items: List<Parcelable>
        get() = records + series
}
