/*
 * Handles a failed activation resend by returning to Inactive with the existing error message and
 * no side effect. Success leads to the same target state, so the two outcomes differ only in the
 * event seen by the transition listener.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State
import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.ResendActivationFailed
import cz.garrolix.androidtv.login.screens.ScreenState.Inactive
import cz.garrolix.androidtv.login.screens.ScreenState.ResendActivation

class ResendActivationFailedHandler(private val state: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ResendActivation>)
    : (ResendActivation, ResendActivationFailed) -> State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {

    override fun invoke(resendActivation: ResendActivation, event: ResendActivationFailed): State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(state) {
            resendActivation.transitionTo(Inactive(resendActivation.errorMessage))
        }
    }
}
