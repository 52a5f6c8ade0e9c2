/*
 * Holds the account's DRM settings read from JSON and carries them through Android Parcels as two
 * strings.
 */
package cz.garrolix.android.entities.userinfo

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * DRM setup of the account: the DRM system used and its licence server.
 */
@JsonClass(generateAdapter = true)
data class Drm(
    val type: String? = null,
    val licenseUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads type first and licenseUrl second, so this order must stay the same.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(licenseUrl)
    }

    companion object CREATOR : Parcelable.Creator<Drm> {
        override fun createFromParcel(parcel: Parcel) = Drm(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Drm?> = arrayOfNulls(size)
    }
}
