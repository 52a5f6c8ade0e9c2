package cz.garrolix.androidtv.login.screens

import androidx.lifecycle.ViewModel
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.preferences.Preferences
import javax.inject.Inject

class LoginSharedViewModel @Inject constructor(
    private val preferences: Preferences,
    appUpdateCheckUtil: AppUpdateCheckUtil
) : ViewModel() {

    /**
     * Read once at construction; stays null if the app config was not loaded then, and never
     * refreshes later.
     */
    val backgroundImageUrl: String? = appUpdateCheckUtil.appConfig?.pairingImage

    /**
     * Returns text containing currently set API url and apiUnit,
     * if custom API url is set. */
    fun getApiParametersText(): String? {
        // Null when no custom API url is set, so callers can hide the text entirely.
        return preferences.customApiUrl?.let {
            "API URL: $it, API unit: ${preferences.apiUnit}"
        }
    }
}
