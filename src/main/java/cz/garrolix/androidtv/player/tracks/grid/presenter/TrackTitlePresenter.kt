/*
 * Creates a TrackItemTitleView for each view holder and shows a TrackTitle's text in it.
 */
package cz.garrolix.androidtv.player.tracks.grid.presenter

import androidx.leanback.widget.Presenter
import cz.garrolix.android.common.media.model.TrackTitle
import cz.garrolix.androidtv.player.tracks.grid.view.TrackItemTitleView
import android.view.ViewGroup

class TrackTitlePresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = TrackItemTitleView(parent.context)
        return Presenter.ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        // A non-TrackTitle item, or a holder whose view is not a TrackItemTitleView, leaves the
        // view unchanged instead of failing.
        val title = item as? TrackTitle ?: return
        (viewHolder?.view as? TrackItemTitleView)?.bind(title)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
    }
}
