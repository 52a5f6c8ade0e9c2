/*
 * Holds an ordered channel list for a leanback grid and lets the user shift the selected channel
 * one cell at a time. Cells are laid out row by row in data with columns cells per row, so the
 * neighbour above or below is columns indices away. Callers set lastSelectedChannel, then call
 * move(newPosition) with the index that focus went to. The direction is inferred from that index,
 * and the channel moves only if the target stays inside the grid. serialize wraps the current
 * order for saving.
 */
package cz.garrolix.androidtv.channel.sort

import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import cz.garrolix.android.common.extensions.moveItem
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Channel.ChannelType
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.min

class ChannelSortAdapter(
    presenter: Presenter,
    private val columns: Int,
    private val channelType: ChannelType
) : ObjectAdapter(presenter) {

    val data: MutableList<Channel> = mutableListOf()
    private var lastSelectedChannel: Channel? = null

    override fun size(): Int = data.size

    override fun get(position: Int): Channel {
        return data[position]
    }

    fun setData(newData: List<Channel>) {
        data.clear()
        data.addAll(newData)
        notifyChanged()
    }

    fun indexOf(channel: Channel) = data.indexOf(channel)

    fun indexOfModelByChannelPosition(channelPosition: Int): Int {
        // TV channel positions start at 1, radio channel positions at 501
        val index = when(channelType) {
            ChannelType.TV -> channelPosition - 1
            ChannelType.RADIO -> channelPosition - 501
        }

        // Results out of range give -1; for example, TV position 0 and radio position 500 both map
        // below zero.
        return if (index < 0 || index >= data.size) -1 else index
    }

    private fun positionDiffToDirection(position: Int): Direction? {
        val lastChannelIndex = data.indexOf(lastSelectedChannel)
        Timber.d("#Sort direction last $lastChannelIndex new $position")

        // An adjacent index counts as a horizontal step and anything further as a vertical one.
        // With last at 5, index 4 is LEFT, 6 is RIGHT, 9 is BOTTOM and 1 is TOP. The same index
        // yields null.
        return when {
            position == lastChannelIndex - 1 -> Direction.LEFT
            position == lastChannelIndex + 1 -> Direction.RIGHT
            position > lastChannelIndex -> Direction.BOTTOM
            position < lastChannelIndex -> Direction.TOP
            else -> null
        }
    }

    fun move(newPosition: Int) {
        val lastChannelIndex = data.indexOf(lastSelectedChannel)
        if (lastChannelIndex == -1) return // no selected channel in the list

        val direction = positionDiffToDirection(newPosition)
        val targetIndex: Int? = when (direction) {
            Direction.TOP -> if (lastChannelIndex >= columns) lastChannelIndex - columns else null
            // Row edges block horizontal moves. With 4 columns, index 7 (7 % 4 == 3) cannot go
            // RIGHT and index 8 cannot go LEFT.
            Direction.RIGHT -> if (lastChannelIndex % columns != columns - 1) lastChannelIndex + 1 else null
            Direction.LEFT -> if (lastChannelIndex % columns != 0) lastChannelIndex - 1 else null
            Direction.BOTTOM -> if (lastChannelIndex + columns < data.size) lastChannelIndex + columns else null
            else -> null
        }

        Timber.d("#Sort, attempt ${lastSelectedChannel?.title} -> $direction" +
                " from $lastChannelIndex to $targetIndex")

        if (targetIndex != null) {
            move(lastChannelIndex, targetIndex)
        }
    }

    fun move(fromPosition: Int, toPosition: Int) {
        data.moveItem(fromPosition, toPosition)
        // The whole span between the two indices is refreshed; for example, a move from 2 to 6
        // refreshes 5 items starting at 2.
        notifyItemRangeChanged(min(fromPosition, toPosition), (abs(fromPosition - toPosition) + 1))
    }

    fun serialize(): ChannelSortRequestData {
        return ChannelSortRequestData(data, channelType)
    }

    fun getLastSelectedChannel(): Channel? {
        return lastSelectedChannel
    }

    fun setLastSelectedChannel(value: Channel?) {
        lastSelectedChannel = value
    }

    enum class Direction {
        TOP, BOTTOM, LEFT, RIGHT
    }
}
