package cz.garrolix.androidtv.homescreen

/**
 * One minute, written in milliseconds.
 */
private const val REFRESH_INTERVAL_MS = 60L * 1000L
/**
 * Five minutes, written in milliseconds.
 */
private const val REFRESH_DATA_INTERVAL_MS = 5L * 60L * 1000L
