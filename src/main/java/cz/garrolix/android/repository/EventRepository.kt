/*
 * Reads EPG events through the shared cache under keys that start with event|. Records, deletes
 * and prolongs single recordings by calling the API and then refreshing PvrRepository, whose
 * refresh tells listeners that the recordings changed. recordAndGetRecord and prolongAndGetRecord
 * then look the affected recording up in the refreshed PVR and return it.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.eventdetail.response.EpgEventWithSeries
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.pvr.Pvr
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.model.BackdropSize
import cz.garrolix.androidapi.model.PosterSize
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Event 123 is cached as event|123, and with its series as event|series|123. The pattern used in
 * clearCache matches both.
 */
private const val KEY_EVENT_PREFIX = "event|"

/**
 * EPG events (with their series) and the recording of single events.
 */
class EventRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api,
    private val pvrRepository: PvrRepository
) : Repository {

    fun getEvent(eventId: String): Single<Program> =
        baseRepository.cachedSingle("$KEY_EVENT_PREFIX$eventId", api.getEpgEvent(eventId, BackdropSize.HIGH, PosterSize.HIGH))

    fun getEventWithSeries(eventId: String): Single<EpgEventWithSeries> =
        baseRepository.cachedSingle(
            "${KEY_EVENT_PREFIX}series|$eventId",
            api.getEpgEventWithSeriesInfo(eventId, BackdropSize.HIGH, PosterSize.HIGH)
        )

    /**
     * Records [program] and gives the new recording (found in the refreshed PVR by its rule).
     */
    fun recordAndGetRecord(program: Program): Single<Record> =
        baseRepository.uncachedSingle(api.recordEventAndGetId(program.eventId))
            .flatMap { ruleId ->
                pvrRepository.refresh().map { pvr ->
                    pvr.findRecord(program.eventId, ruleId.toLongOrNull())
                        ?: throw NoSuchElementException("Recording of ${program.eventId} not found")
                }
            }

    /**
     * defer builds the refresh only after the delete completes, so a failed delete refreshes
     * nothing.
     */
    fun delete(record: Record): Completable =
        baseRepository.uncachedCompletable(api.deleteRecord(record.recordInfo.id))
            .andThen(Completable.defer { pvrRepository.refresh().ignoreElement() })

    /**
     * Prolongs how long [record] is kept and gives it back with the new expiry.
     */
    fun prolongAndGetRecord(record: Record): Single<Record> =
        baseRepository.uncachedSingle(api.prolongRecord(record.recordInfo.id))
            .flatMap { pvrRepository.refresh() }
            .map { pvr -> pvr.records.firstOrNull { it.recordInfo.id == record.recordInfo.id } ?: record }

    /**
     * Drops the cached events and reloads the recordings (the events' PVR state comes from them).
     */
    fun deleteAndRebuildCache(): Observable<Pvr> {
        // The cache is cleared at call time, before anyone subscribes to the returned refresh.
        clearCache()
        return pvrRepository.refresh().toObservable()
    }

    /**
     * Prefers this event's recording made by ruleId. When ruleId is null (the id from the API did
     * not parse as a number) or no recording matches it, any recording of the event is taken.
     */
    private fun Pvr.findRecord(eventId: String, ruleId: Long?): Record? =
        records.firstOrNull { it.program?.eventId == eventId && (ruleId == null || it.recordInfo.ruleId == ruleId) }
            ?: records.firstOrNull { it.program?.eventId == eventId }

    override fun clearCache() {
        baseRepository.clearKeys("$KEY_EVENT_PREFIX*")
    }
}
