/*
 * Loads one type of channel list for the sort screen and publishes it through LiveData.
 * loadChannels clears the repository cache, chooses the TV or radio source, removes channels whose
 * lock state is NO_ACCESS or NETWORK_NOT_ALLOWED, and posts the rest to channels.
 */
package cz.garrolix.androidtv.channel.sort

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.androidtv.base.BaseViewModel
import javax.inject.Inject

class ChannelSortViewModel @Inject constructor(
    private val channelsRepository: ChannelRepository
) : BaseViewModel() {

    /**
     * Has no value until the first load succeeds; each later success replaces the whole list.
     */
    val channels: MutableLiveData<List<Channel>> = MutableLiveData()

    fun loadChannels(channelType: Channel.ChannelType) {
        // Runs before the source is chosen, so every load starts after any cached result has been
        // dropped.
        channelsRepository.clearCache()

        val observable = when (channelType) {
            Channel.ChannelType.TV -> channelsRepository.getTvChannels()
            Channel.ChannelType.RADIO -> channelsRepository.getRadioChannels()
        }

        subscribeSingle(
            single = observable.map { channels ->
                channels.filterNot { it.locked in setOf(Channel.Locked.NO_ACCESS, Channel.Locked.NETWORK_NOT_ALLOWED) }
            },
            onSuccess = { channels.value = it }
        )
    }
}
