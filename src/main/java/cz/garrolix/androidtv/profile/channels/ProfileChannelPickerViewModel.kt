/*
 * Loads the allowed, non-lockable channels and exposes them, together with the Save and Skip
 * buttons, as LiveData, while keeping the latest selection pushed in from the view. Saving freezes
 * the pressed button, sends the selection to the repository and unfreezes the buttons on either
 * outcome. A successful save or Skip restarts the app through RestartUtil, and failures go to the
 * error event. Confirm saves whatever list onSelectionUpdated last supplied, which is an empty
 * list if it was never called.
 */
package cz.garrolix.androidtv.profile.channels

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.extensions.isAllowed
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.RestartUtil
import javax.inject.Inject

class ProfileChannelPickerViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val restartUtil: RestartUtil,
) : BaseViewModel() {

    val channels = MutableLiveData<List<Channel>>()

    val buttons = MutableLiveData<List<ProfileChannelPickerButton>>()

    val freezeButtonEvent = SingleLiveEvent.Data<RectangleButton>()
    val unfreezeButtonsEvent = SingleLiveEvent.Empty()

    val errorEvent = SingleLiveEvent.Data<Throwable>()

    private var selectedChannels: List<Channel> = mutableListOf()

    fun load(profileId: Long) {
        channelRepository.clearCache()
        subscribeSingle(
            single = channelRepository.getChannels(),
            onSuccess = { allChannels ->
                // Filter out the lockable channels
                channels.value = allChannels.filter { it.isAllowed && !it.isLockable }
                buttons.value = setupButtons(profileId)
            },
            onError = {
                errorEvent.call(it)
            }
        )
    }

    private fun setupButtons(profileId: Long): List<ProfileChannelPickerButton> {
        return mutableListOf<ProfileChannelPickerButton>().apply {
            this += ProfileChannelPickerButton.Confirm { rectangleButton ->
                freezeButtonEvent.call(rectangleButton)
                // selectedChannels is read when the button is clicked, not when it is built, so
                // the latest selection is the one saved.
                pickFavoriteChannels(selectedChannels, profileId)
            }
            this += ProfileChannelPickerButton.Skip {
                finishPicking()
            }
        }
    }

    private fun pickFavoriteChannels(channels: List<Channel>, profileId: Long) {
        subscribeCompletable(
            completable = channelRepository.pickFavoriteChannels(channels, profileId),
            onComplete = {
                unfreezeButtonsEvent.call()
                finishPicking()
            },
            onError = {
                unfreezeButtonsEvent.call()
                errorEvent.call(it)
            }
        )
    }

    fun finishPicking() {
        restartUtil.restart()
    }

    fun onSelectionUpdated(channels: List<Channel>) {
        selectedChannels = channels
    }
}
