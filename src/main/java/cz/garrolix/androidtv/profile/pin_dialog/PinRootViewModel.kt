/*
 * Asks the channel repository for the channel before or after a given one, and passes a found
 * channel on through a single-shot event.
 */
package cz.garrolix.androidtv.profile.pin_dialog

import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.util.PreviousOrNext
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.androidtv.base.BaseViewModel
import javax.inject.Inject

class PinRootViewModel @Inject constructor(
        private val channelRepository: ChannelRepository
) : BaseViewModel() {

    val adjacentChannelLoadedEvent = SingleLiveEvent.Data<Channel>()

    /**
     * Loads adjacent channel and sets [adjacentChannelLoadedEvent]
     */
    fun loadAdjacentChannel(channel: Channel, previousOrNext: PreviousOrNext) {
        subscribeSingle(
                channelRepository.getAdjacentChannel(channel, previousOrNext),
                { opt ->
                    opt.orNull?.let { adjacentChannel ->
                        adjacentChannelLoadedEvent.call(adjacentChannel)
                    }
                }
        )
    }
}
