/*
 * Creates an enabled button with no icon, labelled Translation.RECORD_EPISODE, tagged
 * TestingTag.DETAIL_RECORD_EPISODE. It hands both handlers to RectangleButton.Static and, unlike
 * the movie and series record buttons, keeps the inherited id.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class RecordEpisodeButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((KeyEvent, StandardKeyCode) -> Boolean)? = null,
) : RectangleButton.Static(
    name = Translation.RECORD_EPISODE,
    icon = null,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = TestingTag.DETAIL_RECORD_EPISODE
)
