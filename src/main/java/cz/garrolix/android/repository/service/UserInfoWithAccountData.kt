package cz.garrolix.android.repository.service

import cz.garrolix.android.entities.userinfo.UserInfo

/**
 * The user info read right after a login, with the account data of that login.
 */
data class UserInfoWithAccountData(
    val userInfo: UserInfo,
    val accountData: AccountData
)
