/*
 * Runs the countdown for one pairing. It picks an expiry time and then runs the view model's timer
 * loop with that pairing's remaining refresh count, emitting into the given collector.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

internal class TimerFlowBody(
    private val viewModel: LoginWebViewModel,
    private val pairingInfo: StartPairingStateInfo
) : suspend (FlowCollector<TimerState>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<TimerState>) {
        // A configured PIN lifetime overrides the expiry time sent by the server
        val expireSeconds: Int? = TEST_EXPIRE_S ?: viewModel.preferences.pinExpirationS
        // With a configured lifetime of 300 s the expiry is now plus 300 s; when no lifetime is
        // set, the pairing's validUntil is used instead.
        val expireTime: DateTime? = expireSeconds?.let {
            viewModel.timeInfo.now.plusSeconds(it)
        } ?: let {
            this.pairingInfo.startPairing.validUntil
        }
        with(this.viewModel) {
            collector.remainingTimeTimerLoop(
                expireTime!!,
                pairingInfo.remainingRefreshes
            )
        }
    }
}
