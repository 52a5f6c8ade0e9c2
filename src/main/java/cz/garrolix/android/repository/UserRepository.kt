/*
 * Reads the account info through the shared cache as a temporary entry with the default ten-minute
 * lifetime, and copies every result, cached or fresh, into SessionData. It wraps the DRM
 * registration call so callers always get a result value. clearCache empties both the cached entry
 * and SessionData, so neither copy survives a clear.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.drm.DrmRegistrationResult
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.android.repository.session.SessionData
import cz.garrolix.androidapi.Api
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

private const val KEY_USER_INFO = "user-info"

/**
 * The logged-in account (user-info, cached) and this device's DRM registration.
 */
@Reusable
class UserRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val api: Api,
    private val sessionData: SessionData
) : Repository {

    /**
     * Also kept in [SessionData] for screens that read it synchronously.
     */
    fun getUserInfo(): Single<UserInfo> =
        baseRepository.cachedSingle(KEY_USER_INFO, api.getUserInfo())
            .doOnSuccess { sessionData.userInfo = it }

    val userInfo: Single<UserInfo>
        @JvmName("userInfoSingle") get() = getUserInfo()

    /**
     * Runs the Rx call on the IO dispatcher and suspends until its first value; an error of the
     * Single is thrown here.
     */
    suspend fun getUserInfoSuspend(): UserInfo = withContext(Dispatchers.IO) { getUserInfo().await() }

    /**
     * Registers this device's DRM client; a failure is given as [DrmRegistrationResult.Error], never as an error
     * of the Single.
     */
    fun getDrmRegistrationResult(): Single<DrmRegistrationResult> =
        baseRepository.uncachedSingle(api.drmRegistration("widevine"))
            .map<DrmRegistrationResult> { DrmRegistrationResult.Success(it) }
            .onErrorReturn { DrmRegistrationResult.Error(it) }

    /**
     * Clearing SessionData as well keeps its synchronous copy from outliving the cached one.
     */
    override fun clearCache() {
        baseRepository.clearKeys(KEY_USER_INFO)
        sessionData.clear()
    }
}
