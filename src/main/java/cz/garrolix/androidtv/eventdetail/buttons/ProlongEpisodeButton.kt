/*
 * Builds an enabled button with no icon, labelled Translation.PROLONG. It forwards the click
 * handler and optional key handler unchanged to RectangleButton.Static and sets no id or testing
 * tag.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class ProlongEpisodeButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((KeyEvent, StandardKeyCode) -> Boolean)? = null,
) : RectangleButton.Static(
    name = Translation.PROLONG,
    icon = null,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
)
