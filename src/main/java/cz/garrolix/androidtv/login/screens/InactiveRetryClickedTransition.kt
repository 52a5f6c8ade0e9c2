/*
 * Starts a retry from the Inactive screen: a RetryClicked event moves it to RetryInactive and
 * keeps the error message.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

class InactiveRetryClickedTransition(
    private val builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>
        .StateDefinitionBuilder<ScreenState.Inactive>
) :
    (ScreenState.Inactive, ScreenEvent.RetryClicked) -> TransitionTo<ScreenState, ScreenTransitionSideEffect> {
    override fun invoke(
        state: ScreenState.Inactive,
        event: ScreenEvent.RetryClicked
    ): TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(builder) {
            // This emits the Retry side effect, and RetryInactiveBackPressedTransition later
            // answers a back press with CancelRetryJob on the way back to Inactive.
            state.transitionTo(
                ScreenState.RetryInactive(state.errorMessage),
                ScreenTransitionSideEffect.Retry
            )
        }
    }
}
