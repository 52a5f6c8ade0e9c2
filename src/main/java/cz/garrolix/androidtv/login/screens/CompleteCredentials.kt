package cz.garrolix.androidtv.login.screens

/**
 * LoginCredentials with both fields present and not blank, as a login request needs them.
 */
data class CompleteCredentials(
    val username: String,
    val password: String
)
