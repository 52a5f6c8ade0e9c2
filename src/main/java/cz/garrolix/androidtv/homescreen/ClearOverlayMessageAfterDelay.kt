/*
 * A suspend block that waits the given number of seconds and then clears the active overlay
 * message through the fragment view model's heartbeat manager.
 */
package cz.garrolix.androidtv.homescreen

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearOverlayMessageAfterDelay(
    private val durationSeconds: Long,
    private val fragment: HomeScreenFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Seconds are converted to milliseconds, so for example 5 waits 5000 ms.
        delay(TimeUnit.SECONDS.toMillis(durationSeconds))
        fragment.viewModel.heartBeatManager.clearActiveOverlayMessage()
    }

}
