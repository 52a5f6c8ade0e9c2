package cz.garrolix.androidtv.util

/**
 * Toggle for EPG cache log lines in debug builds.
 */
private const val EPG_CACHE_LOG = true
