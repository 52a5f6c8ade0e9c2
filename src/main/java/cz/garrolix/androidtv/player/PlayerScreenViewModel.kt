/*
 * Declares the player screen's state and commands. It has LiveData fields the UI observes for
 * playback, local EPG, seeking, the channel list, progress and ad controls. One-shot
 * SingleLiveEvent streams carry clicks, errors, seek keys and detail navigation. The methods cover
 * channel switching, initial loading, playback, ads and view callbacks.
 */
package cz.garrolix.androidtv.player

import androidx.lifecycle.MutableLiveData

import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.queue.LocalEpg
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.androidtv.player.channellist.PlayerChannelListState
import cz.garrolix.androidtv.player.controls.vast.AdControlState
import cz.garrolix.androidtv.util.StandardKeyCode

import java.util.Locale

interface PlayerScreenViewModel {

    var selectedAudio: Locale

    /**
     * Typed Any? so any kind of EPG item can be held, or null.
     */
    var lastFocusedLocalEpgItem: Any?

    val currentPlayback: MutableLiveData<Playback>

    val localEpg: MutableLiveData<LocalEpg>

    fun isChannelListDisplayed(): Boolean

    val seekPlayback: MutableLiveData<SeekPlaybackInfo>

    val playerChannelListState: PlayerChannelListState

    val progressBarDisplayed: MutableLiveData<Boolean>

    /**
     * The Empty variant carries no payload, only the fact that the event fired.
     */
    val onTrackSelectorButtonClickedEvent: SingleLiveEvent.Empty

    val onErrorEvent: SingleLiveEvent.Data<Error>

    val onSeekbarKeyPressedEvent: SingleLiveEvent.Data<StandardKeyCode>

    val playerChannelListHintDisplayed: MutableLiveData<Boolean>

    val adControlState: MutableLiveData<AdControlState>

    val adControlViewDisplayed: MutableLiveData<Boolean>

    val capturedPlaybackBeforeAd: Playback?

    val goToDetailEvent: SingleLiveEvent.Data<Playable>

    fun playPreviousChannel()

    fun playNextChannel()

    fun initialLoad()

    fun initialLoad(
        playable: Playable,
        playContext: PlayContext,
        delayMs: Long,
        playCollectorData: PlayCollectorData?
    )

    fun setup()

    fun loadLocalEpg(playable: TsPlayable)

    fun refreshActions()

    fun hidePlayerChannelListHint()

    fun setSubtitlesIfEnabled(enabled: Boolean)

    /**
     * resetAdConfigs defaults to true, but it sits before a required parameter, so a caller that
     * skips it must pass playCollectorData by name.
     */
    fun play(
        playable: Playable,
        resetAdConfigs: Boolean = true,
        playCollectorData: PlayCollectorData?
    )

    fun showAdControlView()

    fun skipAd(): Boolean

    fun onAudioChanged(audioTrack: Locale)

    fun onQueueChanged()

    fun onControlsDisplayed()

    fun onChannelListHidden()

    fun onControlsHidden()

    fun onDestroyView()

    /**
     * Payload of onErrorEvent: the message text plus the isUnexpected flag.
     */
    data class Error(val message: String, val isUnexpected: Boolean)

}
