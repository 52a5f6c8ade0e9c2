/*
 * Dynamic button whose id, label, optional drawable icon, handlers and enabled state all come from
 * the caller and are passed to RectangleButton.Dynamic in that order.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import androidx.annotation.DrawableRes
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class ContentActionButton(
    override val id: String,
    name: String,
    @DrawableRes icon: Int? = null,
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((event: KeyEvent, action: StandardKeyCode) -> Boolean)? = null,
    isEnabled: Boolean = true
): RectangleButton.Dynamic(name, icon, isEnabled, onClick, onKeyPressed)
