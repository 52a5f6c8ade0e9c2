/*
 * Profile is read from JSON through its adapter and passed between Android components as a
 * Parcelable whose methods are written by hand. writeToParcel and createFromParcel must keep the
 * same field order, since a Parcel holds only values, not names.
 */
package cz.garrolix.android.entities.profile

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import cz.garrolix.android.entities.adapter.moshi.AsBoolean

/**
 * A user profile: its id and name, its type id ("adult", "kids", …), its avatar (image URL and id), whether it
 * is locked by the parental PIN ([pinBlock]), the default or the active one, and whether it may be deleted.
 */
@JsonClass(generateAdapter = true)
data class Profile(
    val id: Long,
    val name: String? = null,
    val type: String? = null,
    val avatar: String? = null,
    val avatarId: Long? = null,
    @AsBoolean val pinBlock: Boolean = false,
    @AsBoolean val isDefault: Boolean = false,
    @AsBoolean val canDelete: Boolean = false,
    @AsBoolean val active: Boolean = false
) : Parcelable {

    /**
     * Same as [pinBlock].
     */
    val locked: Boolean
        get() = pinBlock

    /**
     * 0: the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(avatar)
        // writeValue records a type tag, so a null avatarId survives the trip and readValue
        // returns it as null.
        parcel.writeValue(avatarId)
        // Flags are written as ints, 1 or 0; reading treats any non-zero value as true.
        parcel.writeInt(if (pinBlock) 1 else 0)
        parcel.writeInt(if (isDefault) 1 else 0)
        parcel.writeInt(if (canDelete) 1 else 0)
        parcel.writeInt(if (active) 1 else 0)
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field every Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<Profile> {
        /**
         * Reads in exactly the order writeToParcel wrote: id, three strings, avatarId, then the
         * four flags.
         */
        override fun createFromParcel(parcel: Parcel) = Profile(
            id = parcel.readLong(),
            name = parcel.readString(),
            type = parcel.readString(),
            avatar = parcel.readString(),
            avatarId = parcel.readValue(Long::class.java.classLoader) as Long?,
            pinBlock = parcel.readInt() != 0,
            isDefault = parcel.readInt() != 0,
            canDelete = parcel.readInt() != 0,
            active = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }
}
