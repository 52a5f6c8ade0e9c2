package cz.garrolix.android.entities.pairing

/**
 * A paired device as the device limit screen shows it.
 */
data class DeviceArg(
        val id: Long,
        val name: String,
        val type: String?
)
