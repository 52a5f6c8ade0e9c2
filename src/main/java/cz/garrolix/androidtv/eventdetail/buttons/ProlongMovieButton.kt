/*
 * Builds an enabled button with no icon and the same Translation.PROLONG label as
 * ProlongEpisodeButton. It forwards its click and optional key handlers to RectangleButton.Static
 * and differs from that class only in type.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class ProlongMovieButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((KeyEvent, StandardKeyCode) -> Boolean)? = null,
) : RectangleButton.Static(
    name = Translation.PROLONG,
    icon = null,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed
)
