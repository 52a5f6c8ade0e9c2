/*
 * Non-null pairing code, title and description, plus lists of ButtonArg and DeviceArg.
 */
package cz.garrolix.android.entities.pairing

data class DeviceLimitReachedArgs(
        val pairingCode: String,
        val title: String,
        val description: String,
        val buttons: List<ButtonArg>,
        val devices: List<DeviceArg>
)
