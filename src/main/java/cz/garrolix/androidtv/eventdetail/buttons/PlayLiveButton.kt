/*
 * Builds a play button with a fixed translated label and play icon. It is enabled from
 * construction and has a testing tag. The caller's click handler and optional key handler go
 * straight to RectangleButton.Static.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class PlayLiveButton(
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: ((KeyEvent, StandardKeyCode) -> Boolean)? = null
) : RectangleButton.Static(
    name = Translation.PLAY_LIVE,
    icon = R.drawable.ic_detail_button_play,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = TestingTag.DETAIL_PLAY_LIVE
) {
    /**
     * Same literal id as PlayTrailerButton.
     */
    override val id: String = "playstate"
    /**
     * Kotlin's super.id reads the id as RectangleButton.Static defines it, not the overriding
     * "playstate" value.
     */
    override fun computeContentUniqueIdentifier(): String {
        return super.id
    }
}
