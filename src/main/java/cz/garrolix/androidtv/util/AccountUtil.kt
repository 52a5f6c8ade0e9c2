/*
 * Manages the app account of type LoginService.ACCOUNT_TYPE in Android's AccountManager. It
 * creates the account with the device id and password stored as user data, reads them back as
 * DevicePairing, and rewrites the "password" auth token to log out or force re-authentication.
 * Most operations find the account through getAccount, which takes the first account of that type,
 * and return false or null when there is none. It also loads user info from UserRepository and,
 * when that info carries collector settings, passes them to CollectorApi.
 */
package cz.garrolix.androidtv.util

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.CollectorInfo
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.androidapi.request.ApiSession
import cz.garrolix.androidapi.util.StvAuthenticatorCache
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.login.LoginService
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class AccountUtil @Inject constructor(
        private val accountManager: AccountManager,
        private val userRepository: UserRepository,
        private val collectorApi: CollectorApi,
        private val apiSession: ApiSession,
        private val authenticatorCache: StvAuthenticatorCache
) {
    /**
     * Selects whether setSession removes the auth token (CLEAR) or replaces it with a placeholder
     * (INVALIDATE).
     */
    enum class ClearInvalidate {
        CLEAR,
        INVALIDATE
    }

    companion object {

        /**
         * Compares every account on the device with the type from the account_type string
         * resource. It returns true on the first match, and false if there are no accounts or none
         * match; JvmStatic lets Java call it without an instance.
         */
        @JvmStatic
        fun validateAccountLoggedIn(context: Context): Boolean {
            val accountManager = context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
            val accounts = accountManager.accounts

            for (account in accounts) {
                if (account.type == context.resources.getString(R.string.account_type)) {
                    return true
                }
            }

            return false
        }
    }

    /**
     * The token comes second here but last in doCreateNewAccount, so the arguments are reordered
     * when forwarded.
     */
    fun createNewAccount(accountName: String, token: String, deviceId: String, password: String) {
        doCreateNewAccount(accountName, deviceId, password, token)
    }

    /**
     * Create new account with given arguments
     *
     * @param accountName name of the account
     * @param deviceId device id (or sn used for login)
     * @param password user specified password
     * @param token if not specified, account doesn't have token - custom value with initial login request
     */
    private fun doCreateNewAccount(accountName: String, deviceId: String, password: String, token: String?) {
        val account = Account(accountName, LoginService.ACCOUNT_TYPE).apply {
            val bundle = Bundle().apply {
                putString(ARG_DEVICE_ID, deviceId)
                putString(ARG_PASSWORD, password)
            }

            // An earlier account of this type is removed first so that getAccount, which takes the
            // first match, finds the new one; addAccountExplicitly returns false for an account
            // that already exists.
            deleteExistingAccount()
            // The password is saved as the account password and also, through the bundle, as user
            // data that getDevicePairingData reads back.
            accountManager.addAccountExplicitly(this, password, bundle)

            // With a null token, the account has no auth token until one is set later.
            token?.let {
                accountManager.setAuthToken(this, "password", token)
            }
        }
    }

    /**
     * Removes only the first account of the type, and returns false when there is none or the
     * removal fails.
     */
    fun deleteExistingAccount(): Boolean {
        val account = getAccount()

        if (account != null) {
            return accountManager.removeAccountExplicitly(account)
        }

        return false
    }

    fun createNewAccountWithoutToken(accountName: String, deviceId: String, password: String) {
        doCreateNewAccount(accountName, deviceId, password, null)
    }

    /**
     * Collector setup happens as a side effect inside flatMap, so it runs only when the Single is
     * subscribed; user info without collector settings passes through unchanged.
     */
    private fun getUserInfoAndSetCollector(): Single<UserInfo> {
        return userRepository.getUserInfo()
                .flatMap { userInfo ->
                    userInfo.services.collector?.let {
                        val collectorInfo = CollectorInfo(
                                enabled = it.enabled,
                                httpEndpoint = it.httpEndpoint,
                                httpsEndpoint = it.httpsEndpoint,
                                app = it.app,
                                clientId = it.clientId,
                                secret = it.secret
                        )

                        collectorApi.setCollector(collectorInfo)
                    }

                    Single.just(userInfo)
                }
    }

    /**
     * Runs the Rx chain on the IO dispatcher and suspends until it emits, applying collector
     * settings from the result as well; errors from getUserInfo are thrown from await.
     */
    suspend fun getUserInfoAndSetCollectorSuspend(): UserInfo {
        return withContext(Dispatchers.IO) {
            getUserInfoAndSetCollector().await().also { userInfo ->
                userInfo.services.collector?.let {
                    val collectorInfo = CollectorInfo(
                            enabled = it.enabled,
                            httpEndpoint = it.httpEndpoint,
                            httpsEndpoint = it.httpsEndpoint,
                            app = it.app,
                            clientId = it.clientId,
                            secret = it.secret
                    )

                    collectorApi.setCollector(collectorInfo)
                }
            }
        }
    }

    private fun getAccount(): Account? {
        return accountManager.getAccountsByType(LoginService.ACCOUNT_TYPE).firstOrNull()
    }

    /**
     * Returns null when there is no account or when either the device id or the password user data
     * is missing.
     */
    fun getDevicePairingData(): DevicePairing? {
        val account = getAccount() ?: return null
        val deviceId = accountManager.getUserData(account, ARG_DEVICE_ID) ?: return null
        val password = accountManager.getUserData(account, ARG_PASSWORD) ?: return null

        return DevicePairing(deviceId, password)
    }

    fun clearSession() = setSession(ClearInvalidate.CLEAR)

    /**
     * Unlike clearSession, this also invalidates the ApiSession token, not only the token stored
     * on the account.
     */
    fun clearSessionImmediately(): Boolean {
        val account = getAccount() ?: return false

        apiSession.invalidateToken()
        accountManager.setAuthToken(account, "password", null)

        return true
    }

    fun invalidateSession() = setSession(ClearInvalidate.INVALIDATE)

    /**
     * Both modes return false when there is no account. For example, invalidateSession stores
     * "foo" as the "password" token, so a token is present but is not a real one, while
     * clearSession stores null.
     */
    private fun setSession(clearInvalidate: ClearInvalidate): Boolean {
        val account = getAccount() ?: return false
        val token = when (clearInvalidate) {
            ClearInvalidate.CLEAR -> null
            ClearInvalidate.INVALIDATE -> "foo"
        }

        accountManager.setAuthToken(account, "password", token)

        return true
    }

    /**
     * Besides storing the placeholder on the account, this writes it into the ApiSession token
     * cache and clears the authenticator's cached token, so the in-memory copies also drop the old
     * token.
     */
    fun invalidateSessionImmediately(): Boolean {
        val account = getAccount() ?: return false
        val token = "foo"

        apiSession.updateTokenCache(token)
        accountManager.setAuthToken(account, "password", token)
        authenticatorCache.forceClearCachedToken()

        return true
    }
}
