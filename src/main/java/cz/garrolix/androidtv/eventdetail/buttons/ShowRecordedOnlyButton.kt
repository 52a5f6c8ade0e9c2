/*
 * Builds the Translation.SHOW_ONLY_RECORDED button, which keeps whether the recorded-only filter
 * is on. That state goes into its content identifier.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class ShowRecordedOnlyButton(
    val isRecordedOnlyFilterActive: Boolean,
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: (KeyEvent, StandardKeyCode) -> Boolean
) : RectangleButton.Static(
    name = Translation.SHOW_ONLY_RECORDED,
    icon = null,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed
) {
    /**
     * If id were "x" with the filter on, this gives "x|true", so a change of filter state changes
     * the identifier.
     */
    override fun computeContentUniqueIdentifier(): String = "$id|$isRecordedOnlyFilterActive"
}
