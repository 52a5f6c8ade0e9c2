/*
 * Singleton holding the sort screen's bus messages: entering move mode with a channel, leaving it,
 * and asking for the save question dialog with the current order.
 */
package cz.garrolix.androidtv.channel.sort

import cz.garrolix.android.common.rx.RxBusEmptyMessage
import cz.garrolix.android.common.rx.RxBusMessage
import cz.garrolix.android.entities.playbase.Channel
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChannelSortBus @Inject constructor() {

    val movingActivatedMessage = RxBusMessage<Channel>()
    val movingDeactivatedMessage = RxBusEmptyMessage()
    val goToQuestionDialogMessage = RxBusMessage<ChannelSortRequestData>()

}
