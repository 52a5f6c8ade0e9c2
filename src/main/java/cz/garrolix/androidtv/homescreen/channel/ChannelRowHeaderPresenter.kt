/*
 * Header presenter for channel rows. It creates a ChannelRowHeaderView for each holder and binds
 * nothing to it, so no row data reaches the header, and unbinding has nothing to release.
 */
package cz.garrolix.androidtv.homescreen.channel

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter

class ChannelRowHeaderPresenter : RowHeaderPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context
        val view = ChannelRowHeaderView(context)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
    }
}
