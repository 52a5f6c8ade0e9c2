package cz.garrolix.androidapi.util.signing

/**
 * Identity of this build sent with signed requests.
 */
data class SignData(
    val appId: String,
    val deviceClass: String
)
