/*
 * Replaces AccountManager's token and add-account calls under Robolectric with code that talks to
 * an authenticator through its IAccountAuthenticator binder. Each call goes through ask: a
 * CompletableFuture is created, an authenticator response completes it, and an
 * AccountManagerFuture wraps it for the caller. The binder lives in a static field, so it must be
 * set before any call and cleared afterwards for the next test.
 */
package cz.garrolix.android.testing

import android.Manifest
import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.accounts.OperationCanceledException
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.os.BundleCompat
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager

/**
 * AccountManager.addAccount and getAuthToken as the system runs them for an authenticator without custom tokens,
 * through the authenticator's binder: a stored token is returned as it is; otherwise the [authenticator] is asked
 * and the token it gives is stored. An answer that asks the user to act (KEY_INTENT) starts that activity from the
 * caller's [Activity], and the request stays open until the activity answers through its response.
 */
@Implements(AccountManager::class)
class AuthenticatingAccountManagerShadow : ShadowAccountManager() {

    /**
     * This overload passes a null activity. A result carrying KEY_INTENT then completes the future
     * as it is, instead of starting an activity.
     */
    @Implementation
    override fun getAuthToken(
        account: Account, authTokenType: String, options: Bundle?, notifyAuthFailure: Boolean,
        callback: AccountManagerCallback<Bundle>?, handler: Handler?
    ): AccountManagerFuture<Bundle> = getAuthToken(account, authTokenType, options, null as Activity?, callback, handler)

    @Implementation
    override fun getAuthToken(
        account: Account, authTokenType: String, options: Bundle?, activity: Activity?,
        callback: AccountManagerCallback<Bundle>?, handler: Handler?
    ): AccountManagerFuture<Bundle> {
        // The stored token is read before the request, so a token already kept is answered at once
        // without calling the authenticator.
        val stored = peekAuthToken(account, authTokenType)
        // The onResult hook stores any token in the result so the next call finds it with
        // peekAuthToken. When the stored token was the answer, setting it again changes nothing.
        return ask(activity, callback, handler, { it.getString(AccountManager.KEY_AUTHTOKEN)?.let { token -> setAuthToken(account, authTokenType, token) } }) {
            if (stored != null) it.onResult(Bundle().apply { putString(AccountManager.KEY_AUTHTOKEN, stored) })
            else authenticator().getAuthToken(it, account, authTokenType, options ?: Bundle())
        }
    }

    @Implementation
    override fun addAccount(
        accountType: String, authTokenType: String?, requiredFeatures: Array<String>?, addAccountOptions: Bundle?,
        activity: Activity?, callback: AccountManagerCallback<Bundle>?, handler: Handler?
    ): AccountManagerFuture<Bundle> = ask(activity, callback, handler, {}) {
        authenticator().addAccount(it, accountType, authTokenType, requiredFeatures, addAccountOptions ?: Bundle())
    }

    /** The system calls authenticators holding ACCOUNT_MANAGER, which their binder checks; here the caller is the app. */
    private fun authenticator(): IAccountAuthenticator {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        // This throws if no binder was registered, so any test using this shadow must set
        // authenticator first.
        return IAccountAuthenticator.Stub.asInterface(authenticator!!)
    }

    private fun ask(
        activity: Activity?, callback: AccountManagerCallback<Bundle>?, handler: Handler?, onResult: (Bundle) -> Unit,
        request: (IAccountAuthenticatorResponse) -> Unit
    ): AccountManagerFuture<Bundle> {
        // The response completes it exactly once, with the result bundle or with an exception, and
        // both the future and the callback observe it.
        val answer = CompletableFuture<Bundle>()
        val future = object : AccountManagerFuture<Bundle> {
            override fun cancel(mayInterruptIfRunning: Boolean) = answer.cancel(mayInterruptIfRunning)
            override fun isCancelled() = answer.isCancelled
            override fun isDone() = answer.isDone
            // get blocks until the response arrives. unwrap rethrows the cause of
            // ExecutionException, so callers see OperationCanceledException or
            // AuthenticatorException themselves.
            override fun getResult(): Bundle = unwrap { answer.get() }
            override fun getResult(timeout: Long, unit: TimeUnit): Bundle = unwrap { answer.get(timeout, unit) }
        }
        // The callback runs after completion, on success or failure, posted to the given handler
        // or else to the main looper.
        answer.whenComplete { _, _ -> callback?.let { (handler ?: Handler(Looper.getMainLooper())).post { it.run(future) } } }
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(result: Bundle) {
                // An intent with an activity starts that screen and leaves answer open. The
                // request ends only when the started activity calls onResult on this same response
                // with a final bundle.
                val intent = BundleCompat.getParcelable(result, AccountManager.KEY_INTENT, Intent::class.java)
                if (intent != null && activity != null) {
                    activity.runOnUiThread { activity.startActivity(intent) }
                } else {
                    // The hook runs before complete, so a token is already stored when a waiting
                    // caller resumes.
                    onResult(result)
                    answer.complete(result)
                }
            }

            override fun onRequestContinued() = Unit

            override fun onError(errorCode: Int, errorMessage: String?) {
                // Cancellation maps to OperationCanceledException and every other code to
                // AuthenticatorException, the two types AccountManager callers handle.
                answer.completeExceptionally(
                    if (errorCode == AccountManager.ERROR_CODE_CANCELED) OperationCanceledException(errorMessage)
                    else AuthenticatorException(errorMessage)
                )
            }
        }
        // The request is made on the calling thread; the authenticator may answer before this
        // returns or later.
        request(response)
        return future
    }

    private fun unwrap(get: () -> Bundle): Bundle = try {
        get()
    } catch (e: ExecutionException) {
        throw e.cause!!
    }

    companion object {
        /** The binder of the registered authenticator ([AbstractAccountAuthenticator.getIBinder]). */
        var authenticator: IBinder? = null
    }
}
