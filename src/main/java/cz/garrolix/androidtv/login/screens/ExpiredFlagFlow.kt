package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that maps to whether the timer is expired.
 */
internal class ExpiredFlagFlow(
    private val upstream: Flow<WebLoginScreenState?>
) : Flow<Boolean> {

    /**
     * Emits once per upstream state, so an expired state seen twice emits true twice.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ExpiredFlagCollector(collector))
    }
}
