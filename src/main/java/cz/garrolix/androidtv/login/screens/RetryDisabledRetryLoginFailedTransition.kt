/*
 * Decides where RetryDisabled goes when the retry login fails, and delegates the choice of next
 * state to the view model's getNewStateAfterRetryLoginFailed.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

class RetryDisabledRetryLoginFailedTransition(
    private val viewModel: AccountInactiveDisabledViewModel,
    private val builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>
        .StateDefinitionBuilder<ScreenState.RetryDisabled>
) :
    (ScreenState.RetryDisabled, ScreenEvent.RetryLoginFailed) -> TransitionTo<ScreenState, ScreenTransitionSideEffect> {
    override fun invoke(
        state: ScreenState.RetryDisabled,
        event: ScreenEvent.RetryLoginFailed
    ): TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(builder) {
            // The next state depends only on the event, not on the current state, and no side
            // effect is emitted with it.
            state.transitionTo(
                viewModel.getNewStateAfterRetryLoginFailed(event)
            )
        }
    }
}
