package cz.garrolix.androidapi.request

/**
 * How many characters of each API response body are logged; null logs whole bodies.
 */
internal val API_RESPONSE_LIMIT: Int? = 1000
