/*
 * Pairs an account's AccountData with its UserInfo once a login completes.
 */
package cz.garrolix.androidtv.login.wrappers

import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.repository.service.AccountData

data class LoginFinishData(
    val accountData: AccountData,
    val userInfo: UserInfo
)
