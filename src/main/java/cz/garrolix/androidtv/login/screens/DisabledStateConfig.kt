/*
 * Wires the Disabled state's single outgoing edge: any RetryClicked event is routed to
 * DisabledRetryClickedTransition, which gets the same builder so it can call transitionTo.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.GraphBuilder
import com.tinder.StateMachine.Matcher

object DisabledStateConfig :
    (GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ScreenState.Disabled>) -> Unit {
    override fun invoke(builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ScreenState.Disabled>) {
        // Events other than RetryClicked get no handler here.
        builder.on(
            Matcher.any(ScreenEvent.RetryClicked::class.java),
            DisabledRetryClickedTransition(builder)
        )
    }
}
