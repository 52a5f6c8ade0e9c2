/*
 * Registers the two edges of RetryInactive: a back press goes to
 * RetryInactiveBackPressedTransition and a failed retry login goes to
 * RetryInactiveRetryLoginFailedTransition.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.GraphBuilder
import com.tinder.StateMachine.Matcher

class RetryInactiveStateConfig(
    private val viewModel: AccountInactiveDisabledViewModel
) : (GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ScreenState.RetryInactive>) -> Unit {
    override fun invoke(builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ScreenState.RetryInactive>) {
        builder.on(
            Matcher.any(ScreenEvent.BackPressed::class.java),
            RetryInactiveBackPressedTransition(builder)
        )

        // The view model given at construction is handed only to the failure transition, which
        // asks it for the state that follows the failed login.
        builder.on(
            Matcher.any(ScreenEvent.RetryLoginFailed::class.java),
            RetryInactiveRetryLoginFailedTransition(viewModel, builder)
        )
    }
}
