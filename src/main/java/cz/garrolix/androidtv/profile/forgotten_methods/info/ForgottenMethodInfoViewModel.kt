/*
 * Submits a password for the password recovery method through the profile repository and reports
 * the outcome via loadingState, a one-shot success event, or baseErrorEvent.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.info

import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx.Companion.subscribeSingle
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.androidtv.base.BaseViewModel
import javax.inject.Inject

open class ForgottenMethodInfoViewModel @Inject constructor (
        private val profileRepository : ProfileRepository,
        private val errorManager: ErrorManager)
    : BaseViewModel() {

    val passwordMethodSuccessEvent = SingleLiveEvent.Empty()

    fun checkPasswordMethod(password : String?) {
        // Null or empty input returns without a request, so no loading state or event is emitted.
        if (!password.isNullOrEmpty()) {
            // Loading is posted when the request is subscribed; success fires
            // passwordMethodSuccessEvent and failure goes through setError.
            profileRepository.applyForgottenMethod(method = ForgottenPinMethod.PASSWORD.id, password = password)
                    .doOnSubscribe { loadingState.postValue(true) }
                    .subscribeSingle (
                            { passwordMethodSuccessEvent.call() },
                            { setError(it) },
                            disposables = disposables)
        }
    }

    /**
     * Clears loading, then resolves the throwable's message, which may be null, to login error
     * data and fires it as baseErrorEvent.
     */
    private fun setError(throwable: Throwable) {
        loadingState.value = false
        val errorData = errorManager.resolveErrorLogin(errorMsg = throwable.message)
        baseErrorEvent.call(errorData)
    }
}
