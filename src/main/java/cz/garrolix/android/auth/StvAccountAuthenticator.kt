/*
 * Serves Android account-manager requests. getAuthToken returns the token AccountManager already
 * holds; otherwise it logs in through UserService with the account's stored device id and
 * password, read via the shared AccountInfo. A failed or impossible login becomes a bundle holding
 * an intent for the login activity with error extras, and the account is removed unless the
 * failure maps to an InactiveDisabled value. Session-refresh logins are serialized on a class-wide
 * lock and share one cached token, so a refresh finding that token skips the network.
 */
package cz.garrolix.android.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.NetworkErrorException
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.error.LoginErrorType
import cz.garrolix.android.common.extensions.isNotNullOrBlank
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.androidapi.exception.InactiveDisabled
import cz.garrolix.androidapi.exception.UserAccountException
import cz.garrolix.androidapi.util.StvAuthenticatorCache

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Named

import timber.log.Timber

class StvAccountAuthenticator @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userService: UserService,
    @Named("versionName") private val versionName: String,
    private val stvAuthenticatorCache: StvAuthenticatorCache,
    @Named("supportsInactiveDisabledHandling") private val supportsInactiveDisabledHandling: Boolean,
    private val accountManager: AccountManager,
    @Named("loginActivityClass") private val loginActivityClass: Class<out Activity>,
    private val accountInfo: AccountInfo,
    private val errorManager: ErrorManager
) : AbstractAccountAuthenticator(context) {

    /**
     * sharedLock lives in the companion, so session-refresh logins serialize across every instance
     * of this authenticator, not just within one.
     */
    companion object {
        @JvmStatic
        val ARG_IS_ADDING_NEW_ACCOUNT = "cz.garrolix.account.IS_ADDING_NEW_ACCOUNT"
        private const val ARG_ACCOUNT_TYPE = "cz.garrolix.account.ACCOUNT_TYPE"
        private const val ARG_AUTH_TYPE = "cz.garrolix.account.AUTH_TYPE"
        private val sharedLock = Object()
        const val EXTRAS_KEY_ERROR = "error"
    }

    /**
     * Holds the last resolved login error; it is assigned only on failure and never reset, so a
     * later bundle reads the most recent failure's value, or null if none happened.
     */
    private var error: LoginErrorType? = null

    @Throws(NetworkErrorException::class)
    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle? {

        // peekAuthToken reads only what AccountManager has stored, giving null when nothing is
        // stored; it does not log in.
        var authToken = accountManager.peekAuthToken(account, authTokenType)
        // A missing key reads as false, so ordinary requests take the uncached login path.
        val isSessionRefresh = options.getBoolean("is_session_refresh")

        Timber.d("getAuthToken(), hasAuthToken = ${authToken != null}, isSessionRefresh = $isSessionRefresh")

        var deviceLoginErrorData: DeviceLoginErrorData? = null

        // If we get an authToken - we return it
        if (authToken == null || authToken.isBlank()) {
            // Must precede the password and deviceId reads, since those getters resolve against
            // the account set here.
            accountInfo.setAccount(account)
            val accountPassword = accountInfo.password
            val deviceId = accountInfo.deviceId

            // If either credential is blank, no login runs and authToken stays empty;
            // deviceLoginErrorData then stays null, so createAuthTokenBundle removes the account
            // and asks for a fresh login.
            if (!accountPassword.isNullOrBlank() && !deviceId.isNullOrBlank()) {
                val responseData = doGetAuthToken(deviceId, accountPassword, isSessionRefresh)
                when (responseData) {
                    is DeviceLoginResponseData.Success -> authToken = responseData.authToken
                    is DeviceLoginResponseData.Failure -> {
                        // The resolved error's ordinal is later sent to the login activity as
                        // EXTRAS_KEY_ERROR.
                        error = errorManager.resolveErrorLogin(responseData.exception.message)
                        deviceLoginErrorData = responseData.errorData
                    }
                }
            }
        }

        return createAuthTokenBundle(authToken, account, deviceLoginErrorData, response, authTokenType)
    }

    /**
     * A non-blank token yields the standard name, type and token result. Anything else yields an
     * intent to the login activity, which the caller of AccountManager receives under KEY_INTENT.
     */
    private fun createAuthTokenBundle(
        authToken: String?,
        account: Account,
        deviceLoginErrorData: DeviceLoginErrorData?,
        response: AccountAuthenticatorResponse,
        authTokenType: String
    ): Bundle {

        val userAccountException = deviceLoginErrorData?.userAccountException
        val inactiveDisabled = deviceLoginErrorData?.inactiveDisabled

        if (authToken.isNotNullOrBlank()) {
            return Bundle().apply {
                putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
                putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
                putString(AccountManager.KEY_AUTHTOKEN, authToken)
            }
        } else {
            // Example: a cause of UserAccountException whose message fromErrorCode maps to a value
            // keeps the account; a timeout, with no such cause, leaves inactiveDisabled null and
            // removes it.
            if (inactiveDisabled == null) {
                accountManager.removeAccountExplicitly(account)
            }

            // Ordinal depends on LoginErrorType's declaration order; reordering that enum changes
            // the code the activity receives.
            val errorCode = error?.ordinal
            // The functional error code is passed as an intent extra to the login activity.
            val i = Intent(context, loginActivityClass)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
                .putExtra(ARG_ACCOUNT_TYPE, account.type)
                .putExtra(ARG_AUTH_TYPE, authTokenType)
                .putExtra(EXTRAS_KEY_ERROR, errorCode)
            // We pass the error info using the intent extras
            if (userAccountException != null) {
                // Both the intent and the returned bundle carry these keys, so the caller can read
                // them with or without launching the activity.
                i.putExtra("error_type", userAccountException.message)
                i.putExtra("error_message", userAccountException.detailMessage)
            }
            return Bundle().apply {
                putParcelable(AccountManager.KEY_INTENT, i)
                if (userAccountException != null) {
                    putString("error_type", userAccountException.message)
                    putString("error_message", userAccountException.detailMessage)
                }
            }
        }
    }

    /**
     * Never creates the account itself; it always returns an intent flagged as adding a new
     * account, and the login activity is left to finish the job.
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle
    ): Bundle {
        val i = Intent(context, loginActivityClass)
                .putExtra(ARG_ACCOUNT_TYPE, accountType)
                .putExtra(ARG_AUTH_TYPE, authTokenType)
                .putExtra(ARG_IS_ADDING_NEW_ACCOUNT, true)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)

        // Error extras are forwarded only when enabled. The error message is copied only if an
        // error type is also present, and values that trim to empty are dropped.
        if (supportsInactiveDisabledHandling) {
            val errorCode = options.getString("error_type")
            val errorMessage = options.getString("error_message")
            if (errorCode != null && errorCode.trim { it <= ' ' }.isNotEmpty()) {
                i.putExtra("error_type", errorCode)
                if (errorMessage != null && errorMessage.trim { it <= ' ' }.isNotEmpty()) {
                    i.putExtra("error_message", errorMessage)
                }
            }
        }
        return Bundle().apply {
            putParcelable(AccountManager.KEY_INTENT, i)
        }
    }

    /**
     * This and the following overrides do no work and return null.
     */
    @Throws(NetworkErrorException::class)
    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle?): Bundle? {
        return null
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? {
        return null
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle? {
        return null
    }

    override fun getAuthTokenLabel(authTokenType: String): String? {
        return null
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<out String>): Bundle? {
        return null
    }

    /**
     * Example: two refresh calls arrive together; the first holds the lock, logs in and caches the
     * token; the second then sees cachedToken and returns Success with fromCache true. Non-refresh
     * calls always log in and never touch the cache.
     */
    private fun doGetAuthToken(deviceId: String, accountPassword: String, isSessionRefresh: Boolean): DeviceLoginResponseData {
        return if (isSessionRefresh) {
            var responseData: DeviceLoginResponseData
            synchronized(sharedLock) {
                val cachedToken = stvAuthenticatorCache.cachedToken
                if (cachedToken != null) {
                    responseData = DeviceLoginResponseData.Success(cachedToken, true)
                } else {
                    responseData = getDeviceLoginResponseBlocking(deviceId, accountPassword)
                    if (responseData is DeviceLoginResponseData.Success) {
                        // Only successes are cached, so after a failure the next refresh tries the
                        // network again.
                        stvAuthenticatorCache.cachedToken = (responseData as DeviceLoginResponseData.Success).authToken
                    }
                }
            }
            responseData
        } else {
            getDeviceLoginResponseBlocking(deviceId, accountPassword)
        }
    }

    /**
     * Blocks the calling thread until the login completes. Any exception, including a null result
     * failing the !! check, becomes a Failure instead of propagating.
     */
    private fun getDeviceLoginResponseBlocking(deviceId: String, password: String): DeviceLoginResponseData {
        return try {
            val authToken = userService.deviceLoginDirect(deviceId, password, versionName).blockingGet()!!
            DeviceLoginResponseData.Success(authToken, false)
        } catch (e: Exception) {
            // Inspects the cause, not the thrown exception; an exception with no cause gives both
            // error fields null.
            val deviceLoginErrorData = handlePossibleInactiveDisabledException(e.cause)
            DeviceLoginResponseData.Failure(deviceLoginErrorData, e)
        }
    }

    /**
     * Only a UserAccountException fills the result; for any other throwable or null, both fields
     * stay null.
     */
    private fun handlePossibleInactiveDisabledException(e: Throwable?): DeviceLoginErrorData {
        var userAccountException: UserAccountException? = null
        var inactiveDisabled: InactiveDisabled? = null
        if (e is UserAccountException) {
            userAccountException = e
            inactiveDisabled = InactiveDisabled.fromErrorCode(userAccountException.message)
        }
        return DeviceLoginErrorData(userAccountException, inactiveDisabled)
    }
}
