/*
 * Sends GraphQL operations to the API as JSON POST bodies and turns the replies into ContentResult
 * values. execute runs on the IO dispatcher: executeRequest builds the request, attaches a session
 * id when auth is needed and calls ApiExecutor, and processResponse parses a successful body with
 * MoshiParser into the model class before applying the mapper. On a 401 with auth and refresh
 * allowed, the token that was used is invalidated and execute runs once more with refresh off and
 * the retry flag set. Every other failure becomes ContentResult.Error through onError.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import cz.garrolix.android.api_content.executor.ApiExecutor
import cz.garrolix.android.common.extensions.withEndSlash
import cz.garrolix.android.entities.content.ContentErrorWrapper
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.androidapi.model.Result
import cz.garrolix.androidapi.request.ApiSession
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
open class ApiContentCore @Inject constructor(
    private val apiExecutor: ApiExecutor,
    @Named("apiUrl") private val apiUrl: String,
    private val session: ApiSession,
    private val parser: MoshiParser
) {

    companion object {
        const val GRAPHQL_BRIDGE_ENDPOINT = "graphql"
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * Retries at most once, because the recursive call passes allowSessionRefresh as false, so a
     * second 401 ends in onError instead of looping. Any exception other than cancellation becomes
     * an error with status 400 and no message.
     */
    protected suspend fun <T, M> execute(
        relativePath: String = GRAPHQL_BRIDGE_ENDPOINT,
        query: Operation<*>,
        mapper: (M) -> T?,
        modelClass: Class<M>,
        requiresAuth: Boolean = true,
        allowSessionRefresh: Boolean = true,
        isRetryAfterSessionExpired: Boolean = false,
    ): ContentResult<T> {
        try {
            return withContext(Dispatchers.IO) {
                val result = executeRequest(relativePath, query, requiresAuth, isRetryAfterSessionExpired)
                // use closes the response whichever branch returns, including the retry branch,
                // which opens and closes its own response.
                result.response.use {
                    if (it.isSuccessful) {
                        return@withContext processResponse(it, mapper, modelClass)
                    } else {
                        val message = getServerErrorMessage(it)
                        Timber.d("#ApiContent server error -> ${it.code}, message: $message")

                        if (it.code == 401 && requiresAuth && allowSessionRefresh) {
                            // result.session is the id attached to this exact request, and it is
                            // null when addSessionId failed or auth was not required.
                            session.invalidateToken(result.session)
                            return@withContext execute(
                                relativePath, query, mapper, modelClass,
                                true, false, true
                            )
                        } else {
                            return@withContext onError(it.code, message)
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not caught by the Throwable handler below
            // and reported as a 400 error.
            throw e
        } catch (e: Throwable) {
            Timber.d("#ApiContent internal error -> $e")
            return onError(400, null)
        }
    }

    /**
     * Runs one operation against the GraphQL bridge endpoint.
     */
    protected suspend fun <T, M> execute(query: Operation<*>, mapper: (M) -> T?, modelClass: Class<M>): ContentResult<T> =
        execute(GRAPHQL_BRIDGE_ENDPOINT, query, mapper, modelClass)

    private fun createMainApiRequest(path: String, query: Operation<*>): Request {
        // With relativePath left at its default, the URL is the API base followed by api/graphql.
        val url = "${apiUrl.withEndSlash()}api/$path"
        val buffer = Buffer()
        // composeJsonRequest writes the standard GraphQL request JSON (query text, operation name,
        // variables) into the buffer, which is then read out as the UTF-8 POST body.
        query.composeJsonRequest(BufferedSinkJsonWriter(buffer))
        val body = buffer.readUtf8().toRequestBody(JSON)
        return Request.Builder()
            .url(url)
            .post(body)
            .build()
    }

    private fun executeRequest(
        path: String,
        operation: Operation<*>,
        requiresAuth: Boolean,
        isRetryAfterSessionExpired: Boolean,
    ): ResponseWithSession {
        var request = createMainApiRequest(path, operation)
        var sessionId: String? = null
        if (requiresAuth) {
            // On Result.Failure the request is sent as first built, without a session, and
            // sessionId stays null.
            val sessionIdResult = session.addSessionId(request, isRetryAfterSessionExpired)
            when (sessionIdResult) {
                is Result.Failure -> {

                }

                is Result.Success -> {
                    sessionId = sessionIdResult.response.session
                    request = sessionIdResult.response.request
                }
            }
        }

        Timber.d("#ApiContent request url -> ${request.url}")
        when (operation) {
            is Query<*> -> Timber.d("#ApiContent execute query -> $operation")
            is Mutation<*> -> Timber.d("#ApiContent execute mutation -> $operation")
        }
        // The session id travels with the response so that the 401 handler in execute knows which
        // token was used.
        return ResponseWithSession(apiExecutor.makeCall(request), sessionId)
    }

    private fun onError(statusCode: Int, errorMessage: String?): ContentResult.Error {
        return ContentResult.Error(
            ContentErrorWrapper(
                statusCode = statusCode,
                message = errorMessage
            )
        )
    }

    private fun <T, M> processResponse(
        response: Response,
        mapper: (M) -> T?,
        modelClass: Class<M>,
    ): ContentResult<T> {
        // A null body is treated as an empty string before parsing.
        val responseText = response.body?.string() ?: ""
        val parsedResponse = parser.parse(responseText, modelClass)

        val mapped = mapper(parsedResponse)
        // A null mapper result yields an error holding a default ContentErrorWrapper instead of a
        // success.
        return if (mapped != null) {
            Timber.d("#ApiContent response success")
            ContentResult.Success(mapped)
        } else {
            ContentResult.Error(ContentErrorWrapper())
        }
    }

    private fun getServerErrorMessage(response: Response): String? {
        // Reading the body consumes it, so this runs only on the failure path and only once per
        // response; the text comes from the top-level message field.
        val responseText = response.body?.string() ?: ""
        return parser.parse(responseText, ContentActionErrorResponse::class.java).message
    }
}
