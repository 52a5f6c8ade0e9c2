/*
 * Static, enabled, icon-less detail button labelled with ADD_TO_FAVOURITES and tagged
 * DETAIL_ADD_TO_FAVORITES for tests; click and key handling come from the caller.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class AddToFavoritesButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((event: KeyEvent, action: StandardKeyCode) -> Boolean)? = null
): RectangleButton.Static(
    Translation.ADD_TO_FAVOURITES,
    null,
    true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = TestingTag.DETAIL_ADD_TO_FAVORITES
)
