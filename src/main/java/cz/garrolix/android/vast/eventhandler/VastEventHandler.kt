/*
 * Fires VAST tracking URLs on the IO dispatcher, one blocking GET at a time in list order.
 */
package cz.garrolix.android.vast.eventhandler

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Sends VAST tracking events: a GET to each tracking URL; failures are logged and not retried.
 */
@Singleton
class VastEventHandler @Inject constructor(
    private val okHttpClient: OkHttpClient
) {
    suspend fun sendEvents(urls: List<String>) = withContext(Dispatchers.IO) {
        urls.forEach { url ->
            runCatching {
                // use closes the response. A failure is logged and the loop moves to the next URL,
                // so one bad URL never stops the rest.
                okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    Timber.d("#VAST #EVENT ${response.code} $url")
                }
            }.onFailure { Timber.d(it, "#VAST #EVENT failed $url") }
        }
    }
}
