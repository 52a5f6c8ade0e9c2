/*
 * Keeps the user's recordings in the shared cache under one key and refreshes them on demand.
 * refresh drops the key, loads the PVR again and posts the result to pvrChangedMessage. Other
 * repositories call it after each change they make.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.common.rx.RxBusMessage
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.pvr.Pvr
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

private const val KEY_PVR = "pvr"

/**
 * The user's recordings (cached), and the message that tells when they changed.
 */
@Singleton
class PvrRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api
) : Repository {

    /**
     * Posted after the recordings changed (a record was added, deleted or prolonged).
     */
    val pvrChangedMessage = RxBusMessage<Pvr>()

    /**
     * Each access builds a new Single that answers from the cache or asks the API, passing
     * "widevine".
     */
    val pvr: Single<Pvr>
        get() = baseRepository.cachedSingle(KEY_PVR, api.getPvr("widevine"))

    /**
     * The single recordings (not the series).
     */
    val singleRecords: Single<List<Record>>
        get() = pvr.map { it.records }

    /**
     * Drops the cached recordings, loads them again and tells the listeners.
     */
    fun refresh(): Single<Pvr> {
        // The key is dropped when refresh is called, not when its Single is subscribed.
        clearCache()
        return pvr.doOnSuccess { pvrChangedMessage.post(it) }
    }

    override fun clearCache() {
        baseRepository.clearKeys(KEY_PVR)
    }
}
