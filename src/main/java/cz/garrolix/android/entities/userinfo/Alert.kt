/*
 * Holds an alert read from JSON and lets it pass through Android Parcels; writeToParcel and
 * createFromParcel must handle the four properties in the same order.
 */
package cz.garrolix.android.entities.userinfo

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * A notice the API asks the app to show on start (user-info "alert"): its label and its buttons.
 */
@JsonClass(generateAdapter = true)
data class Alert(
    val id: Long? = null,
    val label: String? = null,
    val message: String? = null,
    val buttons: List<AlertButton> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null id apart from a number, which writeLong could not do.
        parcel.writeValue(id)
        parcel.writeString(label)
        parcel.writeString(message)
        parcel.writeTypedList(buttons)
    }

    companion object CREATOR : Parcelable.Creator<Alert> {
        /**
         * orEmpty turns a null list read from the parcel into an empty one, so buttons is never
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = Alert(
            parcel.readValue(Long::class.java.classLoader) as Long?,
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(AlertButton).orEmpty()
        )

        override fun newArray(size: Int): Array<Alert?> = arrayOfNulls(size)
    }
}
