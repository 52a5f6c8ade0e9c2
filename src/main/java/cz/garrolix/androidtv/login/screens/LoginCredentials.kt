/*
 * Holds an entered username and password, either of which may be null.
 */
package cz.garrolix.androidtv.login.screens

data class LoginCredentials(
    val username: String?,
    val password: String?
)
