/*
 * Handles a successful activation resend by moving from ResendActivation back to Inactive. The
 * error message is kept from the current state, the event's contents are not read, and no side
 * effect is emitted.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State
import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.ResendActivationSucceeded
import cz.garrolix.androidtv.login.screens.ScreenState.Inactive
import cz.garrolix.androidtv.login.screens.ScreenState.ResendActivation

class ResendActivationSucceededHandler(private val state: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ResendActivation>)
    : (ResendActivation, ResendActivationSucceeded) -> State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {

    override fun invoke(resendActivation: ResendActivation, event: ResendActivationSucceeded): State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(state) {
            resendActivation.transitionTo(Inactive(resendActivation.errorMessage))
        }
    }
}
