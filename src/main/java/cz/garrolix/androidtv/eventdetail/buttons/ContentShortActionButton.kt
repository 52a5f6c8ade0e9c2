/*
 * Enabled Dynamic button with a caller-supplied title and no icon; unlike ContentActionButton, it
 * keeps the inherited id.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class ContentShortActionButton(
    title: String,
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((event: KeyEvent, action: StandardKeyCode) -> Boolean)? = null
): RectangleButton.Dynamic(title, null, true, onClick = onClick, onKeyPressed = onKeyPressed)
