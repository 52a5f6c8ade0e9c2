/*
 * Wraps Android AccountManager login and logout flows as RxJava Completables. deviceLogin looks up
 * the first account of ACCOUNT_TYPE. If there is one, it requests an auth token; if not, it resets
 * preferences and starts adding an account. Each AccountManager call is asynchronous, so the
 * caller blocks on a CountDownLatch until the callback runs. Any exception caught inside the
 * callback is kept and rethrown on the subscribing thread. The callbacks pass a null Handler, so
 * they run on the main thread; subscribing on the main thread would therefore wait on the latch
 * forever.
 */
package cz.garrolix.androidtv.login

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerFuture
import android.accounts.OperationCanceledException
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cz.garrolix.android.common.util.logBaseTvInputIssue
import cz.garrolix.android.repository.preferences.Preferences
import io.reactivex.Completable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class LoginService @Inject constructor(
        private val accountManager: AccountManager,
        private val preferences: Preferences
) {

    fun deviceLogin(activity: Activity): Completable =
            Completable.fromCallable {
                // Null means no account of this type exists yet, which selects the add-account
                // branch below.
                val account = getAccount()
                if (account != null) {
                    logBaseTvInputIssue("Login service, account exists.")
                    retrieveAuthToken(account, activity)
                } else {
                    logBaseTvInputIssue("Login service, add new account.")
                    // Preferences are reset only on the add-account path, never when an existing
                    // account is reused.
                    preferences.resetPreferences()
                    addAccount(activity)
                }
            }

    @JvmOverloads
    fun getAccount(accountType: String = ACCOUNT_TYPE): Account? {
        val accounts = accountManager.getAccountsByType(accountType)
        // Only the first returned account is used when several exist; an empty array yields null.
        return accounts.firstOrNull()
    }

    @Throws(DeviceLoginException::class, InterruptedException::class)
    private fun retrieveAuthToken(account: Account, activity: Activity) {
        Timber.d("#Login account exists -> validating auth token")
        // Written on the callback thread and read after await; countDown happens-before await
        // returns, so the value is visible here.
        var exception: Throwable? = null
        val latch = CountDownLatch(1)
        accountManager
                .getAuthToken(account, AUTH_TOKEN_TYPE, null, activity,
                        { future ->
                            try {
                                handleOnTokenBundleRetrieved(future)
                            } catch (e: Throwable) {
                                exception = e
                            }
                            // Counted down after the try/catch, so the waiting thread is released
                            // even when handling fails.
                            latch.countDown()
                        }, null)
        // blocks until the account manager callback has run
        latch.await()
        // rethrow the failure caught in the callback on the calling thread
        exception?.apply { throw this }
    }

    /**
     * The callback runs only after the future completes, so future.result does not wait here. A
     * bundle without KEY_INTENT returns normally and counts as success. A bundle with an Intent,
     * or any error, surfaces as OperationCanceledException, with DeviceLoginException as its cause
     * in the Intent case.
     */
    private fun handleOnTokenBundleRetrieved(future: AccountManagerFuture<Bundle>) {
        try {
            val launch = future.result.get(AccountManager.KEY_INTENT) as? Intent
            if (launch != null) {
                throw DeviceLoginException(launch)
            }
        } catch (e: Throwable) {
            Timber.e("exception in handleOnTokenBundleRetrieved(): $e")
            throw OperationCanceledException(e)
        }
    }

    /**
     * Uses the same latch-and-rethrow pattern as retrieveAuthToken, starting the add-account flow
     * for ACCOUNT_TYPE.
     */
    private fun addAccount(activity: Activity) {
        Timber.d("#Login creating new account")
        var exception: Throwable? = null
        val latch = CountDownLatch(1)
        accountManager
                .addAccount(ACCOUNT_TYPE, null, null, null, activity,
                        { future ->
                            try {
                                handleOnTokenBundleRetrieved(future)
                            } catch (e: Throwable) {
                                exception = e
                            }
                            latch.countDown()
                        }, null)

        latch.await()
        // rethrow the failure caught in the callback on the calling thread
        exception?.apply { throw this }
    }

    fun getAccountDeviceId(): String? {
        val account = getAccount()
        // Reads the device id stored as account user data under ARG_DEVICE_ID; returns null when
        // there is no account.
        return if (account == null) null else accountManager.getUserData(account, ARG_DEVICE_ID)
    }

    fun getAccountPassword(): String? {
        val account = getAccount()
        return if(account == null) null else accountManager.getPassword(account)
    }

    fun logout(activity: Activity): Completable =
            Completable.fromCallable {
                logBaseTvInputIssue("Logout user.")
                // Released by the callback without inspecting its result, so a failed removal
                // still completes the Completable.
                val latch = CountDownLatch(1)
                accountManager
                        .removeAccount(getAccount(), activity,
                                { latch.countDown() }, null)
               latch.await()
            }


    fun removeAllAccounts(activity: Activity): Completable =
            Completable.fromCallable {
                logBaseTvInputIssue("Remove all accounts.")
                val accounts = accountManager.getAccountsByType(accountType)
                // One count per account; with zero accounts, await returns immediately.
                val latch = CountDownLatch(accounts.size)
                accounts.forEach { account ->
                    accountManager
                            .removeAccount(account, activity, {
                                latch.countDown()
                            }, null)
                }
                // Waits at most 5 seconds; the boolean result of await is the callable's value,
                // which the Completable discards.
                latch.await(5, TimeUnit.SECONDS)
            }
    /**
     * Carries the Intent that AccountManager returned for user interaction.
     */
    class DeviceLoginException(val intent: Intent): Exception()

    companion object {
        const val AUTH_TOKEN_TYPE = "password"
        private const val ARG_DEVICE_ID = "deviceId"
        val ACCOUNT_TYPE by lazy { "cz.tv.nordic.account" }
        /**
         * Exposes ACCOUNT_TYPE to Java callers as a static getter.
         */
        @JvmStatic val accountType get() = ACCOUNT_TYPE
    }

}
