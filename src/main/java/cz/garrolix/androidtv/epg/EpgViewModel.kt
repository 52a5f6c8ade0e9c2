/*
 * Holds the EPG screen state. load fetches the TV channels, connects epg2Repository to them and
 * emits them through onLoadedEvent. The view can then call generateInitialConfiguration to choose
 * the starting focus. isProgressBarDisplayed starts true and follows onLoadedStateChanged, and the
 * repository is disconnected in onDestroyView.
 */
package cz.garrolix.androidtv.epg

import androidx.lifecycle.MutableLiveData

import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.epg2.Epg2Repository
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.epg.adapter.EpgAdapterConfiguration

import javax.inject.Inject

import timber.log.Timber

class EpgViewModel @Inject constructor(
  val epg2Repository: Epg2Repository,
  private val channelRepository: ChannelRepository,
  private val mediaController: MediaController,
  private val epgEdgeInfo: EpgEdgeInfo
) : BaseViewModel() {
  val isProgressBarDisplayed = MutableLiveData(true)
  val onLoadedEvent = SingleLiveEvent.Data<List<Channel>>()

  var savedConfiguration: EpgAdapterConfiguration? = null

  fun load() {
    subscribeSingle(channelRepository.getTvChannels(), {
      // The repository is connected before the event fires, so observers reacting to the channels
      // find it ready.
      epg2Repository.connect(it)
      onLoadedEvent.call(it)
    })
  }

  /**
   * Focuses the currently playing program only if the playable is a BroadcastPlayable, not a
   * PvrPlayable, on a TV channel, with a non-null endTime not before epgEdgeInfo.leftEdge;
   * otherwise it returns null.
   */
  fun generateInitialConfiguration(channels: List<Channel>): EpgAdapterConfiguration? {
    // Find the focused item
    if (channels.isEmpty()) {
      return null
    }
    val playback = mediaController.playback
    val playable = playback?.playable

    val program = (playable as? BroadcastPlayable)?.let {
      if (it !is PvrPlayable && it.channel.type == Channel.ChannelType.TV) {
        it.program?.run {
          endTime?.let { endTime ->
            if (!endTime.isBefore(epgEdgeInfo.leftEdge)) {
              it.program
            } else {
              null
            }
          }
        }
      } else {
        null
      }
    }
    if (program != null) {
      // If the program's channel is missing from the list, the result is null.
      val channel = channels.find { it.id == program.channelId } ?: return null
      // The row index is the channel's position in the given list.
      val item = EpgItem.Event(channel, program, channels.indexOf(channel), false)
      return EpgAdapterConfiguration(item)
    }

    return null
  }

  fun onLoadedStateChanged(isLoaded: Boolean) {
    Timber.d("#E2L loadedStateChanged => isLoaded? $isLoaded")
    // The progress bar is shown exactly while the content is not loaded.
    isProgressBarDisplayed.value = !isLoaded
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with connect in load.
    epg2Repository.disconnect()
  }
}
