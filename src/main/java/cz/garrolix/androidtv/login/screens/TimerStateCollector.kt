/*
 * Passes each screen state's timer state to the wrapped collector, one emit per value.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that extracts the timer state.
 */
internal class TimerStateCollector(
    private val collector: FlowCollector<TimerState?>
) : FlowCollector<WebLoginScreenState?> {

    override suspend fun emit(value: WebLoginScreenState?) {
        // Null input emits null.
        collector.emit(value?.timerState)
    }
}
