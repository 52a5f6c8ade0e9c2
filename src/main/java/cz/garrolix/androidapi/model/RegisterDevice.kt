/*
 * Holds a device token and type as a Moshi-serialised request that can also be passed through an
 * Android Parcel.
 */
package cz.garrolix.androidapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Request for registering a device
 * @property token Device token
 * @property type Device type
 */
@JsonClass(generateAdapter = true)
data class RegisterDevice(
        val token: String,
        val type: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes token and then type; createFromParcel reads them back in this same order, so the two
     * methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(type)
    }

    class Creator : Parcelable.Creator<RegisterDevice> {
        /**
         * The non-null assertions throw if the parcel holds a null string at either position.
         */
        override fun createFromParcel(parcel: Parcel) = RegisterDevice(
                token = parcel.readString()!!,
                type = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<RegisterDevice>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterDevice> = Creator()
    }
}
