/*
 * Exposes the web pairing part of a screen-state flow as its own cold flow, built on
 * WebPairingStateCollector.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that extracts the web pairing state.
 */
internal class WebPairingStateFlow(
    private val upstream: Flow<WebLoginScreenState?>
) : Flow<WebPairingState?> {

    override suspend fun collect(collector: FlowCollector<WebPairingState?>) {
        // Suspends until upstream completes, rethrowing its errors.
        upstream.collect(WebPairingStateCollector(collector))
    }
}
