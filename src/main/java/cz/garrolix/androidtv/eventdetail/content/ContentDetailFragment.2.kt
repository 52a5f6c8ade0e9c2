package cz.garrolix.androidtv.eventdetail.content

/**
 * A description is shown on at most three lines.
 */
private val DESCRIPTION_MAX_LINES = 3
