/*
 * Builds the series record button with no icon, labelled Translation.RECORD_SERIES and tagged
 * TestingTag.DETAIL_RECORD_SERIES. Both handlers go unchanged to RectangleButton.Static.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class RecordSeriesButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((KeyEvent, StandardKeyCode) -> Boolean)? = null
) : RectangleButton.Static(
    name = Translation.RECORD_SERIES,
    icon = null,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = TestingTag.DETAIL_RECORD_SERIES
) {
    /**
     * Fixed id, differing from the movie variant only in its "s" prefix.
     */
    override val id: String = "s|record|delete"
    /**
     * super.id yields the parent's id rather than this literal.
     */
    override fun computeContentUniqueIdentifier(): String = super.id
}
