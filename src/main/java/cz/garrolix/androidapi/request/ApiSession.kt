/*
 * Attaches an account-manager auth token to OkHttp requests as a PHPSESSID URL parameter and keeps
 * that token in memory between calls. addSessionId asks requireAuthToken for a token, which
 * returns the cached value or blocks the calling thread for up to ten seconds while AccountManager
 * fetches one for the first account of the injected type. A successful fetch fills the cache and a
 * failed one empties it. invalidateToken tells AccountManager to drop the cached token, clears it
 * here and notifies StvAuthenticatorCache; clearTokenCache and updateTokenCache reset or seed the
 * cache directly.
 */
package cz.garrolix.androidapi.request

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import cz.garrolix.android.common.extensions.withUrlParam
import cz.garrolix.androidapi.exception.UserAccountException
import cz.garrolix.androidapi.model.Result
import cz.garrolix.androidapi.util.StvAuthenticatorCache
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Request

/**
 * Timeout in milliseconds for getResult, so 10_000 means a token fetch waits at most ten seconds.
 */
private const val AUTH_TOKEN_RETRIEVE_TIMEOUT = 10_000L

private const val GENERIC_ERROR = "Token could not be obtained. User account may not be functional."

/**
 * Option key placed in the getAuthToken options bundle, so the authenticator receives whether this
 * fetch is a session refresh.
 */
const val IS_SESSION_REFRESH_KEY = "is_session_refresh"

@Singleton
class ApiSession @Inject constructor(
    private val accountManager: AccountManager,
    @Named("accountType") private val accountType: String,
    private val stvAuthenticatorCache: StvAuthenticatorCache
) {
    /**
     * Null means the next requireAuthToken call goes to AccountManager; a non-null value is reused
     * for every request.
     */
    private var authTokenCache: String? = null

    /**
     * Only the first account of the type is used; with none, requireAuthToken returns a
     * NotLoggedInException failure.
     */
    private fun getAccount(): Account? = accountManager.getAccountsByType(accountType).firstOrNull()

    private fun requireAuthToken(isSessionRefresh: Boolean): Result<String> {
        // A cached token wins outright, so isSessionRefresh only reaches the authenticator when
        // the cache is empty.
        authTokenCache?.let {
            return Result.Success(it)
        }
        val account = getAccount() ?: return Result.Failure(NotLoggedInException())
        val authResult = retrieveAuthToken(account, isSessionRefresh)
        // Storing null on failure keeps a later call from reusing a token that could not be
        // confirmed.
        authTokenCache = when (authResult) {
            is Result.Success -> authResult.response
            is Result.Failure -> null
        }
        return authResult
    }

    private fun retrieveAuthToken(account: Account, isSessionRefresh: Boolean): Result<String> {
        // Throwable is used so we catch not only network error exceptions.
        val resultBundle: Bundle = try {
            // With notifyAuthFailure false, an authenticator that needs user action puts
            // KEY_INTENT in the result, which is checked below; callback and handler are null
            // because the result is read synchronously.
            accountManager.getAuthToken(
                account,
                "password",
                bundleOf(IS_SESSION_REFRESH_KEY to isSessionRefresh),
                false,
                null,
                null
            ).getResult(AUTH_TOKEN_RETRIEVE_TIMEOUT, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            // Any throwable, including a timeout or a cancelled future, becomes a Failure instead
            // of propagating to the caller.
            return Result.Failure(t)
        }
        val intent = BundleCompat.getParcelable(resultBundle, AccountManager.KEY_INTENT, Intent::class.java)
        val token = resultBundle.getString(AccountManager.KEY_AUTHTOKEN)
        // An intent outranks any token: an "error_type" extra gives a UserAccountException with an
        // empty message if none is given, and otherwise the generic error is used.
        return if (intent != null) {
            // Observe possible error message.
            val error = intent.getStringExtra("error_type")
            val errorMessage = intent.getStringExtra("error_message") ?: ""
            if (error != null) {
                Result.Failure(UserAccountException(error, errorMessage))
            } else Result.Failure(IllegalStateException(GENERIC_ERROR))
        } else if (token == null) {
            Result.Failure(IllegalStateException(GENERIC_ERROR))
        } else Result.Success(token)
    }

    /**
     * On success the returned pair holds the request with PHPSESSID set to the token and the token
     * itself; a failure is passed through as a failure of the new result type.
     */
    fun addSessionId(request: Request, isSessionRefresh: Boolean): Result<RequestWithSession> =
        when (val authResult = requireAuthToken(isSessionRefresh)) {
            is Result.Failure -> authResult.transform()
            is Result.Success -> {
                val authToken = authResult.response
                authResult.transform(
                    RequestWithSession(
                        request = request.withUrlParam("PHPSESSID" to authToken),
                        session = authToken
                    )
                )
            }
        }

    /**
     * Does nothing when the cache is empty, and it invalidates the cached token rather than the
     * argument; the argument only goes to StvAuthenticatorCache, which clears its own copy when
     * the two match.
     */
    fun invalidateToken(token: String? = null) {
        authTokenCache?.let {
            accountManager.invalidateAuthToken(accountType, it)
            clearTokenCache()
            if (token != null) {
                stvAuthenticatorCache.onTokenExpired(token)
            }
        }
    }

    fun clearTokenCache() {
        authTokenCache = null
    }

    /**
     * After this call, requests use the given token without consulting AccountManager until the
     * cache is cleared.
     */
    fun updateTokenCache(token: String) {
        authTokenCache = token
    }
}
