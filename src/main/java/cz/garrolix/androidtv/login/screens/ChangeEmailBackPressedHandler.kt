/*
 * Handles a back press in the ChangeEmail state by moving the screen state machine to Inactive,
 * with the current error message carried over, and asking for the running change-email job to be
 * cancelled.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State
import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.BackPressed
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmail
import cz.garrolix.androidtv.login.screens.ScreenState.Inactive
import cz.garrolix.androidtv.login.screens.ScreenTransitionSideEffect.CancelChangeEmailJob

class ChangeEmailBackPressedHandler(private val state: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ChangeEmail>)
    : (ChangeEmail, BackPressed) -> State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {

    override fun invoke(changeEmail: ChangeEmail, event: BackPressed): State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        // transitionTo is a member extension of the state definition builder, so it can only be
        // called inside the builder's scope, which is why the builder is kept as a field.
        return with(state) {
            changeEmail.transitionTo(Inactive(changeEmail.errorMessage), CancelChangeEmailJob)
        }
    }
}
