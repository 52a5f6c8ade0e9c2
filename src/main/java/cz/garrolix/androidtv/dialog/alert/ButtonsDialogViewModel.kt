/*
 * Base view model for dialogs made of a row of buttons. Subclasses rebuild the whole list through
 * `createButton` and publish it in `buttons`.
 */
package cz.garrolix.androidtv.dialog.alert

import androidx.lifecycle.MutableLiveData
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.button.RectangleButton

open class ButtonsDialogViewModel : BaseViewModel() {
    /**
     * Starts as an empty list rather than null, so observers always receive a list.
     */
    val buttons = MutableLiveData<List<RectangleButton>>(listOf())

    /**
     * Every button is created with no icon and centered text, and is enabled by default.
     */
    protected fun createButton(
        label: String,
        onClick: ((RectangleButton) -> Unit),
        isEnabled: Boolean = true
    ) = RectangleButton.Dynamic(
        name = label,
        icon = null,
        enabled = isEnabled,
        onClick = onClick,
        textAlignment = RectangleButton.TextAlignment.CENTER
    )
}
