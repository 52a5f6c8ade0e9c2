/*
 * Coordinates the channel list's four adapters. A map from list index to channel is shared by
 * reference with the top and bottom channel adapters. The left and right program adapters read
 * from one EPG repository. After setupProgramAdapters connects that repository, its change
 * notifications are forwarded unchanged to both program adapters, and cleanup disconnects it
 * again. Most of the remaining methods search the channel map or the repository's current items
 * and return null or -1 when nothing matches.
 */
package cz.garrolix.androidtv.channel.list.scroll

import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.common.extensions.findKeyByValue
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.epg.ChannelEpgItem
import cz.garrolix.android.repository.epg.ChannelEpgRepository
import javax.inject.Inject
import kotlin.math.max
import timber.log.Timber

class ChannelListAdapterManager @Inject constructor(
    private val timeInfo: TimeInfo,
    private val repository: ChannelEpgRepository,
    private val channelPositions: ChannelPositions,
    val leftAdapter: ChannelListProgramAdapter.Left,
    val rightAdapter: ChannelListProgramAdapter.Right,
    val topAdapter: ChannelListChannelAdapter,
    val bottomAdapter: ChannelListChannelAdapter,
) {
    /**
     * Keys run from 0 to the channel count minus one, in list order. The same instance is handed
     * to both channel adapters, so they read its current contents without a copy.
     */
    private val channelIndexes: LinkedHashMap<Int, LivePlayable> = linkedMapOf()

    private val adapterConfiguration = ChannelEpgRepository.Configuration(false, 1, false)

    /**
     * Both program adapters report the repository's item count, so each repository change is
     * replayed on both with identical positions and counts.
     */
    private val notifier = object : ChannelEpgRepository.Notifier {
        override fun onChanged() {
            Timber.d("#ChannelEpg #Notify onChanged()")
            onProgramAdapters { it.notifyDataSetChanged() }
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            Timber.d("#ChannelEpg #Notify onChanged($position, $count, $payload)")
            onProgramAdapters { it.notifyItemRangeChanged(position, count, payload) }
        }

        override fun onInserted(position: Int, count: Int) {
            Timber.d("#ChannelEpg #Notify onInserted($position, $count)")
            onProgramAdapters { it.notifyItemRangeInserted(position, count) }
        }

        override fun onRemoved(position: Int, count: Int) {
            Timber.d("#ChannelEpg #Notify onRemoved($position, $count)")
            onProgramAdapters { it.notifyItemRangeRemoved(position, count) }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            Timber.d("#ChannelEpg #Notify onMoved($fromPosition, $toPosition)")
            onProgramAdapters { it.notifyItemMoved(fromPosition, toPosition) }
        }
    }

    /**
     * The left adapter is always notified before the right one.
     */
    private fun onProgramAdapters(callback: (RecyclerView.Adapter<*>) -> Unit) {
        listOf<RecyclerView.Adapter<*>>(leftAdapter, rightAdapter).forEach {
            callback(it)
        }
    }

    fun onDataUpdated() {
        // The range is based only on the top adapter's last bound position, and the bottom adapter
        // gets the same range. For example, position 10 with 6 channels gives startIndex 7 and
        // itemCount 16; at position 1, max clamps the start to 0.
        val startIndex = max(0, topAdapter.lastQueriedPosition - (channelIndexes.size / 2))
        val itemCount = topAdapter.lastQueriedPosition + channelIndexes.size
        topAdapter.notifyItemRangeChanged(startIndex, itemCount)
        bottomAdapter.notifyItemRangeChanged(startIndex, itemCount)
        // The program adapters are refreshed over every repository item, not only the visible
        // range.
        onProgramAdapters { adapter ->
            adapter.notifyItemRangeChanged(0, repository.itemCount)
        }
    }

    fun cleanup() {
        repository.disconnect()
    }

    /**
     * The map is cleared and refilled by index, so it holds only the given channels.
     */
    fun setupChannelAdapters(channels: List<LivePlayable>) {
        channelIndexes.clear()
        channels.forEachIndexed { index, channel ->
            channelIndexes[index] = channel
        }
        topAdapter.setup(channelIndexes)
        bottomAdapter.setup(channelIndexes)
    }

    fun getChannelByPosition(channelPosition: Int): LivePlayable? {
        return channelIndexes[channelPosition]
    }

    /**
     * The argument is compared with ChannelPositions values, not with map keys. The result is the
     * map key of the first matching channel in list order, or -1 when none matches.
     */
    fun getChannelIndexByChannelNumber(channelPosition: Int): Int {
        return channelIndexes.findKeyByValue {
            channelPositions.getPosition(it.channel) == channelPosition
        } ?: -1
    }

    /**
     * The notifier forwards nothing until this connect call; it pairs with cleanup, which
     * disconnects.
     */
    fun setupProgramAdapters(changeObserver: ChannelEpgRepository.ChangeObserver) {
        repository.connect(adapterConfiguration, notifier, changeObserver)
    }

    /**
     * A NoDataMock also counts as live, so a channel without EPG data still yields an item. The
     * predicate matches getLiveItemPosition and must stay identical to it.
     */
    fun getLiveItem(): ChannelEpgItem? = repository.items.firstOrNull { item ->
        item is ChannelEpgItem.NoDataMock
                || (item is ChannelEpgItem.Data && item.program.isLive(timeInfo))
    }

    fun getLiveItemPosition(): Int? {
        return repository.items.indexOfFirst { item ->
            item is ChannelEpgItem.NoDataMock
                    || (item is ChannelEpgItem.Data && item.program.isLive(timeInfo))
        }.takeIf { it >= 0 }
    }

    fun getPlayablePosition(playable: BroadcastPlayable?): Int? {
        // Matching is by program equality on Data items only, so mock items never match and a null
        // playable gives null.
        playable ?: return null

        return repository.items.indexOfFirst { item ->
            (item is ChannelEpgItem.Data && item.program == playable.program)
        }.takeIf { it >= 0 }
    }

    fun getItemByPosition(position: Int): ChannelEpgItem? {
        return repository.getItemAtOrNull(position)
    }

    fun setChangeObserver(changeObserver: ChannelEpgRepository.ChangeObserver) {
        repository.setChangeObserver(changeObserver)
    }

    /**
     * Only the first LoadingMock is returned, even if the repository holds several.
     */
    fun findLoadingMock(): ChannelEpgItem.LoadingMock? {
        return repository.items.filterIsInstance<ChannelEpgItem.LoadingMock>().firstOrNull()
    }
}
