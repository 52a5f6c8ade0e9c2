/*
 * Declares the contract between the TV player's control bar and its state holder. It exposes
 * observable flags and data that the views bind to when enabling and showing seek, pause,
 * previous/next, record, track, picture-in-picture and ad controls. It also offers one-shot events
 * for focus requests and seek outcomes, plus the handlers the views call on key presses and
 * clicks. Seeking across programs is modelled by seekPlayback together with getSeekPlaybackType.
 */
package cz.garrolix.androidtv.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.vast.seekbar.SeekBarSegment
import cz.garrolix.androidtv.player.controls.PauseButtonType
import cz.garrolix.androidtv.player.controls.vast.AdControlState
import cz.garrolix.androidtv.util.StandardKeyCode
import java.util.Locale

interface PlayerControlsViewModel {

    // region Data Fields

    val currentMostPrecisePositionMs: Long?
    val seekFocusable: MutableLiveData<Boolean>
    /**
     * Kept apart from seekFocusable, so the seek bar can take focus while seeking is disabled.
     */
    val seekingEnabled: MutableLiveData<Boolean>
    val pauseButtonEnabled: MutableLiveData<Boolean>
    /**
     * The only plain mutable property here; it is not observable, so views learn of changes only
     * when they read it.
     */
    var seekingForwardBlocked: Boolean

    val pauseButtonType: PauseButtonType
    val recordButtonDisplayState: LiveData<RecordButtonDisplayState>

    val previousNextActive: MutableLiveData<Boolean>
    val previousButtonEnabled: MutableLiveData<Boolean>
    val nextButtonEnabled: MutableLiveData<Boolean>
    val previousButtonDisplayed: MutableLiveData<Boolean>
    val nextButtonDisplayed: MutableLiveData<Boolean>

    val trackSelectorButtonDisplayed: MutableLiveData<Boolean>

    val pipButtonDisplayed: MutableLiveData<Boolean>

    val subtitleTrackLocalesPair: Pair<List<Locale>, Int>
    val audioTrackLocalesPair: Pair<List<Locale>, Int>


    val seekbarSegments: MutableLiveData<List<SeekBarSegment>>
    val seekPlayback: MutableLiveData<SeekPlaybackInfo>
    /**
     * Classifies a playback into one of the three SeekPlaybackType values.
     */
    fun getSeekPlaybackType(seekPlayback: Playback): SeekPlaybackType
    val markedAsPlaying: MutableLiveData<Boolean>
    val adControlState: MutableLiveData<AdControlState>
    val pendingPlayableToLoad: MutableLiveData<Playable>
    /**
     * The Empty events carry no payload, while seekCancelledEvent carries a Boolean with each
     * emission.
     */
    val uiUpdateTick: SingleLiveEvent.Empty
    val requestSeekbarFocusEvent: SingleLiveEvent.Empty
    val requestPlayButtonFocusEvent: SingleLiveEvent.Empty
    val seekSegmentDifferenceMs: Long
    val seekPlaybackChangeResolvedEvent: SingleLiveEvent.Empty
    val seekCancelledEvent: SingleLiveEvent.Data<Boolean>
    //endregion

    fun onBeforeSeekStarted()
    fun onSeekToPreviousEvent()
    fun onSeekToNextEvent()
    fun onSeekbarKeyEvent(action: Int, keyCode: StandardKeyCode): Boolean
    /**
     * returnPosition defaults to null, so callers may pass only the target position.
     */
    fun onSeek(seekPosition: Long, returnPosition: Long? = null)
    fun pauseResume()
    fun onSeekRestored()
    fun skipAd(): Boolean
    /**
     * Nullable, so a caller must handle the case where no position is returned.
     */
    fun getLastNonSkippableAdBlockPositionInCurrentPlayback(currentPositionMs: Long, seekToMs: Long): Long?
    fun resolveClientAdsInSeekRange(currentPositionMs: Long, seekToMs: Long)
    fun shouldHighlightNonSkippableAds(): Boolean

    fun onNextButtonClicked()
    fun onPreviousButtonClicked()
    fun tryRequestSeekBarFocus()
    fun onRecordButtonClicked()
    fun onTrackSelectorButtonClicked()
    fun enterPipMode()

    fun shouldNextPlayLive(): Boolean
    fun shouldPlayFromBeginning(): Boolean

    /**
     * The result type of getSeekPlaybackType.
     */
    enum class SeekPlaybackType {
        PREVIOUS,
        CURRENT,
        NEXT
    }

    /**
     * NOT_DISPLAYED hides the record button; the other two values show it in one of two states.
     */
    enum class RecordButtonDisplayState {
        NOT_DISPLAYED,
        DISPLAYED_AS_NOT_RECORDED,
        DISPLAYED_AS_RECORDED
    }
}
