package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps [StartPairingStateInfo] into a (WebPairingState, QrCodeState) pair.
 *
 * - null info → Loading +Loading
 * - info with null qrUrl → Ready pin +Error
 * - full info → Ready pin +Ready qr
 */
internal class PairingStateMapCollector(
    private val collector: FlowCollector<Pair<WebPairingState, QrCodeState>>,
    private val model: LoginWebViewModel
) : FlowCollector<StartPairingStateInfo?> {

    override suspend fun emit(value: StartPairingStateInfo?) {
        val info = value
        // Null means pairing has not started, so both halves stay Loading together.
        val mapped: Pair<WebPairingState, QrCodeState> = if (info == null) {
            WebPairingState.Loading to QrCodeState.Loading
        } else {
            val pairingState = WebPairingState.Ready(
                formattedPin = model.formatPin(info.startPairing.pairingPin)
            )
            // A missing qrUrl still shows the pin: the pair becomes Ready pin with QR Error, so
            // the pin path works without a QR code.
            val qrState = info.startPairing.qrUrl
                ?.let { QrCodeState.Ready(it) }
                ?: QrCodeState.Error
            pairingState to qrState
        }
        // Exactly one pair is emitted downstream per upstream value, so no value is ever skipped
        // or merged.
        collector.emit(mapped)
    }
}
