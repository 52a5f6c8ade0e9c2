/*
 * Static, enabled, icon-less button labelled DELETE_EPISODE and tagged DETAIL_DELETE_EPISODE;
 * unlike the movie and series delete buttons, it overrides neither id nor needsConfirmation.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class DeleteEpisodeButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((event: KeyEvent, action: StandardKeyCode) -> Boolean)? = null
): RectangleButton.Static(
    Translation.DELETE_EPISODE,
    null,
    true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = TestingTag.DETAIL_DELETE_EPISODE
)
