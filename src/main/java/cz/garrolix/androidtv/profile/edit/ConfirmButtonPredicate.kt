/*
 * Matches only buttons that are the Confirm case of ProfileEditButton; every other RectangleButton
 * yields false.
 */
package cz.garrolix.androidtv.profile.edit

import cz.garrolix.androidtv.component.button.RectangleButton

internal object ConfirmButtonPredicate : Function1<RectangleButton, Boolean> {
    override fun invoke(button: RectangleButton): Boolean {
        return button is ProfileEditButton.Confirm
    }
}
