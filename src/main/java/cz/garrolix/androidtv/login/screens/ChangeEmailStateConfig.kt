/*
 * Defines the events the ChangeEmail state reacts to. A back press leads to Inactive, and a
 * confirm click starts the email change. Each handler receives this builder so that it can call
 * transitionTo for this state.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.BackPressed
import cz.garrolix.androidtv.login.screens.ScreenEvent.ConfirmEmailClicked
import cz.garrolix.androidtv.login.screens.ScreenState.ChangeEmail

object ChangeEmailStateConfig : (GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ChangeEmail>) -> Unit {

    override fun invoke(stateDefinitionBuilder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ChangeEmail>) {
        stateDefinitionBuilder.run {
            on<BackPressed>(ChangeEmailBackPressedHandler(this))
            on<ConfirmEmailClicked>(ConfirmEmailClickedHandler(this))
        }
    }
}
