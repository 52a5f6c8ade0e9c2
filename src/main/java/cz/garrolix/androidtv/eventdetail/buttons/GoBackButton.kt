/*
 * Static, enabled, icon-less button labelled BACK_TO_DETAIL; like MoreInfoButton, it requires a
 * key handler, since onKeyPressed is non-nullable and has no default.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class GoBackButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: (event: KeyEvent, action: StandardKeyCode) -> Boolean
): RectangleButton.Static(Translation.BACK_TO_DETAIL, null, true, onClick = onClick, onKeyPressed = onKeyPressed)
