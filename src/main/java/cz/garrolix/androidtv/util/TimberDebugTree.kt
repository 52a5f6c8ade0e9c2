package cz.garrolix.androidtv.util

import timber.log.Timber

/**
 * Toggle for EPG cache log lines in debug builds.
 */
private const val EPG_CACHE_LOG = true

/**
 * Debug logging tree, planted instead of the crash-reporting tree when debug logs are enabled.
 */
class TimberDebugTree : Timber.DebugTree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean =
        EPG_CACHE_LOG || tag?.contains("EpgCache") != true
}
