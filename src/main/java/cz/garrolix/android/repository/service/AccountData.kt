package cz.garrolix.android.repository.service

/**
 * The credentials of this device and the session token its login gave.
 */
data class AccountData(
    val deviceId: String,
    val password: String,
    val token: String
)
