/*
 * Supplies the delete-profile dialog's buttons and click events. setupButtons publishes a confirm
 * button and a cancel button into the buttons LiveData, and a click on either fires its single-use
 * event for an observer to handle. Until setupButtons is called, buttons holds no value.
 */
package cz.garrolix.androidtv.profile.edit.deletedialog

import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.profile.edit.ProfileEditButton
import cz.garrolix.androidtv.util.StandardKeyCode
import javax.inject.Inject

class ProfileDeleteDialogViewModel @Inject constructor() : BaseViewModel() {

    val buttons = MutableLiveData<List<RectangleButton>>()

    val positiveButtonClickedEvent = SingleLiveEvent.Empty()
    val negativeButtonClickedEvent = SingleLiveEvent.Empty()

    /**
     * Every key press is reported as not consumed, so the buttons leave key handling to the
     * default path.
     */
    private val noKeyEvent: (keyEvent: KeyEvent, keyCode: StandardKeyCode) -> Boolean = { _, _ -> false }

    fun setupButtons() {

        // Confirm is the first list entry and Cancel the second, and each click fires only its own
        // event.
        buttons.value = listOf(
            ProfileEditButton.Confirm(
                onClick = { positiveButtonClickedEvent.call() },
                onKeyPressed = noKeyEvent,
                buttonText = Translation.DELETE_PROFILE_ACTION,
                testingTag = TestingTag.PROFILE_DELETE_DELETE_DIALOG
            ),
            ProfileEditButton.Cancel(
                onClick = { negativeButtonClickedEvent.call() },
                onKeyPressed = noKeyEvent,
                buttonText = Translation.KEEP_PROFILE_ACTION,
                testingTag = TestingTag.PROFILE_DELETE_KEEP_DIALOG
            )
        )
    }
}
