/*
 * Aborts a retry begun from Disabled: a back press in RetryDisabled returns to Disabled with the
 * same error message.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

class RetryDisabledBackPressedTransition(
    private val builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>
        .StateDefinitionBuilder<ScreenState.RetryDisabled>
) :
    (ScreenState.RetryDisabled, ScreenEvent.BackPressed) -> TransitionTo<ScreenState, ScreenTransitionSideEffect> {
    override fun invoke(
        state: ScreenState.RetryDisabled,
        event: ScreenEvent.BackPressed
    ): TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(builder) {
            // CancelRetryJob is emitted so the retry started by the Retry side effect of
            // DisabledRetryClickedTransition can be stopped before its result arrives.
            state.transitionTo(
                ScreenState.Disabled(state.errorMessage),
                ScreenTransitionSideEffect.CancelRetryJob
            )
        }
    }
}
