package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper for a map from [StartPairingStateInfo] to (WebPairingState, QrCodeState).
 *
 * - null info → Loading +Loading
 * - info with null qrUrl → Ready pin +Error
 * - full info → Ready pin +Ready qr
 */
internal class PairingStateMapFlow(
    private val upstream: Flow<StartPairingStateInfo>,
    private val model: LoginWebViewModel
) : Flow<Pair<WebPairingState, QrCodeState>> {

    /**
     * Cold: each collect starts a new upstream collection with a new collector, so the mapping
     * runs once per collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<WebPairingState, QrCodeState>>) {
        upstream.collect(PairingStateMapCollector(collector, model))
    }
}
