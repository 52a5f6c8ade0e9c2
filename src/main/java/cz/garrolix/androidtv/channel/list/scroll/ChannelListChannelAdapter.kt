/*
 * Shows channels in a list that appears endless. It reports a very large item count and maps each
 * position onto the shared channel map with a modulo. The map arrives by reference through setup,
 * and every bind records its position in lastQueriedPosition for the manager to read.
 */
package cz.garrolix.androidtv.channel.list.scroll

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.channel.list.item.ChannelView
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ChannelListChannelAdapter @Inject constructor(
    @ApplicationContext private val appContext: Context,
): RecyclerView.Adapter<ChannelListChannelAdapter.ViewHolder>() {
    private val channelH = appContext.resources.getDimensionPixelSize(R.dimen.channel_list_channel_height)

    private var indexes: LinkedHashMap<Int, LivePlayable> = linkedMapOf()
    /**
     * Starts at the fake item count, not zero. It is overwritten on every bind, so it holds the
     * last bound position, which need not be on screen.
     */
    var lastQueriedPosition: Int = itemCount
        private set

    fun setup(indexesReference: LinkedHashMap<Int, LivePlayable>) {
        indexes = indexesReference
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ChannelView(parent.context).apply {
            isFocusable = false
        }
        return ViewHolder(view)
    }

    val realItemCount: Int get() = indexes.size

    /**
     * Keeps itemCount times channelH at or below Int.MAX_VALUE, so the total height of the list
     * fits in an Int; with 100 px rows the count is 21474836.
     */
    override fun getItemCount(): Int {
        // Simulate endless channel list
        return Int.MAX_VALUE / channelH
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        lastQueriedPosition = position
        // The guard avoids a modulo by zero before setup. With 6 channels, position 14 binds key
        // 2.
        if (indexes.size > 0) {
            indexes[position % indexes.size]?.let {
                holder.bind(it)
            }
        }
    }

    inner class ViewHolder(itemView: ChannelView): RecyclerView.ViewHolder(itemView) {
        fun bind(item: LivePlayable) {
            (itemView as ChannelView).bindView(item)
        }
    }
}
