package cz.garrolix.androidtv.login

import cz.garrolix.android.entities.login.PairingState
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.androidtv.login.wrappers.LoginFinishData
import cz.garrolix.androidtv.login.wrappers.NewLoginData
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Finishes a smart pairing login: checks whether the device with the provided id and password
 * is paired and, if so, logs it in and loads the user info.
 */
@Reusable
class SmartPairLoginFinishModel @Inject constructor(
    private val authService: UserService,
    private val userRepository: UserRepository
) {
    private fun checkPairingStateAndLoginIfPaired(newLoginData: NewLoginData): Single<LoginFinishData> {
        return authService.pairingState(newLoginData.deviceId, newLoginData.password)
            .map { it.state == PairingState.State.PAIRED }
            .flatMap { isPaired ->
                if (isPaired) {
                    retrieveLoginData(newLoginData)
                } else {
                    // Throwing inside flatMap makes the Single emit an error, so a device that is
                    // not paired yet ends as NotPairedException instead of a value.
                    throw NotPairedException()
                }
            }
    }

    // Any failure, including a device that is not paired yet, is reported as an Error result
    suspend fun checkPairingStateAndLoginIfPairedSuspend(newLoginData: NewLoginData): PairingStateCheckResult =
        withContext(Dispatchers.IO) {
            try {
                // await suspends until the Single emits and rethrows its error here, where it is
                // caught below and wrapped.
                PairingStateCheckResult.Success(checkPairingStateAndLoginIfPaired(newLoginData).await())
            } catch (e: Exception) {
                PairingStateCheckResult.Error(e)
            }
        }

    private fun retrieveLoginData(newLoginData: NewLoginData): Single<LoginFinishData> {
        // User info is requested only after device login succeeds, because flatMap subscribes to
        // it on the login result. Either failure fails the whole Single.
        return authService.deviceLogin(newLoginData.deviceId, newLoginData.password, true)
            .flatMap { data -> userRepository.userInfo.map { info -> Pair(info, data) } }
            .map { (userInfo, accountData) -> LoginFinishData(accountData, userInfo) }
    }

    /**
     * Lets callers tell the not-paired case apart from other failures inside
     * PairingStateCheckResult.Error.
     */
    class NotPairedException : RuntimeException()
}
