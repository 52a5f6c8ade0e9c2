/*
 * Caches the timed data of a stream under its full URL. Stable data lives an hour, while temporary
 * data gets BaseRepository's ten-minute default and is also dropped by clearTemporaryCache.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.timeddata.TimedData
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import org.joda.time.Duration

private const val KEY_TIMED_DATA_PREFIX = "timed-data|"
/**
 * Stable entries are refetched at most once an hour per URL.
 */
private val TTL_STABLE_TIMED_DATA = Duration.standardHours(1)

/**
 * Timed data of streams (the data at a stream's timed-data URL), cached by URL. Data of content whose EPG may
 * still change (e.g. live) is cached only temporarily.
 */
@Reusable
class TimedDataRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api
) : Repository {

    /**
     * @param isTemporary the data may change soon: cached until the temporary cache is cleared
     */
    fun getTimedData(url: String, isTemporary: Boolean): Single<TimedData> =
        baseRepository.cachedSingle(
            KEY_TIMED_DATA_PREFIX + url,
            api.getTimedData(url),
            if (isTemporary) null else TTL_STABLE_TIMED_DATA
        )

    override fun clearCache() {
        // The trailing asterisk makes clearKeys drop every key starting with the prefix, so the
        // data of all URLs goes at once.
        baseRepository.clearKeys("$KEY_TIMED_DATA_PREFIX*")
    }
}
