package cz.garrolix.androidtv.login.screens

/**
 * Key under which the display title is passed, presumably as an argument or extra.
 */
private const val DISPLAY_TITLE = "display_title"
