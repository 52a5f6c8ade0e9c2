/*
 * Handles a confirm click on the ChangeEmail form by moving to ChangeEmailInProgress with the same
 * error message. It also emits a side effect carrying the new email address taken from the event.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State
import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.ConfirmEmailClicked
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmail
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmailInProgress

class ConfirmEmailClickedHandler(private val state: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ChangeEmail>)
    : (ChangeEmail, ConfirmEmailClicked) -> State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {

    override fun invoke(changeEmail: ChangeEmail, event: ConfirmEmailClicked): State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(state) {
            // The side effect is written fully qualified because the imported
            // ScreenState.ChangeEmail has the same simple name and would otherwise be chosen.
            changeEmail.transitionTo(ChangeEmailInProgress(changeEmail.errorMessage), ScreenTransitionSideEffect.ChangeEmail(event.newEmail))
        }
    }
}
