/*
 * Blocks the caller until the response arrives; network failures throw IOException from execute(),
 * so call it off the main thread.
 */
package cz.garrolix.android.api_content.executor

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Sends content API requests synchronously; the caller closes the returned response.
 */
class ApiExecutor(private val okHttpClient: OkHttpClient) {

    fun makeCall(request: Request): Response = okHttpClient.newCall(request).execute()
}
