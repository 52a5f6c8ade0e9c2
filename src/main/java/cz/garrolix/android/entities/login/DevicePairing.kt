package cz.garrolix.android.entities.login

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Credentials of this device, created by pairing it with an account.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class DevicePairing(
    val deviceId: String,
    val password: String
) : Parcelable
