/*
 * Turns the forgotten-PIN method ids it is given into centred buttons. When a button is clicked,
 * it emits a success event that carries the chosen method and any server response. buttons has no
 * value until init is called. Each button's click runs applyForgottenMethod, which emits at once
 * for PASSWORD and otherwise waits on profileRepository.applyForgottenMethod.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.select

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.profile.ForgottenMethodSuccessWrapper
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.repository.profile.ProfileRepository
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.button.RectangleButton
import javax.inject.Inject

class ForgottenMethodsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val stringProvider: StringProvider
) : BaseViewModel() {

    val buttons = MutableLiveData<List<RectangleButton>>()
    val forgottenMethodSuccessEvent = SingleLiveEvent.Data<ForgottenMethodSuccessWrapper>()

    fun init(forgottenPinMethods: Array<String>) {
        // Strings that match no ForgottenPinMethod id are dropped, while duplicates yield
        // duplicate buttons, and order follows the input array. For example, two strings of which
        // only one matches a method id give a single button.
        buttons.value = forgottenPinMethods
            .mapNotNull { methodString ->
                ForgottenPinMethod.values().firstOrNull { it.id == methodString }
            }
            .map { method ->
                RectangleButton.Dynamic(
                    method.getLabel(stringProvider),
                    null,
                    true,
                    { applyForgottenMethod(method) },
                    textAlignment = RectangleButton.TextAlignment.CENTER
                )
            }
    }

    private fun applyForgottenMethod(method: ForgottenPinMethod) {
        // The wrapper's response is null for PASSWORD and holds the repository result for any
        // other method.
        when (method) {
            // we do not need data for PASSWORD method
            ForgottenPinMethod.PASSWORD -> forgottenMethodSuccessEvent.call(ForgottenMethodSuccessWrapper(method, null))
            else -> Rx.subscribeSingle(
                profileRepository.applyForgottenMethod(method.id),
                { response -> forgottenMethodSuccessEvent.call(ForgottenMethodSuccessWrapper(method, response)) },
                disposables = disposables
            )
        }
    }
}
