/*
 * Nullable user name, device id and password, defaulting to null.
 */
package cz.garrolix.android.auth

data class User(
    var userName: String?= null,
    var deviceId: String? = null,
    var password: String? = null
)
