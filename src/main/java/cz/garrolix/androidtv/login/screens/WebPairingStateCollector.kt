/*
 * Passes each screen state's web pairing state to the wrapped collector, one emit per value.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that extracts the web pairing state.
 */
internal class WebPairingStateCollector(
    private val collector: FlowCollector<WebPairingState?>
) : FlowCollector<WebLoginScreenState?> {

    override suspend fun emit(value: WebLoginScreenState?) {
        // Null input emits null.
        collector.emit(value?.webPairingState)
    }
}
