/*
 * Creates LocalEpgCardView cards and binds items to them; on unbind it stops the card's
 * watching-now subscription and its shadow overlay refresh.
 */
package cz.garrolix.androidtv.player.epg

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter

class LocalEpgCardPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LocalEpgCardView(parent.context))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        (viewHolder.view as LocalEpgCardView).bind(item)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        with(viewHolder.view as LocalEpgCardView) {
            stopUpdatingWatchingNow()
            stopUpdatingShadowOverlay()
        }
    }
}
