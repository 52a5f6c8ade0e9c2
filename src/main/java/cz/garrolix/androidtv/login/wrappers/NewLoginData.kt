/*
 * Carries the device ID and password used for a new login.
 */
package cz.garrolix.androidtv.login.wrappers

data class NewLoginData(
    val deviceId: String,
    val password: String
)
