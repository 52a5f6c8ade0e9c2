/*
 * Builds an enabled button with no icon, labelled Translation.PROLONG_ALL rather than PROLONG. The
 * click handler and the key handler, which defaults to null, pass through to
 * RectangleButton.Static.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class ProlongSeriesButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((KeyEvent, StandardKeyCode) -> Boolean)? = null,
) : RectangleButton.Static(
    name = Translation.PROLONG_ALL,
    icon = null,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed
)
