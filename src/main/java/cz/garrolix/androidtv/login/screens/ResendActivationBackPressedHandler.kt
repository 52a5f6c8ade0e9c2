/*
 * Handles a back press while an activation email is being resent by returning to Inactive with the
 * current error message. It asks for the resend job to be cancelled, so a late result no longer
 * reaches this state.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State
import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.BackPressed
import cz.garrolix.androidtv.login.screens.ScreenState.Inactive
import cz.garrolix.androidtv.login.screens.ScreenState.ResendActivation
import cz.garrolix.androidtv.login.screens.ScreenTransitionSideEffect.CancelResendActivationJob

class ResendActivationBackPressedHandler(private val state: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ResendActivation>)
    : (ResendActivation, BackPressed) -> State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {

    override fun invoke(resendActivation: ResendActivation, event: BackPressed): State.TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(state) {
            resendActivation.transitionTo(Inactive(resendActivation.errorMessage), CancelResendActivationJob)
        }
    }
}
