/*
 * Prepares the TV input setup screen: init launches a coroutine in the view model's scope that
 * loads translations for the current API language if none are loaded yet, then fires a one-time
 * event telling the view to show the setup fragment.
 */
package cz.garrolix.androidtv.tvinput

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.extensions.awaitIoIgnoreErrors
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.preferences.Preferences
import javax.inject.Inject
import kotlinx.coroutines.launch

class RichTvInputSetupViewModel @Inject constructor(
        private val miscRepository: MiscRepository,
        private val preferences: Preferences,
        val stringProvider: StringProvider
) : ViewModel() {
    val showSetupFragment = SingleLiveEvent.Empty()

    fun init() {
        viewModelScope.launch {
            if (stringProvider.isEmpty()) {
                // Load errors are ignored, so the setup fragment is still shown even without
                // translations.
                miscRepository.loadTranslations("nordic", preferences.apiLangCode).awaitIoIgnoreErrors()
            }
            showSetupFragment.call()
        }
    }
}
