/*
 * Describes the signed-in account as parsed from JSON by a generated Moshi adapter. Boolean fields
 * are read through the AsBoolean qualifier, and the home screen flag comes from the "homescreen"
 * key. Besides parcelling, the class derives a display name for the account and decides whether
 * the device's firebase token needs registering or unregistering. writeToParcel and
 * createFromParcel share one field order, and each nullable nested value is written behind a 0/1
 * presence flag, so any field change must be made in both.
 */
package cz.garrolix.android.entities.userinfo

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cz.garrolix.android.common.extensions.isNotNullOrEmpty
import cz.garrolix.android.entities.Time
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.profile.Profile

@JsonClass(generateAdapter = true)
data class UserInfo(
        val login: String?,
        @AsBoolean val active: Boolean = false,
        val activeTo: Time?,
        val email: String?,
        val id: Long?,
        val fullName: String?,
        val device: Device?,
        val partner: Partner?,
        val drm: Drm?,
        @JvmField val services: Services = Services(),
        @Json(name = "homescreen")
        @AsBoolean val isHomeScreenEnabled: Boolean = false,
        val activeProfileId: Long?,
        val profiles: List<Profile> = listOf(),
        val alert: Alert?
) : Parcelable {

    /**
     * Falls back from email to login when email is null or empty, and to "unknown" when login is
     * also null or empty. For example, email "" with login "abc" gives "abc".
     */
    val accountName: String
        get() {
            var accountName: String? = email
            if (TextUtils.isEmpty(accountName)) {
                accountName = login
            }
            if (accountName == null || TextUtils.isEmpty(accountName)) {
                accountName = "unknown"
            }
            return accountName
        }

    /**
     * True only when fcmToken is non-empty and differs from the token of the first "firebase"
     * entry. An empty stored token is turned into null, so any new token registers. A null device,
     * a null token list or no firebase entry also makes the nullable equals compare null with
     * fcmToken, which yields true.
     */
    fun shouldRegisterFcmToken(fcmToken: String?): Boolean {
        return !fcmToken.isNullOrEmpty()
                && !device?.tokens
                    ?.firstOrNull { it.type == "firebase" }
                    ?.token
                    ?.ifEmpty { null }
                    .equals(fcmToken)
    }

    /**
     * Checks the same first "firebase" entry as shouldRegisterFcmToken, with emptiness judged by
     * isNotNullOrEmpty.
     */
    fun shouldUnregisterFcmToken() =
        device?.tokens?.firstOrNull { it.type == "firebase" }?.token.isNotNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(login)
        // Booleans are written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (active) 1 else 0)
        if (activeTo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activeTo.writeToParcel(parcel, flags)
        }
        parcel.writeString(email)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(fullName)

        if (device == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            device.writeToParcel(parcel, flags)
        }

        if (partner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partner.writeToParcel(parcel, flags)
        }

        if (drm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            drm.writeToParcel(parcel, flags)
        }

        // services is non-nullable, so it is written without a presence flag and read back
        // unconditionally.
        services.writeToParcel(parcel, flags)
        parcel.writeInt(if (isHomeScreenEnabled) 1 else 0)
        if (activeProfileId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(activeProfileId)
        }

        // Profiles are written as a count followed by each profile, with no presence flag. The
        // reader loops over 1..count, so a count of 0 gives an empty range and an empty list.
        parcel.writeInt(profiles.size)
        profiles.forEach { profile -> profile.writeToParcel(parcel, flags) }

        if (alert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alert.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Kotlin evaluates the arguments left to right, which keeps each read in step with the
            // write order. A flag of 0 yields null without reading a nested value.
            return UserInfo(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Time.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),

                    if (parcel.readInt() == 0) null else Device.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Partner.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Drm.createFromParcel(parcel),
                    Services.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    mutableListOf<Profile>().apply {
                        for (i in 1..parcel.readInt()) {
                            add(Profile.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else Alert.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
