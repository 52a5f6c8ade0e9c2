/*
 * Leanback presenter that creates a ChannelCardView for each cell and hands it LivePlayable items
 * to render.
 */
package cz.garrolix.androidtv.channel.item

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import cz.garrolix.android.entities.playable.LivePlayable

class ChannelCardPresenter: Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val cardView = ChannelCardView(context)
        return ViewHolder(cardView)
    }

    /**
     * Items that are not LivePlayable, or holders whose view is not a ChannelCardView, are
     * silently skipped.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        (item as? LivePlayable)?.let {
            (viewHolder?.view as? ChannelCardView)?.bind(it)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {}
}
