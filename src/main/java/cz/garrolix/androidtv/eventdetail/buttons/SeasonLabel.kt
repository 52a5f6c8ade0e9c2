/*
 * Represents one season as a Dynamic button whose id and title come from the caller. It also
 * carries an optional episode count and a SelectedSeasonContainer that decides whether it is the
 * selected season.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.eventdetail.episodes.SelectedSeasonContainer
import cz.garrolix.androidtv.util.StandardKeyCode

class SeasonLabel(
    override val id: String,
    title: String,
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: (KeyEvent, StandardKeyCode) -> Boolean,
    val episodesCount: Int?,
    private val selectedSeasonContainer: SelectedSeasonContainer
) : RectangleButton.Dynamic(
    name = title,
    icon = null,
    enabled = true,
    onClick = onClick,
    onKeyPressed = onKeyPressed
) {

    /**
     * True only when this label's id equals the container's seasonId at the moment of the call.
     */
    fun isSeasonSelected() = id == selectedSeasonContainer.seasonId

}
