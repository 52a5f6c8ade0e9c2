/*
 * Moshi-mapped response holding error strings, a device id and type, and Button and Device lists,
 * where every field may be null.
 */
package cz.garrolix.android.entities.pairing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceLimitReachedResponse(
        val error: String?,
        val errorMsg: String?,
        val deviceId: Long?,
        val deviceType: String?,
        val buttons: List<Button>?,
        val devices: List<Device>?)
