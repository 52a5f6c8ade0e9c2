/*
 * Holds the response of a DRM registration: the DRM type, and under the JSON key "info" the device
 * id and licence URL. When "info" or "licenseUrl" is missing, the constructor defaults fill them
 * in.
 */
package cz.garrolix.android.entities.drm

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Body of drm-registration: the DRM system and, in "info", this device's DRM id and licence server.
 */
@JsonClass(generateAdapter = true)
class DrmRegistration(
    val type: String? = null,
    @Json(name = "info") val registrationInfo: Info = Info()
) {
    /**
     * Returns the same object held in registrationInfo.
     */
    fun getInfo(): Info = registrationInfo

    @JsonClass(generateAdapter = true)
    class Info(
        val deviceId: String? = null,
        @Json(name = "licenseUrl") val license: String = ""
    ) {
        /**
         * Returns the value read from the JSON key "licenseUrl".
         */
        fun getLicenseUrl(): String = license
    }
}
