/*
 * Holds an in-memory flag for whether continue-watching autoplay may run; the stored
 * disableContinueWatchingAutoplay preference overrides it, so isAllowed is false whenever that
 * preference is set.
 */
package cz.garrolix.androidtv.homescreen

import cz.garrolix.android.repository.preferences.Preferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContinueWatchingAutoplayStatus @Inject constructor(
        private val preferences: Preferences
) {
    private var allowed: Boolean = true

    val isAllowed: Boolean
        get() = if (preferences.disableContinueWatchingAutoplay) false else allowed

    fun setAllowed(allowed: Boolean) {
        this.allowed = allowed
    }
}
