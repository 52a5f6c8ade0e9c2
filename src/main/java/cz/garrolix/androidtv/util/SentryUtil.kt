/*
 * Sets up Sentry error reporting and attaches the app's current settings to later reports. set
 * starts the SDK with a filter that drops events caused by a CancellationException. setParams
 * writes the device type, several fixed values and the user's preferences into the shared scope as
 * named contexts. The preferences are read once per call, so reports carry the settings as of the
 * most recent call to setParams.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidtv.app.ThisDevice
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import java.util.concurrent.CancellationException

private const val PREFERENCES_CATEGORY = "preferences"

object SentryUtil {

    fun set(context: Context) {
        SentryAndroid.init(context) { options ->
            // Cancelled coroutines are not reported
            options.setBeforeSend { event, _ ->
                if (event.throwable is CancellationException) {
                    // Returning null from the before-send callback discards the event; the
                    // coroutines library's cancellation exception is an alias of this type, so
                    // ordinary coroutine cancellation never becomes a report.
                    null
                } else {
                    event
                }
            }
        }
    }

    fun setParams(preferences: Preferences) {
        Sentry.configureScope { scope ->
            scope.setContexts("preferences: device type", ThisDevice.Device().deviceType)
            scope.setContexts("preferences: customization", "nordic")
            scope.setContexts("preferences: api url", "https://tv.example")
            // Null custom settings are recorded as an empty string rather than left out; the
            // custom unit below is handled the same way.
            scope.setContexts("preferences: custom api url", preferences.customApiUrl ?: "")
            scope.setContexts("preferences: api unit", "default")
            scope.setContexts("preferences: custom api unit", preferences.customApiUnit ?: "")
            scope.setContexts("preferences: app language", preferences.appLang)
            scope.setContexts("preferences: audio language", preferences.audioLang)
            scope.setContexts("preferences: is debug mode enabled", preferences.isDebugModeEnabled)
            scope.setContexts("preferences: show unavailable channels", preferences.showUnavailableChannels)
            scope.setContexts("preferences: epg full purge needed", preferences.epgNeedsFullPurge)
            scope.setContexts("preferences: experimental channel list enabled", preferences.experimentalChannelListEnabled)
            scope.setContexts("preferences: disabled animations", preferences.disableAnimations)
            scope.setContexts("preferences: show list option in categorized channel list", preferences.showListOptionChannelList)
        }
    }
}
