/*
 * Each login phase is one subclass; Finished carries the user and account data, and Error wraps a
 * BoxLoginErrorType naming the failure.
 */
package cz.garrolix.androidtv.login.screens

import cz.garrolix.android.repository.service.UserInfoWithAccountData

/**
 * Model of how the box login is progressing
 */
internal sealed class BoxLoginState {
    object Loading : BoxLoginState()
    object Unavailable : BoxLoginState()
    object Stopped : BoxLoginState()
    data class Finished(val userInfoWithAccountData: UserInfoWithAccountData) : BoxLoginState()
    data class Error(val type: BoxLoginErrorType) : BoxLoginState()
}
