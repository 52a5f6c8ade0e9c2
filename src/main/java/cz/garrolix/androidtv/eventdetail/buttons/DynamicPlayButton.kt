/*
 * Enabled play button with the play icon whose label is a caller-supplied String, so it is a
 * Dynamic rather than a Static button.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class DynamicPlayButton(
    playText: String,
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((event: KeyEvent, action: StandardKeyCode) -> Boolean)? = null
): RectangleButton.Dynamic(playText, R.drawable.ic_detail_button_play, true, onClick = onClick, onKeyPressed = onKeyPressed) {
    /**
     * Shares the playstate id with PlayButton, NotAvailableButton and AvailableInButton.
     */
    override val id = "playstate"
    override fun computeContentUniqueIdentifier(): String = super.id
}
