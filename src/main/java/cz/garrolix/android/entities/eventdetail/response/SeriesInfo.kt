/*
 * A series entry from the API that can also be written to a Parcel, with two derived properties
 * kept out of the parcel. contentId falls back to a composite key when the API sends none; for
 * example, channel "ct1" and id 7 give "series:ct1:7".
 */
package cz.garrolix.android.entities.eventdetail.response

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.series.TitleType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A series (MDB title) on a channel: [id] is its MDB title id, [channel] the channel id; with the counts of its
 * recorded episodes and seasons, and the content id its detail opens with.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SeriesInfo(
    val id: Long,
    val channel: String,
    val title: String? = null,
    val type: TitleType = TitleType.SERIES,
    val poster: String? = null,
    val backdrop: String? = null,
    val description: String? = null,
    val episodeCount: Int = 0,
    val seasonCount: Int = 0,
    @Json(name = "contentId") val seriesContentId: String? = null,
    val prolongable: Boolean = false
) : Parcelable {

    /**
     * The id of the series in the content API; "series:<channel>:<id>" when the API gives none.
     */
    @IgnoredOnParcel
    val contentId: String
        get() = seriesContentId ?: "series:$channel:$id"

    /**
     * Kept out of the parcel because it only mirrors prolongable. Its getter is renamed
     * isProlongableValue on the JVM because both it and the function below would otherwise be
     * named isProlongable().
     */
    @IgnoredOnParcel
    val isProlongable: Boolean
        @JvmName("isProlongableValue") get() = prolongable

    fun isProlongable(): Boolean = prolongable
}
