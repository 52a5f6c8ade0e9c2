/*
 * User actions and their outcomes on the screens for inactive or disabled accounts: email change,
 * activation resend, retry and back navigation, with success and failure as separate events.
 */
package cz.garrolix.androidtv.login.screens

import cz.garrolix.androidtv.util.InactiveDisabledInfo

sealed class ScreenEvent {
    object ChangeEmailClicked : ScreenEvent()
    data class ConfirmEmailClicked(val newEmail: String) : ScreenEvent()
    object ResendActivationClicked : ScreenEvent()
    object EmailChangeSucceeded : ScreenEvent()
    object EmailChangeFailed : ScreenEvent()
    object ResendActivationSucceeded : ScreenEvent()
    object ResendActivationFailed : ScreenEvent()
    object RetryClicked : ScreenEvent()
    data class RetryLoginFailed(val inactiveDisabledInfo: InactiveDisabledInfo) : ScreenEvent()
    object BackPressed : ScreenEvent()
}
