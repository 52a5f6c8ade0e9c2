/*
 * Static, enabled, icon-less button with the REMOVE label, used to delete a recorded movie.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class DeleteMovieButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((event: KeyEvent, action: StandardKeyCode) -> Boolean)? = null
): RectangleButton.Static(
    Translation.REMOVE,
    null,
    true,
    onClick = onClick,
    onKeyPressed = onKeyPressed
) {
    /**
     * Fixed id, the same string as MUTABILITY_RECORD_DELETE_MOVIE in DetailButtons.kt; the
     * s-prefixed variant belongs to DeleteSeriesButton.
     */
    override val id = "m|record|delete"
    override fun computeContentUniqueIdentifier(): String = super.id
    /**
     * Marks the button as needing confirmation, as DeleteSeriesButton does.
     */
    override val needsConfirmation = true
}
