/*
 * Runs HTTP API requests as RxJava Observables, retries failures that may be transient with
 * exponential backoff, and turns the server's JSON status into typed exceptions. The public
 * execute variants wrap executeSyncWithRetry in Observable.fromCallable, so nothing is sent until
 * subscription. Each attempt goes through executeSync, which can add a session id from ApiSession,
 * sends the request through RawRequestExecutor, and checks the body in validateResponse and
 * validateStatus before applying the caller's transform. A NOT_LOGGED status on an authenticated
 * call invalidates the token and runs the request once more with refresh disabled, so the refresh
 * cannot loop.
 */
package cz.garrolix.androidapi.request

import com.squareup.moshi.JsonDataException

import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.android.common.util.logBaseTvInputIssue
import cz.garrolix.android.entities.Status
import cz.garrolix.android.entities.pairing.DeviceLimitReachedResponse
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.android.entities.timeddata.TimedData
import cz.garrolix.androidapi.ApiHandlers
import cz.garrolix.androidapi.exception.DeviceLimitReachedException
import cz.garrolix.androidapi.exception.createDeviceLimitReachedException
import cz.garrolix.androidapi.exception.DeviceLoginError
import cz.garrolix.androidapi.exception.ErrorResponseException
import cz.garrolix.androidapi.exception.InactiveDisabled
import cz.garrolix.androidapi.exception.ServerResponseCodeException
import cz.garrolix.androidapi.exception.SigningException
import cz.garrolix.androidapi.exception.UserAccountException
import cz.garrolix.androidapi.model.Result

import io.reactivex.Observable

import kotlin.math.pow

import okhttp3.Request

import timber.log.Timber

/**
 * initialRetryMs is the wait before the first retry. retryAttempts is the number of extra tries
 * after the first, so 3 allows up to four calls and 0 allows exactly one.
 */
