/*
 * Installs a process-wide RxJava error hook; setup replaces any handler set before it, so it must
 * run before the streams whose stray errors should be logged.
 */
package cz.garrolix.android.common.rx

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

/**
 * Errors that RxJava cannot deliver (the subscriber is gone) are logged instead of crashing the
 * app.
 */
object RxDefaultErrorHandler {
    @JvmStatic
    fun setup() {
        RxJavaPlugins.setErrorHandler { error ->
            val cause = if (error is UndeliverableException) error.cause ?: error else error
            Timber.w(cause, "Undeliverable Rx error")
        }
    }
}
