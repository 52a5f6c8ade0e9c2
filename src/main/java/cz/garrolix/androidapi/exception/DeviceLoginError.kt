/*
 * A login refusal for an inactive or disabled account, or any other cause.
 */
package cz.garrolix.androidapi.exception

/**
 * Passed to the device login error handler when the API refuses the device's login.
 */
sealed class DeviceLoginError {
    data class InactiveDisabledError(val inactiveDisabled: InactiveDisabled) : DeviceLoginError()
    object AnotherError : DeviceLoginError()
}
