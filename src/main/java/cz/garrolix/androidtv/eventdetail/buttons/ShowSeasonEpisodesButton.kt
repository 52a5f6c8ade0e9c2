/*
 * Represents a season as a Dynamic button with no click handler. Its id comes from the Season, its
 * content identifier also reflects the recorded-only filter, and its selection is checked against
 * a SelectedSeasonContainer.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.entities.series.Season
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.eventdetail.episodes.SelectedSeasonContainer
import cz.garrolix.androidtv.util.StandardKeyCode

@Deprecated("Used only for backward compatibility of some VODs, after that can be removed.")
class ShowSeasonEpisodesButton(
    title: String,
    val season: Season<*>,
    val isRecordedOnlyFilterActive: Boolean,

    private val selectedSeasonContainer: SelectedSeasonContainer,
    onKeyPressed: (KeyEvent, StandardKeyCode) -> Boolean
) : RectangleButton.Dynamic(
    name = title,
    icon = null,
    enabled = true,
    onClick = null,
    onKeyPressed = onKeyPressed
) {
    /**
     * A season whose id is "5" gives "season|5".
     */
    override val id: String = "season|${season.id}"
    /**
     * Appends the filter flag, for example "season|5|false", so the same season yields two
     * identifiers.
     */
    override fun computeContentUniqueIdentifier(): String = "$id|$isRecordedOnlyFilterActive"

    /**
     * Compares the raw season.id, not the prefixed id.
     */
    fun isSeasonSelected() = season.id == selectedSeasonContainer.seasonId
}
