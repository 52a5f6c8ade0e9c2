/*
 * Builds an enabled button with no icon, labelled Translation.REMOVE_FROM_FAVORITES and tagged
 * TestingTag.DETAIL_REMOVE_FROM_FAVORITES. The click handler and the nullable key handler pass
 * unchanged to RectangleButton.Static.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class RemoveFromFavoritesButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((KeyEvent, StandardKeyCode) -> Boolean)? = null
) : RectangleButton.Static(
    name = Translation.REMOVE_FROM_FAVORITES,
    icon = null,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = TestingTag.DETAIL_REMOVE_FROM_FAVORITES
)
