/*
 * Two adapters over one EPG repository show the programs on either side of a position: Left binds
 * the repository item one before it and Right the item one after it. Where no neighbour exists,
 * each uses an edge placeholder for the current channel. Both report the repository's item count,
 * so positions line up and the same change notifications apply to both.
 */
package cz.garrolix.androidtv.channel.list.scroll

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.epg.ChannelEpgItem
import cz.garrolix.android.repository.epg.ChannelEpgRepository
import cz.garrolix.androidtv.channel.list.item.ProgramView
import javax.inject.Inject

sealed class ChannelListProgramAdapter: RecyclerView.Adapter<ChannelListProgramAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ProgramView(parent.context).apply {
            isFocusable = false
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Without a current channel the holder is not bound and keeps whatever it showed before.
        val channel = repository.getCurrentChannel() ?: return
        getItem(channel, position)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return repository.itemCount
    }

    protected abstract fun getItem(channel: Channel, position: Int): ChannelEpgItem?
    protected abstract val repository: ChannelEpgRepository

    class Left @Inject constructor(
        override val repository: ChannelEpgRepository,
    ): ChannelListProgramAdapter() {
        override fun getItem(channel: Channel, position: Int): ChannelEpgItem {
            // With 5 items, positions 0 to 4 show the left edge and then repository items 0 to 3.
            return if (itemCount == 0 || position == 0) {
                ChannelEpgItem.EdgeMock.Left(channel)
            } else {
                repository.getItemAt(position - 1)
            }
        }
    }

    class Right @Inject constructor(
        override val repository: ChannelEpgRepository,
    ): ChannelListProgramAdapter() {
        override fun getItem(channel: Channel, position: Int): ChannelEpgItem {
            // With 5 items, positions 0 to 3 show repository items 1 to 4, and position 4 shows
            // the right edge.
            return if (itemCount == 0 || position == itemCount - 1) {
                ChannelEpgItem.EdgeMock.Right(channel)
            } else {
                repository.getItemAt(position + 1)
            }
        }
    }

    inner class ViewHolder(itemView: ProgramView): RecyclerView.ViewHolder(itemView) {
        fun bind(item: Any?) {
            // Other item types are ignored, leaving the view unchanged.
            if (item !is ChannelEpgItem) return
            (itemView as ProgramView).bind(item)
        }
    }
}
