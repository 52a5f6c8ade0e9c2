/*
 * Defines the events the ResendActivation state reacts to. A back press cancels the resend and
 * leads to Inactive. Both success and failure of the resend also lead back to Inactive. Each
 * handler receives this builder so that its transitionTo calls are scoped to this state.
 */
package cz.garrolix.androidtv.login.screens

import com.tinder.StateMachine.GraphBuilder
import cz.garrolix.androidtv.login.screens.ScreenEvent.BackPressed
import cz.garrolix.androidtv.login.screens.ScreenEvent.ResendActivationFailed
import cz.garrolix.androidtv.login.screens.ScreenEvent.ResendActivationSucceeded
import cz.garrolix.androidtv.login.screens.ScreenState.ResendActivation

object ResendActivationStateConfig : (GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ResendActivation>) -> Unit {

    override fun invoke(stateDefinitionBuilder: GraphBuilder<ScreenState, ScreenEvent, ScreenTransitionSideEffect>.StateDefinitionBuilder<ResendActivation>) {
        stateDefinitionBuilder.run {
            on<BackPressed>(ResendActivationBackPressedHandler(this))
            on<ResendActivationSucceeded>(ResendActivationSucceededHandler(this))
            on<ResendActivationFailed>(ResendActivationFailedHandler(this))
        }
    }
}
