/*
 * States of the inactive or disabled account screen, from the plain views through email change and
 * activation resend to retries; each one exposes an optional message through errorMessage.
 */
package cz.garrolix.androidtv.login.screens

sealed class ScreenState {
    data class Inactive(override val errorMessage: String?) : ScreenState()
    data class Disabled(override val errorMessage: String?) : ScreenState()
    data class ChangeEmail(override val errorMessage: String?) : ScreenState()
    data class ChangeEmailInProgress(override val errorMessage: String?) : ScreenState()
    data class ResendActivation(override val errorMessage: String?) : ScreenState()
    data class RetryInactive(override val errorMessage: String?) : ScreenState()
    data class RetryDisabled(override val errorMessage: String?) : ScreenState()

    abstract val errorMessage: String?
}
