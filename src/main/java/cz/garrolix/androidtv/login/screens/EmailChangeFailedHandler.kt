/*
 * Handles a failed email change by returning from ChangeEmailInProgress to the ChangeEmail form,
 * so the user can confirm again. The error message is copied from the current state, not from the
 * event, and no side effect is emitted.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State
import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.EmailChangeFailed
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmail
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmailInProgress

class EmailChangeFailedHandler(private val state: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ChangeEmailInProgress>)
    : (ChangeEmailInProgress, EmailChangeFailed) -> State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {

    override fun invoke(changeEmailInProgress: ChangeEmailInProgress, event: EmailChangeFailed): State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(state) {
            changeEmailInProgress.transitionTo(ChangeEmail(changeEmailInProgress.errorMessage))
        }
    }
}
