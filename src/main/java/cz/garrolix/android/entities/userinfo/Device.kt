/*
 * Holds a device id, an optional label and an optional token list, parsed from JSON by a generated
 * Moshi adapter and passed between Android components as a Parcel. writeToParcel and
 * createFromParcel must use the same field order: id, label, then a presence flag, a count and
 * each token.
 */
package cz.garrolix.android.entities.userinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
        val id: Long,
        val label: String?,
        val tokens: List<DeviceToken>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(label)
        // A flag of 0 is read back as a null list, so null and empty lists stay distinct after a
        // round trip.
        if (tokens == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tokens.size)
            tokens.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            val id = parcel.readLong()
            val label = parcel.readString()
            var tokens: MutableList<DeviceToken>? = null
            if (parcel.readInt() != 0) {
                val len = parcel.readInt()
                tokens = mutableListOf()
                for (i in 0 until len) {
                    tokens.add(DeviceToken.createFromParcel(parcel))
                }
            }
            return Device(id, label, tokens)
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }
}
