/*
 * Builds playables for the player from repository data. Timeshift playables come from a program
 * and the channel it belongs to, and live playables come from a channel alone. Each result is an
 * Optional that stays empty when the channel cannot be found, so callers must handle absence
 * rather than an error.
 */
package cz.garrolix.androidtv.util

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.epg.EpgRepository
import io.reactivex.Single
import javax.inject.Inject

class PlayableLoader @Inject constructor(
        private val channelsRepository: ChannelRepository,
        private val epgRepository: EpgRepository,
        private val playableFactory: PlayableFactory
) {

    /**
     * Fetches the event first and then continues with the Program overload, so a failed event
     * lookup fails the whole Single.
     */
    fun loadTs(eventId: String): Single<Optional<TsPlayable>> {
        return epgRepository.getEvent(eventId)
                .flatMap(::loadTs)
    }

    fun loadTs(program: Program): Single<Optional<TsPlayable>> {
        // transform runs the factory only on a present channel; a missing channel yields an empty
        // Optional instead of an error.
        return channelsRepository.getChannelByIdOptional(program.channelId)
                .map { it.transform { playableFactory.createTsPlayable(it, program) } }
    }

    fun loadLive(channelId: String): Single<Optional<LivePlayable>> {
        // Same pattern as loadTs, but without a program: a present channel becomes a live
        // playable.
        return channelsRepository.getChannelByIdOptional(channelId)
                .map { it.transform { playableFactory.createLivePlayable(it) } }
    }
}
