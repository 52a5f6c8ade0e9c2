/*
 * Reads VOD data for a database. Group and category lists go through the shared cache under keys
 * built from the prefix, the database name and the group id, while entries, full entries, series
 * and streams are fetched anew on each call. getVodEventStream first resolves which event to play,
 * fetching the full entry when the playable has none. It stores that event back on the playable
 * and then requests the event's stream. clearCache drops every key with the VOD prefix.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.playable.VodTrailerPlayable
import cz.garrolix.android.entities.vod.VodCategory
import cz.garrolix.android.entities.vod.VodCategoryGroup
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodDatabase
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEntryFull
import cz.garrolix.android.entities.vod.VodEventStream
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.model.PosterSize
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

private const val KEY_VOD_PREFIX = "vod|"

/**
 * VOD catalogues: groups, categories, entries, series and the streams of their events.
 */
class VodRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api,
    @Named("capabilities") private val capabilitiesProvider: Provider<Capabilities>,
    @Named("streamQuality") private val streamQuality: Int
) : Repository {

    fun getCategoryGroups(database: VodDatabase): Single<List<VodCategoryGroup>> =
        baseRepository.cachedSingle("${KEY_VOD_PREFIX}groups|${database.dbName}", api.getVodCategoryGroups(database.dbName))

    /**
     * A null categoryGroupId becomes the text "null" in the key, so the ungrouped list has its own
     * entry, ending in "|null".
     */
    fun getCategories(database: VodDatabase, categoryGroupId: Long? = null): Single<List<VodCategory>> =
        baseRepository.cachedSingle(
            "${KEY_VOD_PREFIX}categories|${database.dbName}|$categoryGroupId",
            api.getAllVodCategories(database, categoryGroupId)
        )

    fun getCategoriesWithEntries(database: VodDatabase, group: VodCategoryGroup?): Single<List<VodCategoryWithEntries>> =
        baseRepository.cachedSingle(
            "${KEY_VOD_PREFIX}entries|${database.dbName}|${group?.id}",
            api.getAllVodCategoriesWithEntries(database, group?.id)
        )

    /**
     * Entries of [category]; not cached, so favourites are always current.
     */
    fun getCategoryEntries(category: VodCategory): Single<List<VodEntry>> =
        baseRepository.uncachedSingle(api.getVodEntries(PosterSize.HIGH, category))

    fun getEntryFull(vodEntry: VodEntry): Single<VodEntryFull> =
        baseRepository.uncachedSingle(api.getVodEntry(vodEntry.id, vodEntry.database, PosterSize.HIGH))

    /**
     * The series an episode belongs to (its parent entry).
     */
    fun getSeriesFromEpisode(episode: VodEntry): Single<VodEntryFull> {
        // A non-episode yields an error Single without any request.
        val parent = episode.parent ?: return Single.error(IllegalArgumentException("Entry ${episode.id} is not an episode"))
        return baseRepository.uncachedSingle(api.getVodEntry(parent, episode.database, PosterSize.HIGH))
    }

    /**
     * Seasons of a series with their episodes.
     */
    fun getVodSeries(series: VodEntry): Single<List<VodCategoryWithEntries>> =
        baseRepository.uncachedSingle(api.getVodSeries(series))

    /**
     * The stream of the playable's event; without a known event, the first (for a trailer, the trailer) event of
     * its entry is used.
     */
    fun getVodEventStream(playable: VodPlayable): Single<VodEventStream> {
        val event = playable.vodEvent
        val eventSingle = if (event != null) {
            Single.just(event)
        } else {
            // This is only reached when the playable has no event yet; once the lookup succeeds,
            // doOnSuccess stores the event, so later calls skip this request.
            getEntryFull(playable.vodEntry).map { full ->
                val trailerId = playable.vodEntry.trailerEvent?.toLong()
                // Selection example: events with ids 7 and 9 and trailer event 9 give 9 for a
                // trailer playable and 7 for any other. If neither rule matches, the first event
                // is used, and an entry with no events fails the Single.
                val events = full.events
                (if (playable is VodTrailerPlayable) events.firstOrNull { it.id == trailerId } else events.firstOrNull { it.id != trailerId })
                    ?: events.firstOrNull()
                    ?: throw NoSuchElementException("Entry ${playable.vodEntry.id} has no event")
            }.doOnSuccess { playable.vodEvent = it }
        }
        // The stream request is built only once the event is known, with the capabilities read at
        // that moment.
        return eventSingle.flatMap { vodEvent ->
            baseRepository.uncachedSingle(
                api.getVodEventStream(vodEvent, "m3u8", true, capabilitiesProvider.get().capabilities, streamQuality, false)
            )
        }
    }

    override fun clearCache() {
        baseRepository.clearKeys("$KEY_VOD_PREFIX*")
    }
}
