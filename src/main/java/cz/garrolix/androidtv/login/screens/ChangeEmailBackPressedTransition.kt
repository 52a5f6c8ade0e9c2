/*
 * Builds the transition taken when back is pressed in the ChangeEmail state, which returns the
 * screen to Inactive.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

class ChangeEmailBackPressedTransition(
    private val builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>
        .StateDefinitionBuilder<ScreenState.ChangeEmail>
) :
    (ScreenState.ChangeEmail, ScreenEvent.BackPressed) -> TransitionTo<ScreenState, ScreenTransitionSideEffect> {
    override fun invoke(
        state: ScreenState.ChangeEmail,
        event: ScreenEvent.BackPressed
    ): TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(builder) {
            // The error message carries over unchanged and no side effect is passed, so leaving
            // change-email only swaps the visible state.
            state.transitionTo(
                ScreenState.Inactive(state.errorMessage)
            )
        }
    }
}
