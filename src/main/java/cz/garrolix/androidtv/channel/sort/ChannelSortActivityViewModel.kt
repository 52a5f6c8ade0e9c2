/*
 * Saves a reordered channel list and exposes progress and content visibility plus a one-shot
 * result for the screen to observe. A save hides the content, clears the repository cache and
 * sends the order. On success it clears the cache again and reports true. On error it restores
 * visibility and reports false.
 */
package cz.garrolix.androidtv.channel.sort

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.androidtv.base.BaseViewModel
import javax.inject.Inject

class ChannelSortActivityViewModel @Inject constructor(
    private val channelsRepository: ChannelRepository
): BaseViewModel() {

    val progressBarVisible = MutableLiveData(false)
    val contentFragmentVisible = MutableLiveData(true)
    val saveChannelsResultEvent = SingleLiveEvent.Data<Boolean>()

    fun saveChannels(requestData: ChannelSortRequestData) {
        // Show the progress and hide the content before the cache is cleared
        progressBarVisible.value = true
        contentFragmentVisible.value = false

        channelsRepository.clearCache()
        // On success the progress stays visible and the content hidden; only the error path
        // restores them.
        subscribeCompletable(channelsRepository.sendChannelSort(requestData.channels, requestData.channelType), {
            channelsRepository.clearCache()
            saveChannelsResultEvent.call(true)
        }, onError = {
            progressBarVisible.value = false
            contentFragmentVisible.value = true
            saveChannelsResultEvent.call(false)
        })
    }
}
