/*
 * Leanback row presenter that builds a PlayerControlsView for each row view holder. It passes the
 * shared lifecycle owner and controls view model to each view, then applies the bottom padding
 * read from resources.
 */
package cz.garrolix.androidtv.player.controls

import android.view.ViewGroup
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.LifecycleOwner
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.player.PlayerControlsViewModel

class PlayerControlsRowPresenter(
        private val lifecycleOwner: LifecycleOwner,
        private val playerViewModel: PlayerControlsViewModel
) : RowPresenter() {

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val playerControlsView = PlayerControlsView(parent.context, lifecycleOwner, playerViewModel)
        return RowPresenter.ViewHolder(playerControlsView)
    }

    /**
     * setPadding replaces any existing left, top and right padding with 0; only the bottom padding
     * keeps a value.
     */
    override fun initializeRowViewHolder(vh: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(vh)

        val bottomPadding = vh.view.resources.getDimensionPixelSize(R.dimen.player_controls_bottom_padding)
        vh.view.setPadding(0, 0, 0, bottomPadding)
    }

    /**
     * Turns off leanback's default select effect, so row selection changes don't alter this row's
     * look.
     */
    override fun isUsingDefaultSelectEffect() = false

}
