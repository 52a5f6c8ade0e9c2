/*
 * Holds the account's feature flags and an optional Collector config, filled from JSON by
 * ServicesJsonAdapter and the Collector adapter, and carried between Android components as a
 * Parcel. A Parcel is read back purely by position, so writeToParcel and createFromParcel must
 * keep the same field order.
 */
package cz.garrolix.android.entities.userinfo

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import cz.garrolix.android.entities.adapter.moshi.AsBoolean

/**
 * What the account may use (each a 0/1 flag of user-info "services") and the collector (analytics) setup.
 */
@JsonClass(generateAdapter = true)
data class Services(
    @AsBoolean val tv: Boolean = false,
    @AsBoolean val radio: Boolean = false,
    @AsBoolean val record: Boolean = false,
    @AsBoolean val vod: Boolean = false,
    @AsBoolean val marketingMessages: Boolean = false,
    val collector: Collector? = null
) : Parcelable {

    fun isTvEnabled() = tv
    fun isRadioEnabled() = radio
    fun isRecordEnabled() = record
    fun isVodEnabled() = vod
    fun isMarketingMessagesEnabled() = marketingMessages

    /**
     * Where and as whom the app reports playback and usage events.
     */
    @JsonClass(generateAdapter = true)
    data class Collector(
        @AsBoolean val enabled: Boolean = false,
        val httpEndpoint: String? = null,
        val httpsEndpoint: String? = null,
        val app: String? = null,
        val clientId: String? = null,
        val secret: String? = null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The five flags are written as ints 1 or 0 in constructor order; createFromParcel turns
        // any nonzero int back into true.
        listOf(tv, radio, record, vod, marketingMessages).forEach { parcel.writeInt(if (it) 1 else 0) }
        // A leading 0 or 1 int records whether a Collector follows. Collector is not Parcelable
        // itself, so its six fields are written inline after that marker.
        if (collector == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (collector.enabled) 1 else 0)
            parcel.writeString(collector.httpEndpoint)
            parcel.writeString(collector.httpsEndpoint)
            parcel.writeString(collector.app)
            parcel.writeString(collector.clientId)
            parcel.writeString(collector.secret)
        }
    }

    companion object CREATOR : Parcelable.Creator<Services> {
        /**
         * Kotlin evaluates these arguments left to right, so the reads consume the parcel in
         * exactly the order writeToParcel produced it. The presence int is read before any
         * Collector field, and when it is 0 none of the six Collector reads happen.
         */
        override fun createFromParcel(parcel: Parcel) = Services(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Collector(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        )

        override fun newArray(size: Int): Array<Services?> = arrayOfNulls(size)
    }
}
