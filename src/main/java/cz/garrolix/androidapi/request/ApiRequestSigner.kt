/*
 * Adds signature query parameters to an OkHttp request and reports the outcome as a Result, never
 * throwing. A missing signing function and any error while building the signature both come back
 * as a KEY_NOT_FOUND SigningException.
 */
package cz.garrolix.androidapi.request

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.androidapi.exception.SigningException
import cz.garrolix.androidapi.model.Result
import cz.garrolix.androidapi.util.signing.SignDataWithFunction
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Request

/**
 * Adds the signature parameters to a request: the app id, the device class, the request time (unix seconds) and
 * a hash of "appId|deviceClass|time|payload" made by the build's prepare function. The server checks the key
 * (KEY_NOT_FOUND, KEY_EXPIRED), the time (BAD_REQUEST_TIME) and the hash (INCORRECT_HASH).
 */
class ApiRequestSigner @Inject constructor(
    @Named("signDataWithFunction") private val signDataWithFunction: Optional<SignDataWithFunction>
) {

    /**
     * An absent signing function is reported before anything is computed, with no cause attached
     * to the exception.
     */
    fun signRequest(request: Request, payload: String?): Result<Request> {
        val signing = signDataWithFunction.orNull
            ?: return Result.Failure(SigningException(SigningException.Type.KEY_NOT_FOUND))

        return try {
            // Integer division drops the milliseconds, so 12345678 ms gives "12345".
            val time = (signing.getTime().millis / 1000).toString()
            // A null payload becomes an empty string. So appId "a", deviceClass "b", time "12345"
            // and a null payload give "a|b|12345|".
            val data = listOf(signing.signData.appId, signing.signData.deviceClass, time, payload ?: "").joinToString("|")
            val hash = signing.prepare(data)
            // addQueryParameter encodes each value and appends it. Any parameters of the same
            // names already on the URL stay alongside the new ones.
            val url = request.url.newBuilder()
                .addQueryParameter("appId", signing.signData.appId)
                .addQueryParameter("deviceClass", signing.signData.deviceClass)
                .addQueryParameter("time", time)
                .addQueryParameter("hash", hash)
                .build()
            // Only the URL is replaced; newBuilder carries over the method, headers and body.
            Result.Success(request.newBuilder().url(url).build())
        } catch (t: Throwable) {
            // No key in the key store (or no key store at all) means nothing can be signed.
            Result.Failure(SigningException(SigningException.Type.KEY_NOT_FOUND, t))
        }
    }
}
