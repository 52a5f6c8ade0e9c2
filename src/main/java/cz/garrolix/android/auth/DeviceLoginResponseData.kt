/*
 * Result of one device login: a token with its cache origin, or failure details.
 */
package cz.garrolix.android.auth

internal sealed class DeviceLoginResponseData {
    data class Success(val authToken: String, val fromCache: Boolean) : DeviceLoginResponseData()
    data class Failure(val errorData: DeviceLoginErrorData, val exception: Exception) : DeviceLoginResponseData()
}
