/*
 * Lazily builds, from one blocking load of the channel list, a table of 1-based positions per
 * channel id plus the TV and radio lists, and keeps it in a volatile field until invalidate. A
 * failed load is logged and not stored, so the next lookup tries again. The Lazy repository is
 * only resolved on first use.
 */
package cz.garrolix.android.repository.channel

import cz.garrolix.android.entities.playbase.Channel
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Channel numbers as the user sees them: the 1-based position of a channel in the playlist order of its
 * type (TV and radio are numbered apart). Built from the cached playlist on first use and dropped by
 * [invalidate] whenever the playlist cache is cleared (e.g. after a channel sort).
 */
@Singleton
class ChannelPositions @Inject constructor(
    private val channelRepository: Lazy<IpChannelRepository>
) {

    private class Positions(channels: List<Channel>) {
        val positionsById: Map<String, Int>
        val tvChannels: List<Channel>
        val radioChannels: List<Channel>

        init {
            tvChannels = channels.filter { it.type == Channel.ChannelType.TV }
            radioChannels = channels.filter { it.type == Channel.ChannelType.RADIO }
            positionsById = HashMap<String, Int>().apply {
                tvChannels.forEachIndexed { index, channel -> put(channel.id, index + 1) }
                // putIfAbsent keeps the TV number when an id appears in both lists. Example: TV a,
                // b and radio c give a=1, b=2, c=1.
                radioChannels.forEachIndexed { index, channel -> putIfAbsent(channel.id, index + 1) }
            }
        }
    }

    @Volatile
    private var positions: Positions? = null

    private fun getPositions(): Positions? {
        positions?.let { return it }
        // The playlist is cached by the channel repository, so after the first channel load this
        // returns without a request; a request, if needed, runs off the calling thread.
        return try {
            Positions(channelRepository.get().getChannels().subscribeOn(Schedulers.io()).blockingGet()).also { positions = it }
        } catch (e: Exception) {
            Timber.e(e, "Channel positions not available")
            null
        }
    }

    /**
     * Position of [channel] among the channels of its type, or null when the channel is not in the playlist.
     */
    fun getNullablePosition(channel: Channel): Int? = getPositions()?.positionsById?.get(channel.id)

    /**
     * Position of [channel] among the channels of its type; 0 when the channel is not in the playlist.
     */
    fun getPosition(channel: Channel): Int = getNullablePosition(channel) ?: 0

    /**
     * The TV channel with the displayed [position] (radio when there is no TV channel of that number).
     */
    fun getChannel(position: Int): Channel? {
        val current = getPositions() ?: return null
        // Example: with TV a, b and radio c, position 1 gives a, position 2 gives b, and position
        // 3 or any position of 0 or below gives null.
        return current.tvChannels.getOrNull(position - 1) ?: current.radioChannels.getOrNull(position - 1)
    }

    /**
     * The next lookup rebuilds the table from the channel repository.
     */
    fun invalidate() {
        positions = null
    }
}
