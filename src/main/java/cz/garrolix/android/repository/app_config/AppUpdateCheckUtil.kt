/*
 * Holds the latest non-null app config in memory and uses a timestamp stored in Preferences to
 * decide whether the next update check is due. updateLastCheckDateTime stores the current time as
 * that timestamp.
 */
package cz.garrolix.android.repository.app_config

import cz.garrolix.android.entities.AppConfig
import cz.garrolix.android.repository.preferences.Preferences
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime

private const val DEFAULT_CHECK_INTERVAL_MINUTES = 24 * 60

/**
 * Keeps the last app config read from get-app-config (pairing methods, images, languages, forgotten-PIN
 * methods) and when it was read, so the update check runs at most once per check interval.
 */
@Singleton
class AppUpdateCheckUtil @Inject constructor(
    private val preferences: Preferences
) {

    /**
     * Volatile, so a config set on one thread is seen by readers on others.
     */
    @Volatile
    private var currentAppConfig: AppConfig? = null

    /**
     * Same as [getAppConfig].
     */
    val appConfig: AppConfig?
        @JvmName("appConfigValue") get() = currentAppConfig

    fun getAppConfig(): AppConfig? = currentAppConfig

    /**
     * A null config (the request failed) keeps the last one.
     */
    fun setAppConfig(appConfig: AppConfig?) {
        if (appConfig != null) {
            currentAppConfig = appConfig
        }
    }

    fun updateLastCheckDateTime() {
        preferences.lastUpdateCheckDateTime = DateTime.now()
    }

    /**
     * True when no check was made yet or the check interval (debug preference, else a day) has passed.
     */
    fun hasCheckIntervalElapsed(): Boolean {
        val lastCheck = preferences.lastUpdateCheckDateTime ?: return true
        val intervalMinutes = preferences.appUpdateCheckIntervalMinutes ?: DEFAULT_CHECK_INTERVAL_MINUTES
        // Example: a last check at 10:00 with the default 1440 minutes is due from 10:00 the next
        // day. At that exact instant isAfterNow is false, so it already counts as elapsed, and an
        // interval of 0 is always elapsed.
        return !lastCheck.plusMinutes(intervalMinutes).isAfterNow
    }
}
