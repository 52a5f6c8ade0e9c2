/*
 * Handles a successful email change by leaving ChangeEmailInProgress for Inactive. The event's
 * contents are not read, the error message is carried over from the current state unchanged, and
 * no side effect is emitted.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State
import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.EmailChangeSucceeded
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmailInProgress
import cz.garrolix.androidtv.login.screens.ScreenState.Inactive

class EmailChangeSucceededHandler(private val state: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ChangeEmailInProgress>)
    : (ChangeEmailInProgress, EmailChangeSucceeded) -> State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {

    override fun invoke(changeEmailInProgress: ChangeEmailInProgress, event: EmailChangeSucceeded): State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(state) {
            changeEmailInProgress.transitionTo(Inactive(changeEmailInProgress.errorMessage))
        }
    }
}
