package cz.garrolix.androidtv.content

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentCategoryWrapper(
        val id: String,
        val title: String
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; a null string here throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    override fun describeContents() = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out Parcel to write into.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order must match the Parcel constructor: id first, then title.
        out.writeString(this.id)
        out.writeString(this.title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentCategoryWrapper> {

            override fun createFromParcel(parcel: Parcel) = ContentCategoryWrapper(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ContentCategoryWrapper?>(size)
        }
    }
}
