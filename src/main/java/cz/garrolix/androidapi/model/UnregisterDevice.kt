/*
 * Wraps a device type as a Moshi-serialised unregister request that can also be passed through an
 * Android Parcel.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Request for unregistering a device
 */
@JsonClass(generateAdapter = true)
data class UnregisterDevice(
        val type: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only type is written, so createFromParcel must read exactly one string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
    }

    class Creator : Parcelable.Creator<UnregisterDevice> {
        override fun createFromParcel(parcel: Parcel) = UnregisterDevice(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<UnregisterDevice>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UnregisterDevice> = Creator()
    }
}
