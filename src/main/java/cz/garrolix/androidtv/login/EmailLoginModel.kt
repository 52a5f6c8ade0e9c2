/*
 * Wraps the user service for device pairing and login. The suspend variants run the Rx calls on
 * the IO dispatcher and await them. login first copies the pairing's device ID and password into
 * the first stored account of LoginService.ACCOUNT_TYPE. It then logs the device in and joins the
 * returned account data with the repository's user info into LoginFinishData.
 */
package cz.garrolix.androidtv.login

import android.accounts.AccountManager
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.androidtv.login.wrappers.LoginFinishData
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

@Singleton
open class EmailLoginModel @Inject constructor(
    private val authService: UserService,
    private val userRepository: UserRepository,
    private val accountManager: AccountManager
) {
    fun createPairing(email: String, password: String): Single<DevicePairing> {
        return authService.createPairingAtv(email, password)
    }

    /**
     * await suspends until the Single emits, and rethrows its error.
     */
    suspend fun createPairingSuspend(email: String, password: String): DevicePairing {
        return withContext(Dispatchers.IO) {
            createPairing(email, password).await()
        }
    }

    fun login(devicePairing: DevicePairing): Single<LoginFinishData> {
        val accountsByType = accountManager.getAccountsByType(LoginService.ACCOUNT_TYPE)
        val deviceId: String = devicePairing.deviceId
        val password: String = devicePairing.password

        // store the new device credentials in the existing account
        if (accountsByType.isNotEmpty()) {
            accountManager.setUserData(accountsByType[0], "deviceId", deviceId)
            accountManager.setPassword(accountsByType[0], password)
        }
        // The chain pairs user info with account data, and the final map swaps them into
        // LoginFinishData's order, account data first.
        return authService.deviceLogin(deviceId, password, true)
            .flatMap { accountData ->
                userRepository.userInfo.map { userInfo ->
                    Pair(
                        userInfo,
                        accountData
                    )
                }
            }
            .map { (first, second) -> LoginFinishData(second, first) }
    }

    suspend fun loginSuspend(devicePairing: DevicePairing): LoginFinishData {
        return withContext(Dispatchers.IO) {
            login(devicePairing).await()
        }
    }
}
