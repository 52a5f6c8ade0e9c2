/*
 * Holds an account's partner name and logo as two nullable strings, filled from JSON by
 * PartnerJsonAdapter and carried between Android components as a Parcel.
 */
package cz.garrolix.android.entities.userinfo

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * The operator the account belongs to (its name and logo).
 */
@JsonClass(generateAdapter = true)
data class Partner(
    val name: String? = null,
    val logo: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
    }

    companion object CREATOR : Parcelable.Creator<Partner> {
        /**
         * Kotlin evaluates these arguments left to right, so the first readString is name and the
         * second is logo, matching the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = Partner(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Partner?> = arrayOfNulls(size)
    }
}
