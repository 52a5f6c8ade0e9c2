package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "app_info" flow: the app and device, sent on every start.
 */
@JsonClass(generateAdapter = true)
data class AppInfo(
    @Json(name = "app_version") val appVersion: String?,
    @Json(name = "os_version") val osVersion: String?,
    val model: String?,
    @Json(name = "device_id") val deviceId: String?,
    val flavor: String?,
    @Json(name = "bt_remote_pairing") val btRemotePairing: Boolean
)
