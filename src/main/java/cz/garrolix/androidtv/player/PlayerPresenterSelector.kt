/*
 * Maps leanback rows to presenters for the player screen. PlayerControlsRow items get a presenter
 * bound to the lifecycle owner and view model, and ListRow items get the local EPG presenter.
 */
package cz.garrolix.androidtv.player

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.LifecycleOwner

import cz.garrolix.androidtv.player.controls.PlayerControlsRow
import cz.garrolix.androidtv.player.controls.PlayerControlsRowPresenter
import cz.garrolix.androidtv.player.epg.LocalEpgListRowPresenter

class PlayerPresenterSelector(
    lifecycleOwner: LifecycleOwner,
    playerViewModel: PlayerControlsViewModel
) : PresenterSelector() {

    private val playerControlsPresenter = PlayerControlsRowPresenter(lifecycleOwner, playerViewModel)
    /**
     * Public, and the same instance serves every ListRow.
     */
    val localEpgPresenter = LocalEpgListRowPresenter()

    /**
     * Each presenter is built once per selector and shared by all matching rows. Null or any other
     * type throws IllegalArgumentException.
     */
    override fun getPresenter(item: Any?): Presenter = when(item) {
        is PlayerControlsRow -> playerControlsPresenter
        is ListRow -> localEpgPresenter
        else -> throw IllegalArgumentException("Invalid item class provided ${item?.javaClass}")
    }
}
