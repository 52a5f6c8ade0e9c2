/*
 * Pairs a token string with its type, parsed by a generated Moshi adapter and parcelled as two
 * strings, with token written first and read first.
 */
package cz.garrolix.android.entities.userinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceToken(
        val token: String,
        val type: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceToken> {
        override fun createFromParcel(parcel: Parcel): DeviceToken {
            // Both fields are non-null, so a parcel holding a null string at either position
            // throws here instead of building a token.
            return DeviceToken(
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceToken?> {
            return arrayOfNulls(size)
        }
    }
}
