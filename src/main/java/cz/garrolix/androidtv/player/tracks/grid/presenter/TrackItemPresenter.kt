/*
 * Creates a TrackItemView for each view holder and binds a Track into it; items of any other type
 * are ignored at bind time, and unbinding leaves the view as it was.
 */
package cz.garrolix.androidtv.player.tracks.grid.presenter

import androidx.leanback.widget.Presenter
import cz.garrolix.android.common.media.model.Track
import cz.garrolix.androidtv.player.tracks.grid.view.TrackItemView
import android.view.ViewGroup

class TrackItemPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = TrackItemView(parent.context)
        return Presenter.ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        val track = item as? Track ?: return
        (viewHolder?.view as? TrackItemView)?.bind(track)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
    }
}
