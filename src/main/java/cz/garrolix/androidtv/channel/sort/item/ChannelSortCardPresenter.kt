/*
 * Leanback presenter that creates ChannelSortCardView cards and binds each channel together with
 * its slot number. The slot is the channel's index in the shared adapter plus an offset of 1 for
 * TV and 501 for radio. If adapter is not set before binding, every card gets -1.
 */
package cz.garrolix.androidtv.channel.sort.item

import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.androidtv.channel.sort.ChannelSortAdapter

class ChannelSortCardPresenter(
    private val context: Context,
    private val channelType: Channel.ChannelType
) : Presenter() {
    /**
     * While null, or when indexOf gives no usable result, bind receives -1.
     */
    var adapter: ChannelSortAdapter? = null

    /**
     * Example: the radio channel at index 0 gets 501, and the TV channel at index 4 gets 5.
     */
    private fun getPositionOffset(): Int =
        if (channelType == Channel.ChannelType.RADIO) 501 else 1

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = ChannelSortCardView(context)
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Items that are not a Channel are skipped, so the recycled view keeps whatever it showed
        // before.
        val channel = item as? Channel ?: return
        (viewHolder?.view as? ChannelSortCardView)?.bind(
            channel,
            adapter?.indexOf(channel)?.plus(getPositionOffset()) ?: -1
        )
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // nothing
    }
}
