/*
 * Holds one alert button read from JSON, and writes it to and reads it from an Android Parcel as
 * four strings.
 */
package cz.garrolix.android.entities.userinfo

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * A button of an [Alert]: calls [actionUrl] when pressed, or shows [qrCodeUrl] as a QR code.
 */
@JsonClass(generateAdapter = true)
data class AlertButton(
    val label: String? = null,
    val actionUrl: String? = null,
    val qrCodeUrl: String? = null,
    val text: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads the four strings back in this order; changing only one side swaps the
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(actionUrl)
        parcel.writeString(qrCodeUrl)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<AlertButton> {
        override fun createFromParcel(parcel: Parcel) =
            AlertButton(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<AlertButton?> = arrayOfNulls(size)
    }
}
