/*
 * Binds rectangle buttons for the PIN dialog at fixed PIN-dialog dimensions. It places text
 * according to each item's alignment and hides the name of frozen items.
 */
package cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.adapters

import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButton.TextAlignment
import cz.garrolix.androidtv.component.button.RectangleButtonAdapter
import cz.garrolix.androidtv.component.button.RectangleButtonView

class PinDialogButtonAdapter : RectangleButtonAdapter() {

    override fun onBindView(item: RectangleButton, view: RectangleButtonView) {
        // The base binding runs first, and the dimension, alignment and visibility changes below
        // are applied after it.
        super.onBindView(item, view)

        view.useCustomDimensions()
        view.setupDimensions(
            R.dimen.rectangle_button_pin_dialog_height, R.dimen.rectangle_button_pin_dialog_width
        )

        // Alignments other than CENTER and START leave the text as the base binding placed it.
        when(item.textAlignment) {
            TextAlignment.CENTER -> {
                view.transformToCenteredText()
                view.transformDotsToCenter()
            }
            TextAlignment.START -> view.setTextIconToEndPosition()
            else -> {}
        }

        // The name is shown only when the item is not frozen.
        view.binding.name.setVisibleOrInvisible(!item.frozen)
    }

}
