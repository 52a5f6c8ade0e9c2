/*
 * Handles a click on resend activation in the Inactive state by entering ResendActivation with the
 * same error message.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

class InactiveResendActivationClickedTransition(
    private val builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>
        .StateDefinitionBuilder<ScreenState.Inactive>
) :
    (ScreenState.Inactive, ScreenEvent.ResendActivationClicked) -> TransitionTo<ScreenState, ScreenTransitionSideEffect> {
    override fun invoke(
        state: ScreenState.Inactive,
        event: ScreenEvent.ResendActivationClicked
    ): TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(builder) {
            // The ResendActivation side effect travels with the transition, so the observers of
            // the machine's transitions carry out the resend rather than this class.
            state.transitionTo(
                ScreenState.ResendActivation(state.errorMessage),
                ScreenTransitionSideEffect.ResendActivation
            )
        }
    }
}
