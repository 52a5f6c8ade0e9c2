/*
 * Holds an API genre that Moshi reads from JSON and that is parcelled by hand rather than with
 * @Parcelize.
 */
package cz.garrolix.android.entities.playbase

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * A genre of the API (EPG, VOD or content): its id and its display name.
 */
@JsonClass(generateAdapter = true)
data class IpGenre(
    val id: String,
    override val name: String
) : Genre, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<IpGenre> {
        /**
         * Reads id and then name, the order writeToParcel writes them. A null string read back
         * becomes empty.
         */
        override fun createFromParcel(parcel: Parcel): IpGenre = IpGenre(parcel.readString() ?: "", parcel.readString() ?: "")
        override fun newArray(size: Int): Array<IpGenre?> = arrayOfNulls(size)
    }
}
