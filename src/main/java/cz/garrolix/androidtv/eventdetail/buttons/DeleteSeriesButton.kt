/*
 * Static, enabled, icon-less button labelled REMOVE_RECORDED and tagged DETAIL_REMOVE_RECORDED,
 * used to remove a series' recordings; it mirrors DeleteMovieButton but uses the s-prefixed id.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class DeleteSeriesButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((event: KeyEvent, action: StandardKeyCode) -> Boolean)? = null
): RectangleButton.Static(
    Translation.REMOVE_RECORDED,
    null,
    true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = TestingTag.DETAIL_REMOVE_RECORDED
) {
    /**
     * Same string as MUTABILITY_RECORD_DELETE_SERIES in DetailButtons.kt.
     */
    override val id = "s|record|delete"
    override fun computeContentUniqueIdentifier(): String = super.id
    /**
     * Flags the button as needing confirmation.
     */
    override val needsConfirmation = true
}
