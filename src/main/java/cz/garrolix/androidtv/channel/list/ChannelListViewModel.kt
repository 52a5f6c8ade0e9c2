/*
 * Runs the TV or radio channel list screen. setup stores the list type and clears the channel EPG
 * cache, and it must run before prepare because prepare reads that type. prepare loads the
 * channels of that type and wraps each one in a live playable. It also picks which playable gets
 * initial focus, publishes both through data and then starts a periodic updateTick. Clicks on an
 * item are routed to playEvent or goToDetailEvent. The click is kept in lastClickedPlayable so the
 * next prepare can restore focus to it.
 */
package cz.garrolix.androidtv.channel.list

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx.Companion.subscribeSingle
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PlayableConverter
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.epg.ChannelEpgRepository
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.android.repository.epg.getRepositoryType
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.channel.list.item.ChannelListInitialData
import cz.garrolix.androidtv.channel.list.item.MiddleActionSource
import cz.garrolix.androidtv.main.screenmanager.ScreenManager
import cz.garrolix.androidtv.main.screenmanager.screen.PinScreen
import io.reactivex.Single
import javax.inject.Inject

/**
 * Used as both the first delay and the repeat period of updateTick, so the first tick comes 15
 * seconds after a successful load.
 */
private const val DATA_UPDATE_INTERVAL_MS = 15_000L

internal class ChannelListViewModel @Inject constructor(
        private val timeInfo: TimeInfo,
        private val channelsRepository: ChannelRepository,
        private val channelEpgRepository: ChannelEpgRepository,
        private val mediaController: MediaController,
        private val playableFactory: PlayableFactory,
        private val screenManager: ScreenManager,
        private val playableConverter: PlayableConverter,
) : BaseViewModel() {

    val goToDetailEvent = SingleLiveEvent.Data<BroadcastPlayable>()
    val playEvent = SingleLiveEvent.Data<BroadcastPlayable>()

    /**
     * Holds the channel playables and the initial focus target; it is set to null in
     * onDestroyView.
     */
    val data = MutableLiveData<ChannelListInitialData?>()
    val updateTick = SingleLiveEvent.Empty()

    /**
     * Stays unset until setup runs, so calling prepare first fails when getChannelsSingle reads
     * it.
     */
    private lateinit var repositoryType: EpgRepository.Type
    /**
     * Set on every middle click, then read and always reset in getInitialData, so it is used at
     * most once.
     */
    private var lastClickedPlayable: BroadcastPlayable? = null

    fun setup(repositoryType: EpgRepository.Type) {
        this.repositoryType = repositoryType

        channelEpgRepository.clearCache()
    }

    fun prepare() {
        // Ticks start only in onSuccess, so a failed channel load publishes no data and schedules
        // no updates.
        getChannelsSingle()
                .map { channels ->
                    ChannelListInitialData(
                            channels.map { playableFactory.createLivePlayable(it) },
                            getInitialData(channels),
                    )
                }
                .subscribeSingle(
                        onSuccess = {
                            data.value = it
                            startUpdatingData()
                        },
                        disposables = disposables,
                )
    }

    /**
     * Only live and TS playables are passed on to the EPG repository; any other playable type is
     * ignored.
     */
    fun load(playable: BroadcastPlayable) {
        if (playable is LivePlayable) {
            channelEpgRepository.onEventChanged(playable)
        } else if (playable is TsPlayable) {
            channelEpgRepository.onEventChanged(playable)
        }
    }

    /**
     * Prefers the last clicked playable, but only when the previous screen is PinScreen. Otherwise
     * it uses the current playback if that is a BroadcastPlayable. If the candidate is invalid, it
     * falls back to a live playable for the first channel, or null for an empty list.
     */
    private fun getInitialData(channels: List<Channel>): BroadcastPlayable? {
        val lastChannel = lastClickedPlayable.takeIf {
            // Accept last clicked playable only if we are returning from PIN screen.
            setOf(
                    PinScreen::class.java,
            ).contains(screenManager.previousScreen)
        } ?: mediaController.playback?.playable as? BroadcastPlayable
        // Cleared even when the PIN condition failed, so an old click can't be restored on a later
        // prepare.
        lastClickedPlayable = null

        lastChannel?.let {
            if (!it.isInitialPlayableValid()) {
                null
            } else {
                it
            }
        }?.let {
            return it
        }

        return channels.firstOrNull()?.let {
            playableFactory.createLivePlayable(it)
        }
    }

    private fun getChannelsSingle(): Single<List<Channel>> {
        return when (repositoryType) {
            EpgRepository.Type.TV -> channelsRepository.getTvChannels()
            EpgRepository.Type.RADIO -> channelsRepository.getRadioChannels()
        }
    }

    // Returns true if playable can be used for initial focus
    private fun BroadcastPlayable.isInitialPlayableValid(): Boolean {
        if (this is PvrPlayable) return false

        return getRepositoryType(channel) == repositoryType
    }

    private fun startUpdatingData() {
        scheduleUI(
                delayMs = DATA_UPDATE_INTERVAL_MS,
                periodMs = DATA_UPDATE_INTERVAL_MS,
                task = { updateTick.call() },
        )
    }

    /**
     * Stores the playable before navigating, so returning from a PIN screen can restore focus to
     * it.
     */
    fun onMiddleClicked(
            playable: BroadcastPlayable,
            middleActionSource: MiddleActionSource,
    ) {
        lastClickedPlayable = playable

        when (middleActionSource) {
            // The info button always opens detail, whether or not the playable can be played.
            MiddleActionSource.INFO_BUTTON -> {
                goToDetailEvent.call(playable)
            }
            MiddleActionSource.PLAY_PAUSE,
            MiddleActionSource.OK -> {
                var playableToPlay = playable

                // TS to Live when playing actual program on TS channel.
                if (playableToPlay is TsPlayable && playableToPlay.program.isLive(timeInfo)) {
                    playableToPlay = playableConverter.convertTsPlayableToLivePlayable(playableToPlay)
                }

                // Anything that can't be played, including a converted one, opens detail instead.
                if (playableToPlay.canBePlayed) {
                    playEvent.call(playableToPlay)
                } else {
                    goToDetailEvent.call(playableToPlay)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        data.value = null
    }
}
