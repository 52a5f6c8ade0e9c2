/*
 * Passes downstream only the success login result of each screen state; null states and other
 * results are dropped.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.FlowCollector

class LoginSuccessFilterCollector(private val downstream: FlowCollector<LoginResult.Success>) :
    FlowCollector<WebLoginScreenState?> {
    override suspend fun emit(value: WebLoginScreenState?) {
        (value?.loginResult as? LoginResult.Success)?.let { downstream.emit(it) }
    }
}
