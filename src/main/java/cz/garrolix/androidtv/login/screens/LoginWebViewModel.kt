package cz.garrolix.androidtv.login.screens

/**
 * When non-null, overrides both the preference and the server expiry time.
 */
internal val TEST_EXPIRE_S: Int? = null
private val TEST_DELAY_START_PAIRING_S: Int? = null
private const val PAIRING_CHECK_FREQUENCY_S = 5L
private const val AUTOMATIC_REFRESH_COUNT = 2
