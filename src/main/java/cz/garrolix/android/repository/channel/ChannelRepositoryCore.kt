/*
 * Declares what ChannelRepository forwards to its core: the channel list as a Single, and
 * Completables that send a new order per channel type or a profile's favourites.
 */
package cz.garrolix.android.repository.channel

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.base.Repository
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Where the channel list comes from and where changes of its order are sent.
 */
interface ChannelRepositoryCore : Repository {
    fun getChannels(): Single<List<Channel>>
    fun sendChannelSort(channels: List<Channel>, channelType: Channel.ChannelType): Completable
    fun pickFavoriteChannels(channels: List<Channel>, profileId: Long): Completable
}
