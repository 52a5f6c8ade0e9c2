/*
 * Dagger module publishing build and behaviour constants under @Named qualifiers, so a consumer
 * must use the exact same name string. Most methods return literals. A few read Preferences,
 * BuildConfig, device info or string resources at injection time. Methods marked @Reusable let
 * Dagger cache the value across injections without a scope.
 */
package cz.garrolix.androidtv.dagger.module

import android.app.Activity
import android.content.Context

import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidtv.BuildConfig
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.AndroidDeviceDynamicInfo
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.wizard.LoginWizardActivity

import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Named

@Module
class ConstantsModule {

  /**
   * The literal also appears in the next method, so both must change together.
   */
  @Reusable
  @Provides
  @Named("versionName")
  fun provideVersionName(): String {
    return "1.106.155-androidtv"
  }

  @Provides
  @Named("versionNameWithoutSuffix")
  fun provideVersionNameWithoutSuffix(): String {
    // Strips only a trailing suffix, e.g. "1.106.155-androidtv" becomes "1.106.155"; a string
    // without the suffix is returned unchanged.
    return "1.106.155-androidtv".removeSuffix("-androidtv")
  }

  @Provides
  @Named("accountType")
  fun providesAccountType(): String = LoginService.ACCOUNT_TYPE

  @Provides
  @Named("languageCode")
  fun provideLanguageCode(preferences: Preferences): String {
    // A saved app language wins; when it is null the system language code is used.
    return preferences.appLangNullable ?: MiscUtils.getSystemLanguageIso639()
  }

  @Provides
  @Named("isPipDisabled")
  fun provideIsPipDisabled(androidDeviceDynamicInfo: AndroidDeviceDynamicInfo): Boolean {
    // Evaluated per injection, so it reflects the device info at that moment.
    return androidDeviceDynamicInfo.isPipDisabled
  }

  @Provides
  @Named("isMobile")
  fun provideIsMobile(): Boolean {
    return false
  }

  @Provides
  @Named("loginActivityClass")
  fun provideLoginActivity(): Class<out Activity> {
    // Callers launch login through this class reference instead of naming the activity directly.
    return LoginWizardActivity::class.java
  }

  @Reusable
  @Provides
  @Named("channelLimit")
  fun provideChannelLimit(): Int = -1

  @Reusable
  @Provides
  @Named("disableTopShows")
  fun disableTopShows(): Boolean = true

  @Provides
  @Named("onlyAccessibleVODs")
  fun provideOnlyAccessibleVODs(): Int = 0

  @Provides
  @Named("appConfigSystemName")
  fun provideAppConfigSystemName(): String {
    return "AndroidTV"
  }

  @Reusable
  @Provides
  @Named("usesTsOverrun")
  fun provideUsesTsOverrun(): Boolean = false

  @Provides
  @Named("pref_screen_orientation_default")
  fun providePrefScreenOrientationDefault(): String = "0"

  @Provides
  @Named("pref_pip_default")
  fun providePrefPipDefault(): Boolean = true

  @Provides
  @Named("buildApiUrl")
  fun provideBuildApiUrl(): String {
    // A non-null build override wins; otherwise the built-in default host is used.
    return BuildConfig.OVERRIDDEN_API_URL ?: "https://tvservice.example"
  }

  @Provides
  @Named("buildApiUnit")
  fun provideBuildApiUnit(): String {
    // A non-null build override wins; otherwise the unit falls back to "default".
    return BuildConfig.OVERRIDDEN_API_UNIT ?: "default"
  }

  @Provides
  @Named("websiteRes")
  fun provideWebsiteRes(@ApplicationContext appContext: Context): String {
    // Resolved from resources on each injection, so it follows the current resource configuration.
    return appContext.getString(R.string.website)
  }

  @Provides
  @Named("supportsInactiveDisabledHandling")
  fun supportsInactiveDisabledHandling(): Boolean = true

  @Provides
  @Named("supportsMedia3MediaSession")
  fun supportsMedia3MediaSession(): Boolean = false

  @Provides
  @Reusable
  @Named("isChromecastActive")
  fun provideIsChromecastActive():Boolean {
    // Reusable and constant, so every injection sees false.
    return false
  }

  @Provides
  @Reusable
  @Named("disableRecommendations")
  fun provideDisableRecommendations(): Boolean {
    return false
  }

  @Provides
  @Named("epgCacheChunkSizeX")
  fun provideEpgCacheChunkSizeX(): Int = 6

  // Key of argument for device id
  @Provides
  @Named("argDeviceIdKey")
  fun provideArgDeviceIdKey() = "deviceId"

  @Provides
  @Named("usesPlayerContentApiActions")
  fun provideUsesPlayerContentApiActions(): Boolean = true

  /**
   * Returned as a plain string for consumers that select behaviour by this value.
   */
  @Provides
  @Named("customizationId")
  fun provideCustomizationId(): String = "nordic"

  @Provides
  @Named("epgNetworkMinChunkSizeX")
  fun provideEpgNetworkMinChunkSizeX(): Int = 4

  @Provides
  @Named("epgExtendedRangeY")
  fun provideEpgExtendedRangeY(): Int = 5

  @Provides
  @Named("epgNetworkCheckSizeX")
  fun provideEpgNetworkCheckSizeX(): Int = 8
}
