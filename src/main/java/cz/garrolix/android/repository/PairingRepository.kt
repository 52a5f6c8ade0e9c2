/*
 * Turns three device-pairing calls on Api into suspend functions that run on the IO dispatcher.
 * Each takes only the first item of the Rx stream, wraps it in Optional and awaits it. No results
 * are stored, so clearCache has nothing to clear.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.entities.Status
import cz.garrolix.android.entities.pairing.PairDeviceResponse
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import dagger.Reusable
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

@Reusable
class PairingRepository @Inject constructor(
    private val api: Api,
) : Repository {

    override fun clearCache() {
    }

    suspend fun pairDevice(pin: String): Optional<PairDeviceResponse> =
        withContext(Dispatchers.IO) {
            // firstOrError makes a stream that completes empty fail with NoSuchElementException,
            // which await throws to the caller rather than returning an empty Optional.
            api.pairDevice(pin)
                .firstOrError()
                .map(::Optional)
                .await()
        }

    suspend fun editDevice(deviceId: String, name: String): Optional<Status> =
        withContext(Dispatchers.IO) {
            api.editDevice(deviceId, name)
                .firstOrError()
                .map(::Optional)
                .await()
        }

    suspend fun removeDevice(deviceId: Long): Optional<Status> =
        withContext(Dispatchers.IO) {
            api.removeDevice(deviceId)
                .firstOrError()
                .map(::Optional)
                .await()
        }

}
