/*
 * Exposes the channel list from IpChannelRepository and derives views of it on each subscription:
 * type filters, an id map, lookups by id, position or logical number, and the wrapping neighbour
 * of a channel. Sorting, favourites and cache clearing are forwarded to the same core.
 */
package cz.garrolix.android.repository.channel

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.util.PreviousOrNext
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.base.Repository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * The user's channels (from the cached playlist) and the operations on them.
 */
class ChannelRepository @Inject constructor(
    private val core: IpChannelRepository
) : Repository {

    /**
     * All channels, TV and radio, in the user's order.
     */
    val channels: Single<List<Channel>>
        @JvmName("channelsSingle") get() = core.getChannels()

    fun getChannels(): Single<List<Channel>> = core.getChannels()

    /**
     * Each derived Single re-subscribes to core.getChannels(), so it follows whatever caching the
     * core does.
     */
    fun getTvChannels(): Single<List<Channel>> = channels.map { list -> list.filter { it.type == Channel.ChannelType.TV } }

    fun getRadioChannels(): Single<List<Channel>> = channels.map { list -> list.filter { it.type == Channel.ChannelType.RADIO } }

    /**
     * Channels by id.
     */
    val idToChannelMap: Single<Map<String, Channel>>
        get() = channels.map { list -> list.associateBy { it.id } }

    /**
     * The map comes from associateBy, which keeps the last channel when ids repeat; an unknown id
     * fails the Single.
     */
    fun getChannelById(id: String): Single<Channel> =
        idToChannelMap.map { it[id] ?: throw NoSuchElementException("Unknown channel $id") }

    /**
     * A null id gives an empty Optional rather than an error.
     */
    fun getChannelByIdOptional(id: String?): Single<Optional<Channel>> =
        idToChannelMap.map { id?.let { key -> it[key] }.toOptional() }

    /**
     * The TV channel with number [position] (its place in the user's order).
     */
    fun getChannelByPosition(position: Int): Single<Channel> =
        getTvChannels().map { it.getOrNull(position - 1) ?: throw NoSuchElementException("No channel $position") }

    /**
     * The channel with logical channel number [number], if any.
     */
    suspend fun getChannelByLcn(number: Int): Channel? = withContext(Dispatchers.IO) {
        // The lookup compares against each channel's own number, so channels without one never
        // match.
        channels.await().firstOrNull { it.number == number }
    }

    suspend fun getChannelByIdSuspend(id: String?): Channel = withContext(Dispatchers.IO) {
        // A null id fails the same way as an unknown one, with "null" in the message.
        id?.let { idToChannelMap.await()[it] } ?: throw NoSuchElementException("Unknown channel $id")
    }

    /**
     * The channel before ([previousOrNext] false) or after (true) [channel] among channels of its type, wrapping
     * around at the ends.
     */
    fun getAdjacentChannel(channel: Channel, previousOrNext: Boolean): Single<Channel> =
        channels.map { list ->
            val sameType = list.filter { it.type == channel.type }
            val index = sameType.indexOfFirst { it.id == channel.id }
            // A channel missing from its type's list is returned unchanged rather than failing.
            if (sameType.isEmpty() || index < 0) {
                channel
            } else {
                val step = if (previousOrNext) 1 else -1
                // Adding the size before the modulo keeps the index non-negative. Example with
                // five channels: the previous of index 0 is (0 - 1 + 5) % 5 = 4, and the next of
                // index 4 is (4 + 1 + 5) % 5 = 0.
                sameType[(index + step + sameType.size) % sameType.size]
            }
        }

    /** The adjacent channel as above; none when [channel] has no other channel of its type to move to. */
    fun getAdjacentChannel(channel: Channel, previousOrNext: PreviousOrNext): Single<Optional<Channel>> =
        getAdjacentChannel(channel, previousOrNext == PreviousOrNext.NEXT).map { it.takeIf { adjacent -> adjacent.id != channel.id }.toOptional() }

    fun sendChannelSort(channels: List<Channel>, channelType: Channel.ChannelType): Completable =
        core.sendChannelSort(channels, channelType)

    fun pickFavoriteChannels(channels: List<Channel>, profileId: Long): Completable =
        core.pickFavoriteChannels(channels, profileId)

    override fun clearCache() {
        core.clearCache()
    }
}
