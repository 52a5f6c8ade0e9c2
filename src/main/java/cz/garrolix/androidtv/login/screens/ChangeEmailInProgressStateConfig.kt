/*
 * Defines which events the ChangeEmailInProgress state reacts to: back press, email change success
 * and email change failure. Each handler gets the builder itself, so its transitionTo calls run in
 * this state's scope. ConfirmEmailClicked has no handler in this state.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.BackPressed
import cz.garrolix.androidtv.login.screens.ScreenEvent.EmailChangeFailed
import cz.garrolix.androidtv.login.screens.ScreenEvent.EmailChangeSucceeded
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmailInProgress

object ChangeEmailInProgressStateConfig : (GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ChangeEmailInProgress>) -> Unit {

    override fun invoke(stateDefinitionBuilder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ChangeEmailInProgress>) {
        stateDefinitionBuilder.run {
            on<BackPressed>(ChangeEmailInProgressBackPressedHandler(this))
            on<EmailChangeSucceeded>(EmailChangeSucceededHandler(this))
            on<EmailChangeFailed>(EmailChangeFailedHandler(this))
        }
    }
}
