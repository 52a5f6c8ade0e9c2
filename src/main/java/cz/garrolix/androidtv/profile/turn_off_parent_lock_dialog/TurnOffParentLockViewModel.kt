/*
 * Supplies the two buttons for the dialog that turns off the parental lock. The first button,
 * TURN_OFF, fires turnOffParentalLockEvent. The second, CANCEL, fires dismissEvent. Observers of
 * buttons render the list and react to the events.
 */
package cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.button.RectangleButton
import javax.inject.Inject

class TurnOffParentLockViewModel @Inject constructor(): BaseViewModel(){

    val buttons = MutableLiveData<List<RectangleButton>>()
    val turnOffParentalLockEvent = SingleLiveEvent.Empty()
    val dismissEvent = SingleLiveEvent.Empty()

    /**
     * buttons has no value until this runs. Each call builds new button instances and replaces the
     * previous list.
     */
    fun setupButtons() {
        buttons.value = createTurnOffParentalLockButtons()
    }

    private fun createTurnOffParentalLockButtons(): List<RectangleButton.Static> = listOf(
        RectangleButton.Static(
            Translation.TURN_OFF,
            null,
            true,
            onClick = { turnOffParentalLockEvent.call()},
            textAlignment = RectangleButton.TextAlignment.CENTER),
        RectangleButton.Static(
            Translation.CANCEL,
            null,
            true,
            onClick = { dismissEvent.call()},
            textAlignment = RectangleButton.TextAlignment.CENTER)
    )

}
