package cz.garrolix.androidapi.exception

/**
 * The server answered with an HTTP code other than 2xx.
 */
class ServerResponseCodeException(val code: Int, message: String? = null) : Exception("HTTP $code${message?.let { " $it" } ?: ""}")
