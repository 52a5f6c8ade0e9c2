package cz.garrolix.androidtv.channel.categorized

/**
 * Refresh period in milliseconds: 60000 ms is one minute.
 */
private const val REFRESH_INTERVAL = 60000L
