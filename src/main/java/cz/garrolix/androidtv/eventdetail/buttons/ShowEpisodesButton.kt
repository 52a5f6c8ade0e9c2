/*
 * Makes an enabled Dynamic button with no icon, tagged TestingTag.DETAIL_EPISODES. Its label is
 * the caller's name string rather than a Translation, and its key handler is required.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class ShowEpisodesButton(
    name: String,
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: (KeyEvent, StandardKeyCode) -> Boolean
) : RectangleButton.Dynamic(
    name = name,
    icon = null,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = TestingTag.DETAIL_EPISODES
)
