/*
 * Handles a failed retry login while in RetryInactive by letting the view model map the failure
 * event to the next screen state.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

class RetryInactiveRetryLoginFailedTransition(
    private val viewModel: AccountInactiveDisabledViewModel,
    private val builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>
        .StateDefinitionBuilder<ScreenState.RetryInactive>
) :
    (ScreenState.RetryInactive, ScreenEvent.RetryLoginFailed) -> TransitionTo<ScreenState, ScreenTransitionSideEffect> {
    override fun invoke(
        state: ScreenState.RetryInactive,
        event: ScreenEvent.RetryLoginFailed
    ): TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(builder) {
            // The mapping is the same as in the RetryDisabled case, so both retry states reach the
            // same next state for a given failure event, and no side effect is emitted.
            state.transitionTo(
                viewModel.getNewStateAfterRetryLoginFailed(event)
            )
        }
    }
}
