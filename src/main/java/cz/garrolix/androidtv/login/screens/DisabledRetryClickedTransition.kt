/*
 * Moves the Disabled screen into RetryDisabled when retry is clicked, keeping its error message,
 * and requests the Retry side effect so whoever observes transitions can start the retry work.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

class DisabledRetryClickedTransition(
    private val builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>
        .StateDefinitionBuilder<ScreenState.Disabled>
) :
    (ScreenState.Disabled, ScreenEvent.RetryClicked) -> TransitionTo<ScreenState, ScreenTransitionSideEffect> {
    override fun invoke(
        state: ScreenState.Disabled,
        event: ScreenEvent.RetryClicked
    ): TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        // with(builder) brings the builder's transitionTo extension on the state into scope.
        return with(builder) {
            state.transitionTo(
                ScreenState.RetryDisabled(state.errorMessage),
                ScreenTransitionSideEffect.Retry
            )
        }
    }
}
