/*
 * Describes a VOD category that is read from JSON and carried between Android components as a
 * Parcel. database is a @Transient var, so it never comes from JSON but does travel in the Parcel.
 * writeToParcel and createFromParcel must therefore list the fields in the same order.
 */
package cz.garrolix.android.entities.vod

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * A VOD category. [name] is its API name (used to ask for its entries), [title] the name shown.
 */
@JsonClass(generateAdapter = true)
data class VodCategory(
    val id: Long = 0,
    val name: String = "",
    val title: String? = null,
    val logo: String? = null,
    val parentId: Long? = null,
    @Json(name = "favorite") val isFavorite: Boolean = false,
    val gridView: Boolean = false,
    @Transient var database: VodDatabase = VodDatabase.VOD
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(logo)
        // writeValue is used because parentId is a nullable Long; readValue later returns it
        // boxed, or null.
        parcel.writeValue(parentId)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (gridView) 1 else 0)
        // The enum is stored by its constant name and restored with valueOf. valueOf throws
        // IllegalArgumentException if that name is no longer a VodDatabase constant, so writer and
        // reader must agree on the names.
        parcel.writeString(database.name)
    }

    companion object CREATOR : Parcelable.Creator<VodCategory> {
        override fun createFromParcel(parcel: Parcel) = VodCategory(
            id = parcel.readLong(),
            name = parcel.readString() ?: "",
            title = parcel.readString(),
            logo = parcel.readString(),
            parentId = parcel.readValue(Long::class.java.classLoader) as Long?,
            isFavorite = parcel.readInt() != 0,
            gridView = parcel.readInt() != 0,
            database = VodDatabase.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<VodCategory?> = arrayOfNulls(size)
    }
}
