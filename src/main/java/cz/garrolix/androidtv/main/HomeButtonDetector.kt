/*
 * Reports presses of the HOME or recent apps button to a single callback. It does this by
 * listening to the system's close-system-dialogs broadcast and checking the reason extra.
 * startDetecting stores the callback and registers the receiver on the application context;
 * stopDetecting clears the callback and unregisters the receiver. Calls must be paired in that
 * order.
 */
package cz.garrolix.androidtv.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Detects whether user presses the HOME or recent apps button.
 */
class HomeButtonDetector @Inject constructor(@ApplicationContext private val context: Context) {
    private val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    private val receiver = InnerReceiver()
    private var listener: (() -> Unit)? = null

    /**
     * Inner class, so it can read the outer listener; a stopped detector has a null listener, so
     * late broadcasts do nothing.
     */
    private inner class InnerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                // The broadcast also fires for other reasons. Only the home key and recent apps
                // reason values trigger the callback, and a missing reason is ignored.
                val reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)

                if (reason != null && setOf(SYSTEM_DIALOG_REASON_HOME_KEY, SYSTEM_DIALOG_REASON_RECENT_APPS).contains(reason)) {
                    listener?.invoke()
                }
            }
        }
    }

    /**
     * Each call replaces the previous callback.
     */
    fun startDetecting(callback: () -> Unit) {
        listener = callback
        context.registerReceiver(receiver, filter)
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this must follow a startDetecting call.
     */
    fun stopDetecting() {
        listener = null
        context.unregisterReceiver(receiver)
    }

    companion object {
        private const val SYSTEM_DIALOG_REASON_KEY = "reason"
        private const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        private const val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
    }
}
