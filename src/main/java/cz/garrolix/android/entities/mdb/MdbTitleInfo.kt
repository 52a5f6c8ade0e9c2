package cz.garrolix.android.entities.mdb

import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.pvr.RecordInfo

/**
 * Body of mdb-title: the series, its episodes in the EPG, and its recordings by episode MDB id.
 */
@JsonClass(generateAdapter = true)
class MdbTitleInfo(
    val series: SeriesInfo? = null,
    val episodes: List<Program> = emptyList(),
    val recordings: Map<String, RecordInfo> = emptyMap()
)
