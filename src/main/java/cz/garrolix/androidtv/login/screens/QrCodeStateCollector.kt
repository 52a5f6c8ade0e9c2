/*
 * Passes each screen state's QR code state to the wrapped collector, one emit per value.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that extracts the QR code state.
 */
internal class QrCodeStateCollector(
    private val collector: FlowCollector<QrCodeState?>
) : FlowCollector<WebLoginScreenState?> {

    override suspend fun emit(value: WebLoginScreenState?) {
        // Null input emits null.
        collector.emit(value?.qrCodeState)
    }
}
