/*
 * Holds the state of a four-digit PIN entry screen and sends the typed PIN to the profile
 * repository or the lock manager. Key presses rebuild the inputs list, which fillEmptyInputs pads
 * to four entries with Empty placeholders. getPinInputValue joins those entries into the string
 * used by setPin, checkChildPin and checkParentalPin. Each of these calls sets the loading state
 * on subscribe, clears it on the result and reports through one-shot events; failed checks also
 * reset the inputs.
 */
package cz.garrolix.androidtv.profile.pin_dialog

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx.Companion.subscribeCompletable
import cz.garrolix.android.common.rx.Rx.Companion.subscribeSingle
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.android.repository.service.PinLockManager
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.profile.pin_dialog.adapters.PinInput
import cz.garrolix.androidtv.profile.pin_dialog.wrappers.PinKey
import javax.inject.Inject

class PinDialogViewModel @Inject constructor(
        private val profileRepository: ProfileRepository,
        private val pinLockManager: PinLockManager
) : BaseViewModel() {

    val pinKeys = MutableLiveData(PinKey.createPinKeys())

    val inputs = MutableLiveData(fillEmptyInputs())

    val pinSetSuccessEvent = SingleLiveEvent.Empty()

    val pinVerificationEvent = SingleLiveEvent.Data<Boolean>()

    val errorEvent = SingleLiveEvent.Data<Throwable>()


    fun onPinKeyClicked(item: PinKey) {
        // Placeholders are removed first so that size counts only typed digits. For example, with
        // two digits typed, size is 2 and the next digit becomes Value(2, text) before padding
        // restores four entries.
        with(inputs.value?.filterNot { it is PinInput.Empty } ?: emptyList()) {
            inputs.value = fillEmptyInputs(when (item) {
                is PinKey.Number -> {
                    // Once four digits are present, further number keys leave the list unchanged.
                    if (size < PIN_DIGITS_COUNT) this + PinInput.Value(size, item.text) else this
                }
                is PinKey.Remove -> {
                    // On an empty list dropLast(1) returns an empty list, so Remove then has no
                    // effect.
                    dropLast(1)
                }
            })
        }
    }

    /**
     * Appends Empty(index) for every position from the current size up to three, so the list is
     * padded to four entries. A list of four or more entries comes back as an unchanged copy.
     */
    private fun fillEmptyInputs(inputs: List<PinInput> = emptyList()): List<PinInput> {
        return inputs.toMutableList().apply {
            repeat(PIN_DIGITS_COUNT) { index ->
                if (getOrNull(index) == null) {
                    add(PinInput.Empty(index))
                }
            }
        }.toList()
    }

    fun setPin() {
        profileRepository.setPin(getPinInputValue())
                .doOnSubscribe { loadingState.postValue(true) }
                .subscribeSingle(
                        onSuccess = {
                            loadingState.value = false
                            pinSetSuccessEvent.call()
                        },
                        onError = {
                            loadingState.value = false
                            errorEvent.call(it)
                        }, disposables = disposables
                )
    }

    /**
     * A false result clears the digits for another try and is still reported through
     * pinVerificationEvent. Only failures of the call itself reach errorEvent.
     */
    fun checkChildPin() {
        profileRepository.verifyPin(getPinInputValue())
                .doOnSubscribe { loadingState.postValue(true) }
                .subscribeSingle(
                        onSuccess = {
                            loadingState.value = false
                            if (!it) inputs.value = fillEmptyInputs()
                            pinVerificationEvent.call(it)
                        },
                        onError = {
                            loadingState.value = false
                            errorEvent.call(it)
                        }, disposables = disposables
                )
    }

    fun checkParentalPin() {
        // Unlike checkChildPin, this method has no false result. Completion always reports true,
        // and any error clears the inputs before it is passed to errorEvent.
        pinLockManager.unlock(getPinInputValue())
                .doOnSubscribe { loadingState.postValue(true) }
                .subscribeCompletable(
                        onComplete = {
                            loadingState.value = false
                            pinVerificationEvent.call(true)
                        },
                        onError = {
                            inputs.value = fillEmptyInputs()
                            loadingState.value = false
                            errorEvent.call(it)
                        }, disposables = disposables
                )
    }

    /**
     * Joins the text of every entry, placeholders included, and falls back to an empty string when
     * inputs holds no list.
     */
    private fun getPinInputValue() = inputs.value?.joinToString(separator = "") { it.text } ?: ""

    companion object {
        private const val PIN_DIGITS_COUNT = 4
    }
}
