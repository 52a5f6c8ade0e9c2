/*
 * Pairs a request carrying the session parameter with the token it used.
 */
package cz.garrolix.androidapi.request

import okhttp3.Request

data class RequestWithSession(
    val request: Request,
    val session: String
)
