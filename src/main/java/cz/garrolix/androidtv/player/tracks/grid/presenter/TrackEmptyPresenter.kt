/*
 * Every row is a new TrackItemEmptyView created with the parent ViewGroup's context, so it takes
 * that context's theme and resources.
 */
package cz.garrolix.androidtv.player.tracks.grid.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import cz.garrolix.androidtv.player.tracks.grid.view.TrackItemEmptyView

/**
 * Shows the placeholder row of a track list without tracks; it has nothing to bind.
 */
class TrackEmptyPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder =
        Presenter.ViewHolder(TrackItemEmptyView(parent.context))

    /**
     * Both arguments are ignored, so any item, null included, leaves the view exactly as
     * constructed.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
    }
}
