/*
 * Models the two outcomes of a login attempt: an error with pairing details, or a success carrying
 * device id and token.
 */
package cz.garrolix.androidtv.login.screens

import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.androidtv.util.InactiveDisabledInfo

sealed class LoginResult {
    data class Error(
        val devicePairing: DevicePairing,
        val inactiveDisabledInfo: InactiveDisabledInfo?
    ) : LoginResult()

    data class Success(val deviceId: String, val token: String) : LoginResult()
}
