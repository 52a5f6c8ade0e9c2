/*
 * Private string constants whose values match the literal button ids used in this package.
 */
package cz.garrolix.androidtv.eventdetail.buttons

/**
 * Same value as the id of PlayButton, DynamicPlayButton, NotAvailableButton and AvailableInButton.
 */
private const val MUTABILITY_PLAY_STATE = "playstate"
private const val MUTABILITY_RECORD_DELETE_MOVIE = "m|record|delete"
private const val MUTABILITY_RECORD_DELETE_SERIES = "s|record|delete"
private const val ID_PREFIX_SEASON_BUTTON = "season"
