package cz.garrolix.android.entities.pairing

import com.squareup.moshi.JsonClass
/**
 * Body of pair-device: the device that the entered PIN paired with the account.
 */
@JsonClass(generateAdapter = true)
class PairDeviceResponse(
    val deviceId: Long? = null,
    val name: String? = null,
    val type: String? = null
)
