/*
 * Singleton set of Rx bus channels shared through injection. MainActivity subscribes to the PiP,
 * wake lock, simple message, exit and update-screen close channels, and posts false on the PiP
 * channel when picture-in-picture ends.
 */
package cz.garrolix.androidtv.main

import cz.garrolix.android.common.rx.RxBusEmptyMessage
import cz.garrolix.android.common.rx.RxBusMessage
import cz.garrolix.androidtv.message.SimpleMessage
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MainRxBus @Inject constructor(
) {
    val pipModeMessage = RxBusMessage<Boolean>()
    val debugModeEnabledMessage = RxBusEmptyMessage()
    val wakeLockMessage = RxBusMessage<Boolean>()
    val showSimpleMessage = RxBusMessage<SimpleMessage.Params>()
    val closeUpdateAvailableScreenMessage = RxBusEmptyMessage()
    val exitAppMessage = RxBusEmptyMessage()
    val numberPressedMessage = RxBusMessage<Int>()
    val audioTrackChanged = RxBusMessage<Locale>()
}
