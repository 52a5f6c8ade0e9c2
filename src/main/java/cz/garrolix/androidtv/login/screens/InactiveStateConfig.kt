/*
 * Registers the three events the Inactive state reacts to (retry, change email and resend
 * activation), each mapped to its own transition object that shares this builder.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.GraphBuilder
import com.tinder.StateMachine.Matcher

object InactiveStateConfig :
    (GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ScreenState.Inactive>) -> Unit {
    override fun invoke(builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ScreenState.Inactive>) {
        // Matcher.any matches every instance of the event class, so event fields play no part in
        // choosing the transition.
        builder.on(
            Matcher.any(ScreenEvent.RetryClicked::class.java),
            InactiveRetryClickedTransition(builder)
        )

        builder.on(
            Matcher.any(ScreenEvent.ChangeEmailClicked::class.java),
            InactiveChangeEmailClickedTransition(builder)
        )
        builder.on(
            Matcher.any(ScreenEvent.ResendActivationClicked::class.java),
            InactiveResendActivationClickedTransition(builder)
        )
    }
}
