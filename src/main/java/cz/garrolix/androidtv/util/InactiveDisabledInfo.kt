/*
 * Pairs an InactiveDisabled value with an optional error message and implements Parcelable by
 * hand. The Parcelable is written first and the string second, and the Creator reads them back in
 * that same order. The static CREATOR field is what Android uses to rebuild instances.
 */
package cz.garrolix.androidtv.util

import android.os.Parcel
import android.os.Parcelable
import cz.garrolix.androidapi.exception.InactiveDisabled

data class InactiveDisabledInfo(
    val inactiveDisabled: InactiveDisabled,
    val errorMessage: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(inactiveDisabled, flags)
        parcel.writeString(errorMessage)
    }

    class Creator : Parcelable.Creator<InactiveDisabledInfo> {
        override fun createFromParcel(parcel: Parcel): InactiveDisabledInfo {
            return InactiveDisabledInfo(
                inactiveDisabled = parcel.readParcelable(InactiveDisabledInfo::class.java.classLoader)!!,
                errorMessage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InactiveDisabledInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
