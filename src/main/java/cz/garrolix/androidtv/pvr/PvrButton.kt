/*
 * Defines one button per recording filter, each tied to a shared SelectedFilterContainer so it can
 * tell whether its filter is the current one. Series, movies and TV-shows buttons take an optional
 * duration, while LastChance and All always pass null.
 */
package cz.garrolix.androidtv.pvr

import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import org.joda.time.Duration

sealed class PvrButton(
    name: Translation,
    val duration: Duration?,
    val filter: PvrFilter,
    private val selectedFilterContainer: SelectedFilterContainer
) : RectangleButton.Static(name, null, true, null) {

    /**
     * Reads the container at call time, so changing the container's filter changes the result
     * without rebuilding buttons.
     */
    fun isFilterSelected() = filter == selectedFilterContainer.filter

    /**
     * For a 90-minute duration this gives "<id>|90", and for a null duration "<id>|null", so a
     * changed duration yields a different identifier.
     */
    override fun computeContentUniqueIdentifier() = "$id|${duration?.standardMinutes}"

    class SeriesOnly(
        selectedFilterContainer: SelectedFilterContainer,
        duration: Duration?
    ) : PvrButton(Translation.SERIES, duration, PvrFilter.SERIES, selectedFilterContainer)

    class MoviesOnly(
        selectedFilterContainer: SelectedFilterContainer,
        duration: Duration?
    ) : PvrButton(Translation.MOVIES_RECORDINGS, duration, PvrFilter.MOVIES, selectedFilterContainer)

    class TvShowsOnly(
        selectedFilterContainer: SelectedFilterContainer,
        duration: Duration?
    ) : PvrButton(Translation.RECORDINGS_SHOWS, duration, PvrFilter.TV_SHOWS, selectedFilterContainer)

    class LastChance(
        selectedFilterContainer: SelectedFilterContainer
    ) : PvrButton(Translation.RECORDINGS_LAST_CHANCE, null, PvrFilter.LAST_CHANCE, selectedFilterContainer)

    class All(
        selectedFilterContainer: SelectedFilterContainer
    ) : PvrButton(Translation.RECORDINGS_ALL, null, PvrFilter.ALL, selectedFilterContainer)

}
