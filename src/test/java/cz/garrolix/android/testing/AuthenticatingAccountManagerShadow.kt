package cz.garrolix.android.testing

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager

/**
 * AccountManager.getAuthToken as the system runs it for an authenticator without custom tokens: a stored token
 * is returned as it is; otherwise the registered [authenticator] is asked and the token it gives is stored.
 */
@Implements(AccountManager::class)
class AuthenticatingAccountManagerShadow : ShadowAccountManager() {

    @Implementation
    override fun getAuthToken(
        account: Account, authTokenType: String, options: Bundle?, notifyAuthFailure: Boolean,
        callback: AccountManagerCallback<Bundle>?, handler: Handler?
    ): AccountManagerFuture<Bundle> {
        val stored = peekAuthToken(account, authTokenType)
        val result = if (stored != null) {
            Bundle().apply { putString(AccountManager.KEY_AUTHTOKEN, stored) }
        } else {
            val parcel = Parcel.obtain().apply { writeStrongBinder(null); setDataPosition(0) }
            val response = AccountAuthenticatorResponse.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
            authenticator!!.getAuthToken(response, account, authTokenType, options ?: Bundle())!!
        }
        result.getString(AccountManager.KEY_AUTHTOKEN)?.let { setAuthToken(account, authTokenType, it) }
        return object : AccountManagerFuture<Bundle> {
            override fun cancel(mayInterruptIfRunning: Boolean) = false
            override fun isCancelled() = false
            override fun isDone() = true
            override fun getResult() = result
            override fun getResult(timeout: Long, unit: TimeUnit?) = result
        }
    }

    companion object {
        var authenticator: AbstractAccountAuthenticator? = null
    }
}
