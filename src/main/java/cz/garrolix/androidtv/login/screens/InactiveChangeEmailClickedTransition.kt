/*
 * Switches the Inactive screen to ChangeEmail when the change-email action is clicked, and copies
 * the current error message into the new state.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Graph.State.TransitionTo
import com.tinder.StateMachine.GraphBuilder

class InactiveChangeEmailClickedTransition(
    private val builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>
        .StateDefinitionBuilder<ScreenState.Inactive>
) :
    (ScreenState.Inactive, ScreenEvent.ChangeEmailClicked) -> TransitionTo<ScreenState, ScreenTransitionSideEffect> {
    override fun invoke(
        state: ScreenState.Inactive,
        event: ScreenEvent.ChangeEmailClicked
    ): TransitionTo<ScreenState, ScreenTransitionSideEffect> {
        return with(builder) {
            // No side effect is passed, so this move only changes state, and
            // ChangeEmailBackPressedTransition leads back to Inactive.
            state.transitionTo(
                ScreenState.ChangeEmail(state.errorMessage)
            )
        }
    }
}
