/*
 * Wraps the server's pairing, device-login and account calls for this device. Each request from
 * Api goes through baseRepository's uncached Single or Completable wrapper. The suspend variants
 * await those streams on the IO dispatcher and then return the value, wrap it in a result type, or
 * let the error propagate. Device login can write the returned token into the shared ApiSession,
 * and the device-login error handler lives in the shared ApiHandlers, which this class sets and
 * clears.
 */
package cz.garrolix.android.repository.service

import android.os.Build
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.error.LoginErrorType
import cz.garrolix.android.common.extensions.awaitIoIgnoreErrors
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.entities.login.FinishPairing
import cz.garrolix.android.entities.login.PairingState
import cz.garrolix.android.entities.login.StartPairing
import cz.garrolix.android.entities.login.WebLoginToken
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.ApiHandlers
import cz.garrolix.androidapi.exception.DeviceLoginError
import cz.garrolix.androidapi.exception.SigningException
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.request.ApiSession
import dagger.Reusable
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

@Reusable
class UserService @Inject constructor(
        private val api: Api,
        @Named("capabilities") private val capabilitiesProvider: Provider<Capabilities>,
        private val apiHandlers: ApiHandlers,
        internal val apiSession: ApiSession,
        private val baseRepository: BaseRepository,
        @Named("versionName") private val versionName: String,
        @Named("androidId") private val androidId: String,
        private val errorManager: ErrorManager
) : Repository {

	/**
	 * Falls back to an empty string when Build.PRODUCT is null; only finishPairingMac sends it.
	 */
	private val product = Build.PRODUCT ?: ""
	private val UNKNOWN = "unknown"
	/**
	 * Joins manufacturer, model and product with colons and replaces each null part with
	 * "unknown", for example "maker:model:unknown"; startPairing sends it as the device name.
	 */
	private val productName = ( Build.MANUFACTURER ?: UNKNOWN ) + ":" + ( Build.MODEL ?: UNKNOWN ) + ":" + ( Build.PRODUCT ?: UNKNOWN )

	/**
	 * Does nothing because every request here goes through the uncached wrappers.
	 */
	override fun clearCache() {
		// no caching
	}

	fun startPairing(): Single<StartPairing> {
		return baseRepository.uncachedSingle(api.startPairing(productName, androidId))
	}

	suspend fun startPairingSuspend(): StartPairing {
		// The !! turns a null result from awaitIoIgnoreErrors into a NullPointerException instead
		// of returning null.
		return startPairing().awaitIoIgnoreErrors()!!
	}

	fun createPairingMobile(email: String, password: String, securityUuid: String, checkLimit:Boolean): Single<DevicePairing> {
		return baseRepository.uncachedSingle(api.createPairing(email, password, securityUuid, checkLimit))
	}

	fun createPairingAtv(email: String, password: String): Single<DevicePairing> {
		// For this variant the device's androidId is sent as the security UUID, and checkLimit is
		// sent as null.
		return baseRepository.uncachedSingle( api.createPairing(email, password, androidId, null) )
	}

	fun pairingState(deviceId: String, password: String): Single<PairingState> {
		return baseRepository.uncachedSingle(api.pairingState(deviceId, password))
	}

	suspend fun pairingStateSuspend(deviceId: String, password: String): PairingState {
		return pairingState(deviceId, password).awaitIoIgnoreErrors()!!
	}

	private fun finishPairingMac(mac: String): Single<FinishPairing> {
		return baseRepository.uncachedSingle(api.finishPairingMac(mac, product, androidId))
	}

	/**
	 * Every failure becomes FinishPairingResult.Error. Its flag is true only when the thrown
	 * exception is a SigningException, so callers can tell signing failures from any other error.
	 */
	suspend fun finishPairingMacSuspend(mac: String): FinishPairingResult {
		return withContext(Dispatchers.IO) {
			try {
				FinishPairingResult.Success(finishPairingMac(mac).await())
			} catch (ex:Throwable) {
				FinishPairingResult.Error(ex is SigningException)
			}
		}
	}

	/**
	 * Reusable low level device login method.
	 * Simply calls api.deviceLogin and doesn't do anything else.
	 */
	private fun deviceLogin(deviceId: String, password: String): Single<String> {
		// capabilitiesProvider.get() is called on every login, so each request sends the
		// capabilities the provider returns at that moment. versionName is sent as the app
		// version.
		return baseRepository.uncachedSingle( api.deviceLogin(deviceId, password, versionName, capabilitiesProvider.get().capabilities) )
	}

	/**
	 * Does not throw on a failed request. It returns Ok with the token, or Err holding whatever
	 * the login threw.
	 */
	suspend fun deviceLoginSuspend(deviceId: String, password: String): Result<String, Throwable> {
		return withContext(Dispatchers.IO) {
			try {
				Ok( deviceLogin(deviceId, password).await() )

			} catch (ex:Throwable) {
				Err(ex)
			}
		}
	}

	/**
	 * Call deviceLoginFunction and optionally saves the generated token to Api
	 */
	fun deviceLogin(deviceId: String, password: String, saveToken: Boolean): Single<AccountData> {
		// When saveToken is true, the token is written to the shared apiSession before AccountData
		// is built, so that session holds the new token once the Single emits.
		val deviceLoginFunction: (String) -> AccountData = { token ->
			if (saveToken) {
				apiSession.updateTokenCache(token)
			}
			AccountData(deviceId, password, token)
		}
		// do an ordinary call of device login, and optionally save the generated token to Api
		return deviceLogin(deviceId, password).map( deviceLoginFunction )
	}

	fun deletePairingMobile(oldDeviceID: String?, oldPassword: String?): Single<Boolean> {
		// A failure that errorManager resolves to NO_DEVICE becomes a false emission, meaning
		// there was no pairing to delete. Any other error is rethrown. A success emits whatever
		// the API call itself emits.
		return baseRepository.uncachedSingle(api.deletePairing(oldDeviceID, oldPassword)).onErrorReturn {
			if (errorManager.resolveErrorLogin( it.message ) == LoginErrorType.NO_DEVICE) false else throw it
		}
	}

	fun deletePairing(deviceId: String, password: String): Completable {
		return baseRepository.uncachedCompletable( api.deletePairing( deviceId, password ) )
	}

	suspend fun deletePairingSuspend(deviceId: String, password: String) {
		withContext(Dispatchers.IO) {
			// await() rethrows any Completable error to the caller. The same applies to the other
			// suspend Completable wrappers below.
			deletePairing(deviceId, password).await()
		}
	}

	private fun changeEmail(deviceId: String, password: String, newEmail: String): Completable {
		return baseRepository.uncachedCompletable( api.changeEmail( deviceId, password, newEmail ) )
	}

	suspend fun changeEmailSuspend(deviceId: String, password: String, newEmail: String) {
		withContext(Dispatchers.IO) {
			changeEmail(deviceId, password, newEmail).await()
		}
	}

	fun resendActivationEmail(deviceId: String, password: String): Completable {
		return baseRepository.uncachedCompletable(api.resendActivationEmail(deviceId, password))
	}

	suspend fun resendActivationEmailSuspend(deviceId: String, password: String) {
		withContext(Dispatchers.IO) {
			resendActivationEmail(deviceId, password).await()
		}
	}

	fun clearDeviceLoginErrorHandler() {
		// Passing null removes any handler previously installed through
		// setDeviceLoginErrorHandler.
		apiHandlers.setDeviceLoginErrorHandler( null )
	}

	//request access token
	@JvmOverloads
	fun webLoginUsingToken(redirectUrl: String? = null): Single<WebLoginToken> {
		return baseRepository.uncachedSingle(api.webLoginUsingToken(redirectUrl))
	}

	fun setDeviceLoginErrorHandler( deviceLoginErrorHandler: (DeviceLoginError) -> Unit ) {
		apiHandlers.setDeviceLoginErrorHandler( deviceLoginErrorHandler )
	}

	/**
	 * Unlike the private deviceLogin, the caller supplies the version string instead of the
	 * injected versionName, and no token is saved.
	 */
	fun deviceLoginDirect(deviceId: String, password: String, version: String) : Single<String> {
		return baseRepository.uncachedSingle( api.deviceLogin(deviceId, password, version, capabilitiesProvider.get().capabilities) )
	}
}
