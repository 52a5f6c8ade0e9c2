/*
 * Pairs an OkHttp response with a session value that may be null.
 */
package cz.garrolix.android.api_content

import okhttp3.Response

internal data class ResponseWithSession(val response: Response, val session: String?)
