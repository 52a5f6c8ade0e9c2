/*
 * Turns a device-limit response into a throwable data class, copying each of its fields unchanged
 * through the extension function below.
 */
package cz.garrolix.androidapi.exception

import cz.garrolix.android.entities.pairing.Button
import cz.garrolix.android.entities.pairing.Device
import cz.garrolix.android.entities.pairing.DeviceLimitReachedResponse

/**
 * An exception signalling that the device limit was reached
 * (wraps [DeviceLimitReachedResponse]).
 */
data class DeviceLimitReachedException(
        val error: String?,
        val errorMsg: String?,
        val deviceId: Long?,
        val deviceType: String?,
        val buttons: List<Button>?,
        val devices: List<Device>?
) : Exception() {

    /**
     * Reports the error text as the message; when error is null it falls back to the base message,
     * which is null because no message is passed to Exception().
     */
    override val message: String? get() = error ?: super.message
}

fun DeviceLimitReachedResponse.createDeviceLimitReachedException() =
        DeviceLimitReachedException(error, errorMsg, deviceId, deviceType, buttons, devices)