class ApiRequestExecutor(
    private val rawExecutor: RawRequestExecutor,
    private val session: ApiSession,
    private val requestSigner: ApiRequestSigner,
    private val apiHandlers: ApiHandlers,
    private val parser: MoshiParser,
    private val initialRetryMs: Long,
    private val retryAttempts: Int
) {

    /**
     * Unauthenticated call: no session id is added and a NOT_LOGGED response ends as a bad-login
     * UserAccountException. Failures reach subscribers through onError.
     */
    fun <T> execute(request: Request, transform: (String) -> T) =
        executeAsObservable {
            executeSyncWithRetry(request, transform, requiresAuth = false, allowSessionRefresh = false)
        }

    /**
     * The response body is parsed into modelClass with MoshiParser after the status check passes.
     */
    fun <T> execute(request: Request, modelClass: Class<T>)
        = execute(request) { parser.parse(it, modelClass) }


    /**
     * Adds the session id and allows one session refresh when the server reports NOT_LOGGED.
     */
    fun <T> executeAuth(request: Request, transform: (String) -> T) =
        executeAsObservable {
            executeSyncWithRetry(request, transform, requiresAuth = true, allowSessionRefresh = true)
        }

    /**
     * jsonKey is passed unchanged to MoshiParser.parse.
     */
    fun <T> executeAuth(request: Request, modelClass: Class<T>, jsonKey: String? = null)
        = executeAuth(request) { parser.parse(it, modelClass, jsonKey) }

    /**
     * The request is signed once, when this method is called rather than on subscription, so every
     * retry resends the same signed request. A signing failure becomes Observable.error and
     * nothing is sent.
     */
    fun <T> executeSigned(request: Request, payload: String?, modelClass: Class<T>): Observable<T> {
        return when (val signedRequestResult = requestSigner.signRequest(request, payload)) {
            is Result.Failure -> Observable.error(signedRequestResult.throwable)
            is Result.Success -> execute(signedRequestResult.response, modelClass)
        }
    }

    /**
     * Throwing the Failure's throwable inside fromCallable is what makes Rx deliver it as onError.
     */
    private fun <T> executeAsObservable(fn: () -> Result<T>): Observable<T> =
        Observable.fromCallable {
            when (val result = fn()) {
                is Result.Success -> result.response
                is Result.Failure -> throw result.throwable
            }
        }

    private fun <T> executeSyncWithRetry(
        request: Request, transform: (String) -> T,
        requiresAuth: Boolean, allowSessionRefresh: Boolean
    ): Result<T>
    {
        var retryNum = 0
        var requestResult: Result<T>

        do
        {
            // The first pass skips the wait. retryNum - 1 makes the first retry wait exactly
            // initialRetryMs, so 500 gives waits of 500, 1000 and 2000 ms.
            if(retryNum > 0)
            {
                // Exponential backoff: initialRetryMs, 2x, 4x, ...
                val delay = (initialRetryMs * 2.0.pow((retryNum - 1).toDouble())).toLong()
                Timber.d("#Api request failed -> retrying in $delay ms")
                try {
                    // Sleeps on the thread that subscribed, so that thread is blocked for the
                    // whole backoff.
                    Thread.sleep(delay)
                } catch (ex: Throwable) {}
            }

            requestResult = executeSync(request, transform, requiresAuth, allowSessionRefresh, false)

            // retryNum counts finished attempts, which is why the loop test retryNum <=
            // retryAttempts allows retryAttempts + 1 calls in all.
            retryNum++

        } while (requestResult is Result.Failure && shouldRetryRequest(requestResult.throwable) && retryNum <= retryAttempts)

        return requestResult
    }

    /**
     * Server-reported errors, HTTP status errors, account, signing and device-limit errors,
     * missing login and JSON shape mismatches end the loop at once. Any other throwable is
     * retried.
     */
    private fun shouldRetryRequest(throwable: Throwable): Boolean =
        throwable !is ErrorResponseException &&
                throwable !is ServerResponseCodeException &&
                throwable !is UserAccountException &&
                throwable !is SigningException &&
                throwable !is DeviceLimitReachedException &&
                throwable !is NotLoggedInException &&
                throwable !is JsonDataException

    private fun <T> executeSync(
        request: Request, transform: (String) -> T,
        requiresAuth: Boolean, allowSessionRefresh: Boolean, isRetryAfterSessionExpired: Boolean
    ): Result<T> {
        // Holds the session id used for this attempt so refreshSessionAndExecuteSync can tell
        // ApiSession which token to invalidate.
        var sessionId: String? = null
        val signedRequest = if (requiresAuth) {
            // If the session id cannot be added, the method returns early and no network call is
            // made.
            when(val addSessionIdResult = session.addSessionId(request, isRetryAfterSessionExpired)) {
                is Result.Failure -> return addSessionIdResult.transform()
                is Result.Success -> {
                    sessionId = addSessionIdResult.response.session
                    addSessionIdResult.response.request
                }
            }
        } else {
            request
        }

        Timber.d("#Api executing request -> ${signedRequest.url} @ Thread ${Thread.currentThread().id}")

        // validateResponse receives the original request, not the one with the session id, so the
        // custom body handler sees the URL without it.
        val finalResponse: Result<T> = when (val fetchResponse = rawExecutor.executeRawRequest(signedRequest)) {
            is Result.Success -> when (val executeResult = validateResponse(request, fetchResponse.response)) {
                is ExecuteResult.Failure -> logBaseTvInputIssue("API - failure").let{ Result.Failure(executeResult.throwable) }
                is ExecuteResult.Success -> Result.Success(transform(executeResult.response))
                is ExecuteResult.NotLogged -> logBaseTvInputIssue("API - not logged").let{ if (requiresAuth && allowSessionRefresh) refreshSessionAndExecuteSync(request, transform, sessionId) else {
                    logBaseTvInputIssue("API - bad login")
                    // Also reached on the second NOT_LOGGED after a refresh. It notifies
                    // deviceLoginErrorHandler and yields a UserAccountException, which
                    // shouldRetryRequest does not retry.
                    Result.Failure(onBadLoginError(ErrorResponseCode.BAD_LOGIN.id, "Refresh of API session key failed").throwable)
                } }
            }
            is Result.Failure -> Result.Failure(fetchResponse.throwable)
        }

        when (finalResponse) {
            is Result.Success -> Timber.d("#Api request successful -> ${signedRequest.url}")
            is Result.Failure -> {
                Timber.d("#Api request failed -> ${signedRequest.url}")
                finalResponse.throwable.printStackTrace()
            }
        }

        return finalResponse
    }

    /**
     * Runs executeSync again with allowSessionRefresh false, so a second NOT_LOGGED becomes a
     * bad-login failure instead of recursing. Any exception thrown while invalidating or
     * re-executing is returned as a Failure.
     */
    private fun <T> refreshSessionAndExecuteSync(
        request: Request, transform: (String) -> T,
        previousSession: String?
    ): Result<T> =
        try {
            logBaseTvInputIssue("#Api updating auth token")
            session.invalidateToken(previousSession)
            executeSync(request, transform, requiresAuth = true, allowSessionRefresh = false, isRetryAfterSessionExpired = true)
        } catch (t: Throwable) {
            Result.Failure(t)
        }

    /**
     * If customResponseBodyHandler is set, its output replaces the raw body for status parsing and
     * is also the string passed to the caller's transform. Any exception, such as a
     * JsonDataException from parsing, becomes ExecuteResult.Failure.
     */
    private fun validateResponse(request: Request, rawResponseBody: String): ExecuteResult =
        try {
            val responseBody = apiHandlers.customResponseBodyHandler?.let { handler ->
                handler(request.url.toString(), rawResponseBody)
            } ?: rawResponseBody

            // A null API_RESPONSE_LIMIT means no cut. With a limit of 100, a 150-character body is
            // logged as its first 100 characters followed by "...".
            val limit = API_RESPONSE_LIMIT ?: Int.MAX_VALUE
            Timber.d("#Api response -> ${responseBody.take(limit)}${if(responseBody.length > limit) "..." else ""}")

            val parsedResponse = parser.parse(responseBody, Status::class.java)
            when (val statusResult = validateStatus(parsedResponse, responseBody)) {
                is StatusResult.Failure -> ExecuteResult.Failure(statusResult.throwable)
                is StatusResult.NotLogged -> ExecuteResult.NotLogged()
                is StatusResult.Success -> ExecuteResult.Success(responseBody)
            }

        } catch (t: Throwable) {
            ExecuteResult.Failure(t)
        }

    private fun validateStatus(
        status: Status,
        body: String
    ): StatusResult {
        // When isSuccess is true, the error fields are not read at all.
        return when (status.isSuccess) {
            true -> StatusResult.Success()

            false -> {
                when {
                    status.error == ErrorResponseCode.NOT_LOGGED.id ->
                        StatusResult.NotLogged()
                    status.error == ErrorResponseCode.BAD_LOGIN.id ->
                        onBadLoginError(status.error, status.errorDetail)
                    status.error == ErrorResponseCode.INACTIVE.id ->
                        onAccountInactiveDisabledError(InactiveDisabled.INACTIVE, status)
                    status.error == ErrorResponseCode.DISABLED.id ->
                        onAccountInactiveDisabledError(InactiveDisabled.DISABLED, status)
                    status.error == ErrorResponseCode.KEY_NOT_FOUND.id ->
                        StatusResult.Failure(SigningException(SigningException.Type.KEY_NOT_FOUND))
                    status.error == ErrorResponseCode.KEY_EXPIRED.id ->
                        StatusResult.Failure(SigningException(SigningException.Type.KEY_EXPIRED))
                    status.error == ErrorResponseCode.BAD_REQUEST_TIME.id ->
                        StatusResult.Failure(SigningException(SigningException.Type.BAD_REQUEST_TIME))
                    status.error == ErrorResponseCode.INCORRECT_HASH.id ->
                        StatusResult.Failure(SigningException(SigningException.Type.INCORRECT_HASH))
                    // The whole body is parsed a second time as DeviceLimitReachedResponse to
                    // build the exception.
                    status.error == ErrorResponseCode.DEVICE_LIMIT_REACHED.id -> {
                        val deviceLimitReachedResponse = parser.parse(body, DeviceLimitReachedResponse::class.java)
                        StatusResult.Failure(createDeviceLimitReachedException(deviceLimitReachedResponse))
                    }
                    else -> StatusResult.Failure(ErrorResponseException(status.error, status.errorDetail ?: ""))
                }
            }
        }
    }

    /**
     * Calls deviceLoginErrorHandler with the inactive or disabled reason before returning the
     * failure. A missing errorDetail becomes an empty string.
     */
    private fun onAccountInactiveDisabledError(
        inactiveDisabled: InactiveDisabled,
        status: Status
    ): StatusResult.Failure {
        apiHandlers.deviceLoginErrorHandler?.invoke(DeviceLoginError.InactiveDisabledError(inactiveDisabled))
        return StatusResult.Failure(UserAccountException(status.error, status.errorDetail ?: ""))
    }

    /**
     * Notifies deviceLoginErrorHandler with AnotherError, whatever the error code.
     */
    private fun onBadLoginError(error: String?, errorDetail: String?): StatusResult.Failure {
        apiHandlers.deviceLoginErrorHandler?.invoke(DeviceLoginError.AnotherError)
        return StatusResult.Failure(UserAccountException(error, errorDetail ?: ""))
    }

    /**
     * Pairs the raw body with the response's receivedResponseAtMillis. It runs a single call with
     * no session id, no retry and no status check.
     */
    fun executeTimeDataRequest(request: Request): Observable<TimedData> = executeAsObservable {
        when(val timeDataResponse = rawExecutor.executeRawRequest(request) { response, body -> Result.Success(TimedData(body, response.receivedResponseAtMillis)) }) {
            is Result.Success -> timeDataResponse.response
            is Result.Failure -> Result.Failure(timeDataResponse.throwable)
        }
    }

    /**
     * Outcome of validateStatus. NotLogged stays separate from Failure so that executeSync can
     * choose whether to refresh the session.
     */
    private sealed class StatusResult {
        class Success : StatusResult()
        class Failure(val throwable: Throwable) : StatusResult()
        class NotLogged : StatusResult()
    }

    /**
     * Same outcomes as StatusResult, but Success carries the response body that the transform will
     * receive.
     */
    private sealed class ExecuteResult {
        class Success(val response: String) : ExecuteResult()
        class Failure(val throwable: Throwable) : ExecuteResult()
        class NotLogged : ExecuteResult()
    }
}
