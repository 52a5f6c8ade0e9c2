/*
 * Loads a series' title info (episodes and recordings) for a channel, always fresh. Each
 * successful load is posted on a shared message; a failed load posts nothing.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.common.rx.RxBusMessage
import cz.garrolix.android.entities.mdb.MdbTitleInfo
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Series (MDB titles) of a channel: their episodes and recordings. Every fresh load is posted to
 * [mdbChangedMessage], so queues playing the series can follow its recordings.
 */
@Singleton
class MdbTitleRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api
) : Repository {

    /**
     * One message shared by all users of this singleton.
     */
    val mdbChangedMessage = RxBusMessage<MdbTitleInfo>()

    fun getMdbTitleInfo(channelId: String, mdbTitleId: Long): Single<MdbTitleInfo> =
        baseRepository.uncachedSingle(api.getMdbTitleInfo(channelId, mdbTitleId))
            .doOnSuccess { mdbChangedMessage.post(it) }

    /**
     * Empty because nothing is cached, so there is nothing to drop.
     */
    override fun clearCache() {
    }
}
