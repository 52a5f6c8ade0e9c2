/*
 * Holds the state behind the in-player channel list: a list of live playables built from either
 * the TV or the radio channel feed, a repeating refresh tick, and one-shot UI events forwarded
 * from key and click handlers. changeCurrentChannel picks the feed from the current playback and
 * reloads only when the channel type changes. currentlyLoadedType records the type of the last
 * successful load. initialize starts a repeating tick and a pin-bus subscription on
 * updateDisposables, and onDestroyView clears both.
 */
package cz.garrolix.androidtv.player.channellist

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.rx.plusAssign
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Channel.ChannelType.RADIO
import cz.garrolix.android.entities.playbase.Channel.ChannelType.TV
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.androidtv.base.BaseViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Period of the refresh tick in ms (10 s), passed as both numeric arguments to Rx.scheduleUI.
 */
private const val UPDATE_INTERVAL_MS = 10000L

class PlayerChannelListViewModel @Inject constructor(
        private val channelRepository: ChannelRepository,
        private val playableFactory: PlayableFactory,
        private val pinBus: PinBus,
        private val mediaController: MediaController
) : BaseViewModel() {

    /**
     * One live playable per channel of the last loaded feed, in feed order.
     */
    val items = MutableLiveData<List<LivePlayable>>()
    /**
     * Fired every UPDATE_INTERVAL_MS and whenever the pin bus reports false, so observers refresh
     * their items.
     */
    val updateTick = SingleLiveEvent.Empty()
    val adjacentPageEvent = SingleLiveEvent.Data<Boolean>()
    val numericKeyEvent = SingleLiveEvent.Data<Int>()
    val itemClickedEvent = SingleLiveEvent.Data<LivePlayable>()
    val selectChannel = SingleLiveEvent.Data<Channel?>()

    /**
     * Channel of the current broadcast playback, or null when the playback is not a broadcast;
     * onShowChannelList hands it out.
     */
    private var currentChannel: Channel? = null
    /**
     * Set only in the success callback of loadChannels, so a failed load keeps the previous type
     * and the next changeCurrentChannel call tries again.
     */
    private var currentlyLoadedType: Channel.ChannelType? = null

    private val updateDisposables = CompositeDisposable()


    /**
     * Call once per view lifetime: each call adds another timer and another subscription to
     * updateDisposables, and only onDestroyView clears them.
     */
    fun initialize() {
        startUpdating()
        startObservingPinLock()
    }


    private fun startUpdating() {
        Rx.scheduleUI({
            updateTick.call()
        }, UPDATE_INTERVAL_MS, UPDATE_INTERVAL_MS, disposables = updateDisposables)
    }

    private fun startObservingPinLock() {
        // Only a false value triggers a refresh; a true value is ignored.
        updateDisposables += pinBus.pinUnlockedEvent.subscribe {
            if (!it) {
                updateTick.call()
            }
        }
    }


    private fun loadChannels(type: Channel.ChannelType, feed: Single<List<Channel>>) {
        // Clears the base class disposables before subscribing, so subscriptions kept there from
        // an earlier load are dropped first.
        disposables.clear()

        subscribeSingle(feed, { channels ->
            items.value = channels.map { channel ->
                playableFactory.createLivePlayable(channel)
            }
            currentlyLoadedType = type
        })
    }


    fun changeCurrentChannel(playback: Playback?) {
        // During an ad the channel comes from the playback captured before the ad, so the list
        // keeps pointing at the interrupted channel.
        val playable = when (playback) {
            is AdPlayback -> mediaController.capturedPlaybackBeforeAd?.playable
            else -> playback?.playable
        }
        if (playable is BroadcastPlayable) {
            currentChannel = playable.channel

            // Reloads only on a type change. Switching between two TV channels keeps the loaded
            // list; switching from a TV channel to a radio channel loads the radio feed.
            if (currentlyLoadedType != playable.channel.type) {
                // A null channel type ends the method here, after currentChannel has already been
                // updated.
                when (playable.channel.type ?: return) {
                    TV -> loadChannels(TV, channelRepository.getTvChannels())
                    RADIO -> loadChannels(RADIO, channelRepository.getRadioChannels())
                }
            }

        } else {
            // A non-broadcast or null playback shows the TV list with no channel selected.
            currentChannel = null

            if (currentlyLoadedType != TV) {
                loadChannels(TV, channelRepository.getTvChannels())
            }
        }
    }


    fun onChannelUpDownPressed(isUp: Boolean) {
        adjacentPageEvent.call(isUp)
    }

    fun onNumericDialogInvoked(number: Int) {
        numericKeyEvent.call(number)
    }

    fun onItemClicked(livePlayable: LivePlayable) {
        itemClickedEvent.call(livePlayable)
    }

    fun onShowChannelList() {
        // Emits the remembered channel, which may be null, so the list can select it when shown.
        selectChannel.call(currentChannel)
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the tick timer and the pin subscription started in initialize.
        updateDisposables.clear()
    }

}
