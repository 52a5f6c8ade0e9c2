/*
 * Builds the movie record button with no icon, labelled Translation.RECORD_DETAIL and tagged
 * TestingTag.DETAIL_RECORD. Its click and optional key handlers go to RectangleButton.Static.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class RecordMovieButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((KeyEvent, StandardKeyCode) -> Boolean)? = null
) : RectangleButton.Static(
    name = Translation.RECORD_DETAIL,
    icon = null,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = TestingTag.DETAIL_RECORD
) {
    /**
     * Fixed id, distinct from the series variant's "s|record|delete".
     */
    override val id: String = "m|record|delete"
    /**
     * Uses the superclass id, not this override.
     */
    override fun computeContentUniqueIdentifier() = super.id
}
