/*
 * Carries a VOD entry's optional catalogue name and price, read from JSON through a Moshi adapter
 * and handed between Android components as a Parcelable.
 */
package cz.garrolix.android.entities.vod

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * How an entry is offered: the catalogue (name) that contains it and its price, if it has to be bought.
 */
@JsonClass(generateAdapter = true)
data class VodOrder(
    val catalogName: String? = null,
    val price: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes catalogName, then price; createFromParcel reads them back in that same order, so the
     * two must always change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(catalogName)
        parcel.writeString(price)
    }

    companion object CREATOR : Parcelable.Creator<VodOrder> {
        override fun createFromParcel(parcel: Parcel) = VodOrder(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<VodOrder?> = arrayOfNulls(size)
    }
}
