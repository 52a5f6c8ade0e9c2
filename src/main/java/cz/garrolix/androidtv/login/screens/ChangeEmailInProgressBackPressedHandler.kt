/*
 * Handles a back press while an email change is in progress by stepping back to the ChangeEmail
 * form rather than to Inactive, and asking for the change-email job to be cancelled. The error
 * message travels along unchanged, so a second back press from ChangeEmail then reaches Inactive.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State
import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.BackPressed
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmail
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmailInProgress
import cz.garrolix.androidtv.login.screens.ScreenTransitionSideEffect.CancelChangeEmailJob

class ChangeEmailInProgressBackPressedHandler(private val state: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ChangeEmailInProgress>)
    : (ChangeEmailInProgress, BackPressed) -> State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {

    override fun invoke(changeEmailInProgress: ChangeEmailInProgress, event: BackPressed): State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(state) {
            changeEmailInProgress.transitionTo(ChangeEmail(changeEmailInProgress.errorMessage), CancelChangeEmailJob)
        }
    }
}
