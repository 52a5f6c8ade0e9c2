/*
 * A closed set of screen side effects: parameterless singletons for start and cancel actions.
 */
package cz.garrolix.androidtv.login.screens

sealed class ScreenTransitionSideEffect {
    object ResendActivation : ScreenTransitionSideEffect()
    object CancelResendActivationJob : ScreenTransitionSideEffect()
    object Retry : ScreenTransitionSideEffect()
    object CancelRetryJob : ScreenTransitionSideEffect()
    object CancelChangeEmailJob : ScreenTransitionSideEffect()

    /**
     * The only variant that carries data, and equality compares the email value.
     */
    data class ChangeEmail(val newEmail: String) : ScreenTransitionSideEffect()
}
