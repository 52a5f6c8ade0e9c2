/*
 * Logs the TV app in automatically with build-time email credentials when no valid account exists,
 * and reports the outcome through loginCompletedEvent. loginIfNeeded checks the stored account
 * first. Otherwise it creates a pairing, logs in with it through EmailLoginModel and saves the
 * result through AccountUtil. Errors retry by calling loginIfNeeded again.
 */
package cz.garrolix.androidtv.login

import android.content.Context
import android.text.TextUtils
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.androidtv.BuildConfig
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.util.AccountUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AutomaticLoginViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val emailLoginModel: EmailLoginModel,
    private val accountUtil: AccountUtil
) : BaseViewModel() {

    val loginCompletedEvent = SingleLiveEvent.Data<Boolean>()

    /**
     * Counts failed logins and is never cleared on success, so a later loginIfNeeded call
     * continues the count unless resetAttempts runs first.
     */
    private var attempt = 0

    fun loginIfNeeded() {
        val isValid = AccountUtil.validateAccountLoggedIn(appContext)
        if(isValid) {
            loginCompletedEvent.call(true)
            return
        }

        subscribeSingle(
            single = emailLoginModel.createPairing(BuildConfig.AUTOMATIC_LOGIN_EMAIL!!, BuildConfig.AUTOMATIC_LOGIN_PASSWORD!!)
                .flatMap { pairing -> emailLoginModel.login(pairing) },
            onSuccess = { data ->
                accountUtil.createNewAccount(getAccountName(data.userInfo), data.accountData.token, data.accountData.deviceId, data.accountData.password)
                loginCompletedEvent.call(true)
            },
            onError = {
                attempt++

                // retry until the attempt limit is exceeded
                if(attempt <= LOGIN_ATTEMPTS) {
                    loginIfNeeded()
                } else {
                    loginCompletedEvent.call(false)
                }
            }
        )
    }


    private fun getAccountName(userInfo: UserInfo): String {
        var email = userInfo.email
        if (TextUtils.isEmpty(email)) {
            email = userInfo.login
        }
        // An empty email falls back to login, and if login is also null or empty the name is
        // "unknown".
        return if (email == null || TextUtils.isEmpty(email)) "unknown" else email
    }

    fun resetAttempts() {
        attempt = 0
    }
}
