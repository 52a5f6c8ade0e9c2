package cz.garrolix.androidtv.homescreen

/**
 * Upper bound on the number of lines shown for a description.
 */
private const val DESCRIPTION_MAX_LINES = 3
