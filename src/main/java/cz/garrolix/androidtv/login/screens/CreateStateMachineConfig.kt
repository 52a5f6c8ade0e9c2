/*
 * Builds the whole screen state machine graph. It sets the caller-chosen initial state, attaches
 * one configuration to each of seven state types, and registers a listener for transitions. The
 * stateless configurations are shared objects. Only the two retry configurations are built per
 * instance with the view model, and the view model also receives every transition.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmail
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmailInProgress
import cz.garrolix.androidtv.login.screens.ScreenState.Disabled
import cz.garrolix.androidtv.login.screens.ScreenState.Inactive
import cz.garrolix.androidtv.login.screens.ScreenState.ResendActivation
import cz.garrolix.androidtv.login.screens.ScreenState.RetryDisabled
import cz.garrolix.androidtv.login.screens.ScreenState.RetryInactive

class CreateStateMachineConfig(
    private val initialScreenState: ScreenState,
    private val model: AccountInactiveDisabledViewModel
) : (GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>) -> Unit {

    override fun invoke(builder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>) {
        builder.run {
            initialState(initialScreenState)

            state<Disabled>(DisabledStateConfig)

            state<Inactive>(InactiveStateConfig)

            // RetryDisabled and RetryInactive are the only states whose configuration needs the
            // view model, so fresh instances are created here.
            state<RetryDisabled>(RetryDisabledStateConfig(model))

            state<RetryInactive>(RetryInactiveStateConfig(model))

            state<ChangeEmail>(ChangeEmailStateConfig)

            state<ChangeEmailInProgress>(ChangeEmailInProgressStateConfig)

            state<ResendActivation>(ResendActivationStateConfig)

            // The side effects named by the handlers reach the view model through this listener,
            // which passes each transition on to handleTransition.
            onTransition(TransitionHandler(model))
        }
    }
}
