/*
 * Delegates the lookup of a programme's neighbours to the channel EPG repository and returns its
 * Single unchanged, so loading and its errors are the repository's.
 */
package cz.garrolix.android.common.media.queue

import cz.garrolix.android.common.model.AdjacentItems
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.repository.epg.ChannelEpgRepository
import io.reactivex.Single
import javax.inject.Inject

/** The programmes before and after a programme on its channel (from the channel EPG). */
class AdjacentProgramsProvider @Inject constructor(
    private val channelEpgRepository: ChannelEpgRepository
) {
    fun getAdjacentPrograms(program: Program): Single<AdjacentItems<Program>> =
        channelEpgRepository.getAdjacentPrograms(program)
}
