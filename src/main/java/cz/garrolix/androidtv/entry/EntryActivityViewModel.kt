/*
 * Checks app configuration and translations at startup, then tells the entry screen where to go
 * next. syncTranslationsAndAppVersion fetches the config, resolves the app language, loads
 * translations, and then hands the config to handleAppConfig. handleAppConfig fires exactly one of
 * the two events below, even when a step throws.
 */
package cz.garrolix.androidtv.entry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.extensions.awaitIO
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.AppConfig
import cz.garrolix.android.entities.AppConfigStatus
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidtv.base.BaseViewModel
import io.sentry.Sentry
import io.sentry.SentryEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class EntryActivityViewModel @Inject constructor(
  private val miscRepository: MiscRepository,
  private val appUpdateCheckUtil: AppUpdateCheckUtil,
  private val preferences: Preferences
) : BaseViewModel() {

  val goToNextScreenEvent = SingleLiveEvent.Empty()
  val updateAvailableEvent = MutableLiveData<AppConfig>()

  fun syncTranslationsAndAppVersion() {
    // Declared outside the coroutine so the catch block can still pass on a config fetched before
    // a later step threw; it stays None if the fetch itself failed.
    var appConfig: Optional<AppConfig> = Optional.None()
    viewModelScope.launch {
      try {
        appConfig = miscRepository.getAppConfigSuspend()
        // The stored language is replaced by whatever checkLanguageSupport returns for the current
        // value and the fetched config, which may be null.
        preferences.appLang = miscRepository.checkLanguageSupport(
          preferences.appLang,
          appConfig.getOrNull()
        )
        // awaitIO suspends until translations finish loading, so handleAppConfig runs only
        // afterwards; a failure here goes to the catch block.
        miscRepository.loadTranslations("nordic", preferences.apiLangCode).awaitIO()
        handleAppConfig(appConfig.getOrNull())
      } catch (t: Throwable) {
        Timber.e(t)
        Sentry.captureEvent(SentryEvent(t))
        // A failed sync still moves the screen on, using a null config only if fetching it failed.
        handleAppConfig(appConfig.getOrNull())
      }
    }
  }

  private fun handleAppConfig(appConfig: AppConfig?) {
    appUpdateCheckUtil.setAppConfig(appConfig)
    appUpdateCheckUtil.updateLastCheckDateTime()
    // A null config counts as OK; for example, a config with a non-OK status posts
    // updateAvailableEvent instead of navigating.
    if (appConfig != null && appConfig.statusType != AppConfigStatus.OK) {
      updateAvailableEvent.value = appConfig
    } else {
      goToNextScreenEvent.call()
    }
  }
}
