/*
 * Maps each grid item to one of three presenters by its runtime type: TrackTitle, Track and
 * TrackEmpty each get a fixed slot in one array built per selector, so every item of a kind shares
 * the same presenter instance.
 */
package cz.garrolix.androidtv.player.tracks.grid

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import cz.garrolix.android.common.media.model.Track
import cz.garrolix.android.common.media.model.TrackEmpty
import cz.garrolix.android.common.media.model.TrackTitle
import cz.garrolix.androidtv.player.tracks.grid.presenter.TrackEmptyPresenter
import cz.garrolix.androidtv.player.tracks.grid.presenter.TrackItemPresenter
import cz.garrolix.androidtv.player.tracks.grid.presenter.TrackTitlePresenter

class TrackPresenterSelector : PresenterSelector() {

    private val presenterArray: Array<Presenter> =
        arrayOf(TrackTitlePresenter(), TrackItemPresenter(), TrackEmptyPresenter())

    override fun getPresenters(): Array<Presenter> = presenterArray

    /**
     * The indices must follow the order of presenterArray; any other type, including null, throws
     * IllegalArgumentException.
     */
    override fun getPresenter(item: Any?): Presenter {
        return when (item) {
            is TrackTitle -> presenters[0]
            is Track -> presenters[1]
            is TrackEmpty -> presenters[2]
            else -> throw IllegalArgumentException("Invalid item class provided ${item?.javaClass}")
        }
    }
}
