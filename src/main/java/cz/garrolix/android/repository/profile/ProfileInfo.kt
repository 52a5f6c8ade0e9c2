/*
 * Holds the active profile in one volatile field readable from any thread.
 */
package cz.garrolix.android.repository.profile

import cz.garrolix.android.entities.profile.Profile
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The profile in use in this session (null until one is picked).
 */
@Singleton
class ProfileInfo @Inject constructor() {
    /**
     * The JvmName avoids a JVM signature clash with getActiveProfile() below, which returns this
     * same field.
     */
    @Volatile
    @get:JvmName("activeProfileValue")
    @set:JvmName("activeProfileValue")
    var activeProfile: Profile? = null

    fun getActiveProfile(): Profile? = activeProfile
}
