/*
 * Exposes the process-phoenix library under the app's own name. @JvmStatic lets Java code call its
 * members as plain static methods.
 */
package cz.garrolix.android.common.util

import android.content.Context
import android.content.Intent
import com.jakewharton.processphoenix.ProcessPhoenix as JakeWhartonProcessPhoenix

/**
 * Restarts the app process (com.jakewharton:process-phoenix does the work).
 */
object ProcessPhoenix {

    /** Kills this process and starts a new one with [nextIntents] (the launcher activity when none). */
    @JvmStatic
    fun triggerRebirth(context: Context, vararg nextIntents: Intent) {
        // An empty vararg goes to the library's overload without intents, which finds the launcher
        // intent itself.
        if (nextIntents.isEmpty()) {
            JakeWhartonProcessPhoenix.triggerRebirth(context)
        } else {
            JakeWhartonProcessPhoenix.triggerRebirth(context, *nextIntents)
        }
    }

    /** Whether this is the short-lived helper process that performs the restart. */
    @JvmStatic
    fun isPhoenixProcess(context: Context): Boolean = JakeWhartonProcessPhoenix.isPhoenixProcess(context)
}
