/*
 * Counts started activities to tell when the whole app enters or leaves the foreground, and calls
 * the matching listener. A stop caused by a configuration change is remembered, so neither that
 * stop nor the restart after it fires a callback.
 */
package cz.garrolix.android.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the app goes to the background (its last started activity stops) and comes back
 * to the foreground (its first activity starts); register it with
 * Application.registerActivityLifecycleCallbacks.
 */
class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0
    /**
     * Set by every stop and cleared by every start, so it silences only the start right after a
     * configuration-change stop.
     */
    private var lastStopWasConfigurationChange = false
    private var appInForegroundListener: (() -> Unit)? = null
    private var appInBackgroundListener: (() -> Unit)? = null

    val isAppInForeground: Boolean get() = startedActivities > 0

    fun setAppInForegroundListener(listener: (() -> Unit)?) {
        appInForegroundListener = listener
    }

    fun setAppInBackgroundListener(listener: (() -> Unit)?) {
        appInBackgroundListener = listener
    }

    override fun onActivityStarted(activity: Activity) {
        // Example rotation: the stop takes the count from 1 to 0 and sets the flag, and the
        // restart brings it back to 1 while the flag blocks the foreground call.
        startedActivities++
        if (startedActivities == 1 && !lastStopWasConfigurationChange) appInForegroundListener?.invoke()
        lastStopWasConfigurationChange = false
    }

    override fun onActivityStopped(activity: Activity) {
        // Guarded so a stop of an activity started before registration cannot push the count below
        // zero.
        if (startedActivities > 0) startedActivities--
        lastStopWasConfigurationChange = activity.isChangingConfigurations
        // A configuration change restarts the activity at once, so it does not count as leaving.
        if (startedActivities == 0 && !activity.isChangingConfigurations) appInBackgroundListener?.invoke()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
