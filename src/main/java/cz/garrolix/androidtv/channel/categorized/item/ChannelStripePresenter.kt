/*
 * Presenter that creates one ChannelStripeView per view holder and fills it from LivePlayable
 * items.
 */
package cz.garrolix.androidtv.channel.categorized.item

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import cz.garrolix.android.entities.playable.LivePlayable

class ChannelStripePresenter: Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        return ViewHolder(ChannelStripeView(context))
    }

    /**
     * Items that are not LivePlayable, or holders not wrapping a ChannelStripeView, are skipped
     * and keep what they showed before; unbinding clears nothing either.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        (item as? LivePlayable)?.let { playable ->
            (viewHolder?.view as? ChannelStripeView)?.bind(playable)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // nothing to do
    }
}
