package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that maps to whether the timer is expired.
 */
internal class ExpiredFlagCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<WebLoginScreenState?> {

    override suspend fun emit(value: WebLoginScreenState?) {
        // A null screen state counts as not expired, so this emits false rather than skipping the
        // value.
        collector.emit(value?.timerState is TimerState.Expired)
    }
}
