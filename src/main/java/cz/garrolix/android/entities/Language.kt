/*
 * Language travels between screens: Moshi reads it from JSON, and its hand-written Parcelable code
 * writes and reads both strings.
 */
package cz.garrolix.android.entities

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * A UI language the customization allows, with its name in that language.
 */
@JsonClass(generateAdapter = true)
data class Language(
    val name: String? = null,
    val code: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Order matters here: name first, then code, the same order createFromParcel reads them back
     * in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel) = Language(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Language?> = arrayOfNulls(size)
    }
}
