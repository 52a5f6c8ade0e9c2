/*
 * A cold flow that collects the upstream screen states through a LoginSuccessFilterCollector, so
 * its collectors see only successful login results.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoginSuccessFilterFlow(private val upstream: Flow<WebLoginScreenState?>) :
    Flow<LoginResult.Success> {
    override suspend fun collect(collector: FlowCollector<LoginResult.Success>) {
        upstream.collect(LoginSuccessFilterCollector(collector))
    }
}
