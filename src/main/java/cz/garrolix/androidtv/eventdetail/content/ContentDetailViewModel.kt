package cz.garrolix.androidtv.eventdetail.content

/**
 * The play button is refreshed every 10,000 ms.
 */
private val PLAY_BUTTON_UPDATE_INTERVAL = 1000L * 10 // 10 seconds
