/*
 * Cancels a retry begun from Inactive: a back press while in RetryInactive returns to Inactive and
 * keeps the error message.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

class RetryInactiveBackPressedTransition(
    private val builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>
        .StateDefinitionBuilder<ScreenState.RetryInactive>
) :
    (ScreenState.RetryInactive, ScreenEvent.BackPressed) -> TransitionTo<ScreenState, ScreenTransitionSideEffect> {
    override fun invoke(
        state: ScreenState.RetryInactive,
        event: ScreenEvent.BackPressed
    ): TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(builder) {
            // CancelRetryJob pairs with the Retry side effect of InactiveRetryClickedTransition,
            // which lets the observer stop the pending retry as the screen returns.
            state.transitionTo(
                ScreenState.Inactive(state.errorMessage),
                ScreenTransitionSideEffect.CancelRetryJob
            )
        }
    }
}
