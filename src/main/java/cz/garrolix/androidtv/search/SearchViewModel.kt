package cz.garrolix.androidtv.search

/**
 * Delay in milliseconds used to debounce search input.
 */
private const val DEBOUNCE_SEARCH = 300L
