/*
 * Maps the get-pvr2 JSON body into a Pvr. The nested PvrData holds the raw records, summary and
 * series. Each PvrRecord is turned into a Record that pairs its EPG event with a RecordInfo.
 */
package cz.garrolix.android.entities.pvr

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import org.joda.time.DateTime

/**
 * Body of get-pvr2: {"pvr": {records, summary, series}}; each record carries its EPG event.
 */
@JsonClass(generateAdapter = true)
class Pvr2Response(
    @Json(name = "pvr") val pvrData: PvrData
) {
    /**
     * Rebuilt on every access, so each read maps all records again and produces new Record
     * objects.
     */
    val pvr: Pvr
        get() = Pvr(pvrData.summary, pvrData.records.map { it.toRecord() }, pvrData.series)

    /**
     * Every field has a default, so a missing key gives an empty list or an empty summary.
     */
    @JsonClass(generateAdapter = true)
    class PvrData(
        val records: List<PvrRecord> = emptyList(),
        val summary: PvrSummary = PvrSummary(),
        val series: List<SeriesInfo> = emptyList()
    )

    @JsonClass(generateAdapter = true)
    class PvrRecord(
        val id: Long,
        val channelId: String? = null,
        val title: String? = null,
        val startTime: DateTime,
        val endTime: DateTime,
        val expires: DateTime,
        @AsBoolean val enabled: Boolean = true,
        val ruleId: Long? = null,
        @Json(name = "isProlongable") @AsBoolean val prolongable: Boolean = false,
        val event: Program? = null
    ) {
        // channelId and title fall back to the event's values when the record lacks them. If the
        // event is also null, RecordInfo receives null.
        fun toRecord() = Record(
            event,
            RecordInfo(id, channelId ?: event?.channelId, title ?: event?.title, startTime, endTime, expires, enabled, ruleId, prolongable)
        )
    }
}
