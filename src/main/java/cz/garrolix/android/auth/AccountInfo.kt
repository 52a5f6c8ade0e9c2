/*
 * Exposes the name, password and device id of whichever Account was last passed to setAccount,
 * read through AccountManager on every access rather than stored. Until setAccount runs, toUser
 * returns null and isUserCached is false.
 */
package cz.garrolix.android.auth

import android.accounts.Account
import android.accounts.AccountManager

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class AccountInfo @Inject constructor(
    private val accountManager: AccountManager,
    @Named("argDeviceIdKey") private val argDeviceIdKey: String
) {
    /**
     * Shared state of this singleton; StvAccountAuthenticator.getAuthToken overwrites it for each
     * account it serves.
     */
    private var account: Account? = null

    val userName: String?
        get() = account?.name

    val password: String?
        get() = accountManager.getPassword(account)

    val deviceId: String?
        get() = accountManager.getUserData(account, argDeviceIdKey)

    fun toUser(): User? {
        return account?.let {
            User(userName, deviceId, password)
        }
    }

    val isUserCached: Boolean
        get() = toUser() != null

    fun setAccount(account: Account) {
        this.account = account
    }
}
