/*
 * Reports debug mode from a stored preference flag and lets callers switch it on. The state getter
 * reads the preference on each access, so it reflects the latest enableDebugMode call, as
 * ENABLED_MANUALLY or DISABLED.
 */
package cz.garrolix.androidtv.util

import cz.garrolix.android.repository.preferences.Preferences
import dagger.Reusable
import javax.inject.Inject

@Reusable
class DebugModeUtil @Inject constructor(
    private val preferences: Preferences
) {
    enum class State(val enabled: Boolean) {
        ENABLED_DEBUG_BUILD_TYPE(true),
        ENABLED_MANUALLY(true),
        DISABLED(false)
    }

    val debugModeState: State get() {
        return if (preferences.isDebugModeEnabled)
            State.ENABLED_MANUALLY
        else
            State.DISABLED
    }

    fun enableDebugMode() {
        preferences.isDebugModeEnabled = true
    }
}
