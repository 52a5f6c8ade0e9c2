/*
 * Sends a single null LoginResult to the given collector and keeps no state.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a null once.
 */
internal object PairingStateEmitter {

    suspend fun emit(collector: FlowCollector<LoginResult?>) {
        collector.emit(null)
    }
}
