/*
 * Builds a play button labelled Translation.PLAY_TRAILER with the play icon. It forwards both
 * handlers to RectangleButton.Static and passes no testing tag.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class PlayTrailerButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((KeyEvent, StandardKeyCode) -> Boolean)? = null
) : RectangleButton.Static(
    name = Translation.PLAY_TRAILER,
    icon = R.drawable.ic_detail_button_play,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed
) {
    /**
     * Same literal id as PlayLiveButton.
     */
    override val id: String = "playstate"
    /**
     * Returns the superclass's id, skipping this class's "playstate" override.
     */
    override fun computeContentUniqueIdentifier(): String = super.id
}
