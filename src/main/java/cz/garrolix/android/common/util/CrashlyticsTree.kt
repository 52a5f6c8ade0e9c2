/*
 * Timber passes only calls that isLoggable accepts to log, so debug and info lines never reach
 * Sentry. Every accepted line becomes a breadcrumb, and only an error that carries a throwable
 * also becomes a captured exception event.
 */
package cz.garrolix.android.common.util

import android.util.Log
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import timber.log.Timber

/**
 * The release-build log tree: warnings and errors become breadcrumbs of the crash reports, and
 * errors with a throwable are reported (to Sentry).
 */
class CrashlyticsTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Sentry.addBreadcrumb(Breadcrumb().apply {
            // Untagged lines are grouped under the category "log".
            category = tag ?: "log"
            this.message = message
            // ASSERT ranks above ERROR, so it is also recorded at ERROR level.
            level = if (priority >= Log.ERROR) SentryLevel.ERROR else SentryLevel.WARNING
        })
        if (t != null && priority >= Log.ERROR) {
            Sentry.captureException(t)
        }
    }
}
