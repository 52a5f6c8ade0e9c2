/*
 * Executes OkHttp requests synchronously and turns the outcome into a Result. Exceptions and
 * non-2xx statuses become failures, and the body of a 2xx answer is handed to a caller-supplied
 * mapper.
 */
package cz.garrolix.androidapi.request

import cz.garrolix.androidapi.exception.ServerResponseCodeException
import cz.garrolix.androidapi.model.Result
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Runs one request synchronously on the calling thread. Network errors and non-2xx answers become
 * [Result.Failure]; the body of a 2xx answer goes through [mapper].
 */
@Singleton
class RawRequestExecutor @Inject constructor(
    private val okHttpClient: OkHttpClient
) {

    /**
     * Gives back the body text unchanged.
     */
    fun executeRawRequest(request: Request): Result<String> =
        executeRawRequest(request) { _, body -> body }

    fun <R> executeRawRequest(request: Request, mapper: (Response, String) -> R): Result<R> =
        try {
            okHttpClient.newCall(request).execute().use { response ->
                val body = response.body?.string() ?: ""
                if (response.isSuccessful) {
                    // mapper runs inside the try, so an exception from it also becomes a Failure.
                    Result.Success(mapper(response, body))
                } else {
                    // The error body is dropped; only the status code and message are kept.
                    Result.Failure(ServerResponseCodeException(response.code, response.message))
                }
            }
        } catch (t: Throwable) {
            Result.Failure(t)
        }
}
