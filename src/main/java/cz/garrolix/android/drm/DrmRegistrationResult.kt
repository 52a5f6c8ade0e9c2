/*
 * Two outcomes that callers tell apart with type checks. Being sealed, a when over them needs no
 * else branch.
 */
package cz.garrolix.android.drm

import cz.garrolix.android.entities.drm.DrmRegistration

/** Outcome of the device's DRM registration with the API. */
sealed class DrmRegistrationResult {

    class Success(private val drmRegistration: DrmRegistration) : DrmRegistrationResult() {
        fun getDrmRegistration(): DrmRegistration = drmRegistration
    }

    class Error(private val throwable: Throwable) : DrmRegistrationResult() {
        fun getThrowable(): Throwable = throwable
    }
}
