package cz.garrolix.android.entities.login

import com.squareup.moshi.JsonClass
/**
 * Credentials of a box paired by its MAC address, with the login of its user if known.
 */
@JsonClass(generateAdapter = true)
class FinishPairing(
    val deviceId: String,
    val password: String,
    val userLogin: String? = null
)
