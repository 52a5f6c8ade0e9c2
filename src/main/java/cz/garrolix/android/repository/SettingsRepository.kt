/*
 * Serves the list of selectable stream qualities through the shared in-memory cache of
 * BaseRepository under one key with a 24-hour time to live, so repeated reads within a day make no
 * request; clearCache drops just that key.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.StreamQuality
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import org.joda.time.Duration

private const val KEY_STREAM_QUALITIES = "stream-qualities"
private val TTL_STREAM_QUALITIES = Duration.standardHours(24)

/**
 * Server-side options of the settings: the stream qualities the user may pick (get-stream-qualities), cached
 * for a day; the main screen preloads them.
 */
@Reusable
class SettingsRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api
) : Repository {

    /** Same as [getStreamQualities]. */
    val streamQualities: Single<List<StreamQuality>>
        // The JvmName is needed because the property's default getter would have the same JVM
        // signature as the getStreamQualities function.
        @JvmName("streamQualitiesSingle") get() = getStreamQualities()

    fun getStreamQualities(): Single<List<StreamQuality>> =
        baseRepository.cachedSingle(KEY_STREAM_QUALITIES, api.getStreamQualities(), TTL_STREAM_QUALITIES)

    override fun clearCache() {
        baseRepository.clearKeys(KEY_STREAM_QUALITIES)
    }
}
