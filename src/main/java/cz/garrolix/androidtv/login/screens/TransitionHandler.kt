/*
 * Forwards every state machine transition to the view model's handleTransition unchanged, without
 * filtering by state, event or side effect.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.Transition

class TransitionHandler(private val model: AccountInactiveDisabledViewModel) : (Transition<out ScreenState, out ScreenEvent, out ScreenTransitionSideEffect>) -> Unit {

    override fun invoke(transition: Transition<out ScreenState, out ScreenEvent, out ScreenTransitionSideEffect>) {
        model.handleTransition(transition)
    }
}
