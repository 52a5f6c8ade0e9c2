/*
 * Exposes the timer part of a screen-state flow as its own cold flow.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that extracts the timer state.
 */
internal class TimerStateFlow(
    private val upstream: Flow<WebLoginScreenState?>
) : Flow<TimerState?> {

    override suspend fun collect(collector: FlowCollector<TimerState?>) {
        // Each collect starts a fresh upstream collection through a new TimerStateCollector.
        upstream.collect(TimerStateCollector(collector))
    }
}
