/*
 * Builds uncached Singles for the streams of a past EPG event and of a recording. Both pass the
 * same fixed format and DRM literals, the device capabilities read from the provider at each call,
 * and the stream quality injected at construction. Only the event request also carries the
 * usesTsOverrun flag.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.playbase.TimeShift
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.model.Capabilities
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

/**
 * Streams of past events (timeshift) and of recordings.
 */
class TimeShiftRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api,
    @Named("capabilities") private val capabilitiesProvider: Provider<Capabilities>,
    @Named("streamQuality") private val streamQuality: Int,
    @Named("usesTsOverrun") private val usesTsOverrun: Boolean
) : Repository {

    /**
     * The API call is made, and the capabilities are read, when this method runs; each
     * subscription then takes the first emitted value, as nothing is stored.
     */
    fun getEventTimeShift(program: Program): Single<TimeShift> =
        baseRepository.uncachedSingle(
            api.getTimeShift(
                program.eventId, "m3u8", "m3u8", "widevine", capabilitiesProvider.get().capabilities,
                streamQuality, false, usesTsOverrun
            )
        )

    fun getRecordTimeShift(record: Record): Single<TimeShift> =
        baseRepository.uncachedSingle(
            api.getRecordTimeShift(
                record.recordInfo.id, "m3u8", "m3u8", "widevine", capabilitiesProvider.get().capabilities,
                streamQuality, false
            )
        )

    /**
     * Nothing is cached.
     */
    override fun clearCache() {
    }
}
