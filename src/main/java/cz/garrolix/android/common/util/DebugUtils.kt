/*
 * Sends TV input tracing through Timber at debug level under one fixed tag, with args used as
 * format arguments for message.
 */
package cz.garrolix.android.common.util

import timber.log.Timber

private const val BASE_TV_INPUT_TAG = "BaseTvInput"

/** Logs a step of the TV input / playback setup under one tag, for tracing issues on devices. */
fun logBaseTvInputIssue(message: String, vararg args: Any?) {
    Timber.tag(BASE_TV_INPUT_TAG).d(message, *args)
}
