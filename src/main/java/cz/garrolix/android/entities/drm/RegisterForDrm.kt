package cz.garrolix.android.entities.drm

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Body of register-for-drm (debug): the DRM system and the registration "info".
 */
@JsonClass(generateAdapter = true)
class RegisterForDrm(
    val type: String? = null,
    @Json(name = "info") val registrationInfo: DrmRegistration.Info = DrmRegistration.Info()
)
