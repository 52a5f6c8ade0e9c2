/*
 * Registers the two edges of the RetryDisabled state, back press and failed retry login, on the
 * given builder.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.GraphBuilder
import com.tinder.StateMachine.Matcher

/**
 * Unlike the Disabled and Inactive configs, this is a class holding a view model, which the
 * failure transition needs to pick the next state.
 */
class RetryDisabledStateConfig(
    private val viewModel: AccountInactiveDisabledViewModel
) : (GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ScreenState.RetryDisabled>) -> Unit {
    override fun invoke(builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ScreenState.RetryDisabled>) {
        builder.on(
            Matcher.any(ScreenEvent.BackPressed::class.java),
            RetryDisabledBackPressedTransition(builder)
        )

        builder.on(
            Matcher.any(ScreenEvent.RetryLoginFailed::class.java),
            RetryDisabledRetryLoginFailedTransition(viewModel, builder)
        )
    }
}
