package cz.garrolix.android.entities.pairing

import com.squareup.moshi.JsonClass
/**
 * A device paired with the account, as listed when the device limit is reached.
 */
@JsonClass(generateAdapter = true)
data class Device(
    val id: Long,
    val name: String? = null,
    val type: String? = null,
    val lastUsed: String? = null
)
