package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that extracts the QR code state.
 */
internal class QrCodeStateFlow(
    private val upstream: Flow<WebLoginScreenState?>
) : Flow<QrCodeState?> {

    /**
     * Emits one value per upstream state; repeated equal QR states are passed on unchanged.
     */
    override suspend fun collect(collector: FlowCollector<QrCodeState?>) {
        upstream.collect(QrCodeStateCollector(collector))
    }
}
