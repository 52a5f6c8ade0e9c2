/*
 * Serves on-air programmes to playables straight from the segments EpgRepository holds in memory,
 * so the answer is null when EPG for that time is not stored.
 */
package cz.garrolix.android.repository.epg

import cz.garrolix.android.entities.playable.PlayableLiveDataProvider
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * Answers what is on a channel from the EPG held by [EpgRepository] (the live segment), without requests.
 */
class PlayableLiveDataProviderImpl @Inject constructor(
    private val epgRepository: EpgRepository
) : PlayableLiveDataProvider {

    override fun getProgram(channel: Channel, time: DateTime): Program? = epgRepository.getProgram(channel, time)
}
