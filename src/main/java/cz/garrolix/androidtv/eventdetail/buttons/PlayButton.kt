/*
 * Static, enabled button with the play icon, labelled PLAY unless an alternative translation is
 * given, and tagged DETAIL_PLAY.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class PlayButton(
    alternativeName: Translation? = null,
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((event: KeyEvent, action: StandardKeyCode) -> Boolean)? = null
): RectangleButton.Static(
    alternativeName ?: Translation.PLAY,
    R.drawable.ic_detail_button_play,
    true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = TestingTag.DETAIL_PLAY
) {
    /**
     * Shares the playstate id with DynamicPlayButton, NotAvailableButton and AvailableInButton.
     */
    override val id = "playstate"
    /**
     * Uses super.id, the id from RectangleButton.Static, rather than the playstate override above.
     */
    override fun computeContentUniqueIdentifier(): String = super.id
}
