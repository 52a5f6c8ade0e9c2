/*
 * Validates a user-entered API URL and unit, checks that the URL answers, and then applies both to
 * preferences and the repository, reporting results through state flows the screen observes.
 * Saving runs through onSaveButtonClicked, then checkAndCleanApiUrlUnit, then changeApiParameters,
 * whose network probe runs in viewModelScope. Reset skips the probe entirely. Each flow holds a
 * pending message or navigation request until the screen calls the matching processed method to
 * clear it, and clearing a success message schedules an app restart.
 */
package cz.garrolix.androidtv.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.extensions.withEndSlash
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidtv.app.Constants
import cz.garrolix.androidtv.util.RestartUtil
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Accepted API URL: http or https scheme, a host (optionally with port) and an optional path.
 */
private val URL_REGEX = Regex("^https?://[^\\s/?#]+(/\\S*)?$")

class ApiUrlViewModel2 @Inject constructor(
    private val preferences: Preferences,
    private val miscRepository: MiscRepository,
    private val restartUtil: RestartUtil,
    @Named("buildApiUrl") val buildApiUrl: String
) : ViewModel() {

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _successMessage = MutableStateFlow<String?>(null)
    val successMessage: StateFlow<String?> = _successMessage.asStateFlow()

    // Used as a one-shot navigation request: Unit means one is pending and null means none.
    private val _goToDebugConfigScreen = MutableStateFlow<Unit?>(null)
    val goToDebugConfigScreen: StateFlow<Unit?> = _goToDebugConfigScreen.asStateFlow()

    val apiUnitHint = Constants.BUILD_API_UNIT

    val apiUrlText = preferences.customApiUrl
    val apiUnitText = preferences.customApiUnit

    val apiUrlDefaultText = "http://"

    fun onSaveButtonClicked(configuration: ApiParameters) {
        // The literal "debug" is checked before validation because it would otherwise fail the URL
        // pattern.
        if (configuration.url == "debug") {
            _goToDebugConfigScreen.value = Unit
            return
        }

        val result = checkAndCleanApiUrlUnit(configuration)
        if (result is ApiParametersCheckResult.Success) {
            changeApiParameters(result.apiParametersCleaned)
        }
        else if (result is ApiParametersCheckResult.Error) {
            // Nothing more is needed here because checkAndCleanApiUrlUnit has already set the
            // error message.
            return
        }
    }

    private fun checkAndCleanApiUrlUnit(configuration: ApiParameters): ApiParametersCheckResult {
        // Blank input is treated like null, so a blank unit is passed on as null and stored that
        // way.
        val cleanedApiUrl = configuration.url?.ifBlank { null }
        val cleanedApiUnit = configuration.unit?.ifBlank { null }

        if (cleanedApiUrl == null) {
            _errorMessage.value = "API URL is empty"
            return ApiParametersCheckResult.Error
        }

        if (!URL_REGEX.matches(cleanedApiUrl)) {
            _errorMessage.value = "Invalid URL format"
            return ApiParametersCheckResult.Error
        }

        return ApiParametersCheckResult.Success(ApiParametersCleaned(cleanedApiUrl, cleanedApiUnit))
    }

    private fun changeApiParameters(apiParameters: ApiParametersCleaned) {
        val apiUrl = apiParameters.url
        val unit = apiParameters.unit

        val apiUrlWithEndSlash = apiUrl.withEndSlash()
        val timeUrl = "${apiUrlWithEndSlash}api/time"

        // The probe runs asynchronously, so onSaveButtonClicked returns before any message is set.
        viewModelScope.launch {
             // runCatching turns any exception thrown by the call into a null response.
             val response = runCatching { miscRepository.checkApiUrlSuspend(timeUrl) }.getOrNull()
            // Nothing is persisted unless the probe returns exactly 200. Any other code, or no
            // answer at all, leaves the previous settings untouched.
            if (response?.code == 200) {
                // Both the stored preference and the live repository receive the slash-ended URL.
                preferences.apiUrl = apiUrlWithEndSlash
                miscRepository.setBaseUrl(apiUrlWithEndSlash)

                preferences.customApiUnit = unit
                miscRepository.setUnit(preferences.apiUnit)

                _successMessage.value = "API URL changed"
            }
            else {
                _errorMessage.value = "Connection error"
            }
        }
    }

    fun onResetButtonClicked() {
        preferences.apiUrl = null
        preferences.customApiUnit = null

        // Reset applies the build values at once, with no connectivity probe.
        miscRepository.setBaseUrl(buildApiUrl + "/")
        miscRepository.setUnit(Constants.BUILD_API_UNIT)

        _successMessage.value = "API URL reset"
    }

    fun errorMessageProcessed() {
        // Clearing to null lets the same text be shown again, because a StateFlow does not re-emit
        // a value equal to its current one.
        _errorMessage.value = null
    }

    fun successMessageProcessed() {
        _successMessage.value = null

        // Save and reset both end in a success message, so either one restarts the app 2000 ms
        // after the screen acknowledges it.
        viewModelScope.launch {
            delay(2000)
            restartUtil.restart(false)
        }
    }

    fun goToDebugConfigScreenProcessed() {
        _goToDebugConfigScreen.value = null
    }

}
