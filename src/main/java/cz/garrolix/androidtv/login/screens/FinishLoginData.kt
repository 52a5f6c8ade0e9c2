/*
 * Passes a device id and token as a Parcelable, writing both strings and reading them back in the
 * same order.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Parcel
import android.os.Parcelable

data class FinishLoginData(val deviceId: String, val token: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(token)
    }

    companion object CREATOR : Parcelable.Creator<FinishLoginData> {
        override fun createFromParcel(parcel: Parcel): FinishLoginData {
            // The reads follow the order used in writeToParcel, and a null string fails the
            // non-null assertion.
            return FinishLoginData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FinishLoginData?> {
            return arrayOfNulls(size)
        }
    }

}
