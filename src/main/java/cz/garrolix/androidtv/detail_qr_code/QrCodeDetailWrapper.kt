/*
 * Carries a QR code URL and an optional URL between Android components through a hand-written
 * Parcelable.
 */
package cz.garrolix.androidtv.detail_qr_code

import android.os.Parcel
import android.os.Parcelable

data class QrCodeDetailWrapper(
    val qrCodeUrl: String,
    val url: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel (qrCodeUrl, then url), or the
     * fields get swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qrCodeUrl)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<QrCodeDetailWrapper> {
        /**
         * The first string is forced non-null, so a null there throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): QrCodeDetailWrapper {
            return QrCodeDetailWrapper(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QrCodeDetailWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
