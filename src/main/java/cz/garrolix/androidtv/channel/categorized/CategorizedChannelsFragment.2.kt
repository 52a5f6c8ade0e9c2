package cz.garrolix.androidtv.channel.categorized

/**
 * Duration of the slide animation in milliseconds.
 */
private const val SLIDE_DEFAULT_DURATION = 275L
