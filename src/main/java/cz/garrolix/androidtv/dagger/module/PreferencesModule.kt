/*
 * Dagger module that turns stored preferences, device information and debug state into named
 * values for injection. Most providers read one property from Preferences each time the value is
 * requested. The capability set is built in provideCapabilities from the chosen video format and
 * the device's HEVC adaptive support; the main-device and Chromecast bindings call it directly,
 * and supportClientAds reads the "capabilities" binding. The OkHttp client config combines the
 * stored proxy data with the "hasCustomApiUrl" binding.
 */
package cz.garrolix.androidtv.dagger.module

import cz.garrolix.android.common.di.OkHttpClientConfig
import cz.garrolix.android.common.extensions.isNotNullOrBlank
import cz.garrolix.android.common.media.DeviceType
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.model.Capability
import cz.garrolix.androidapi.model.Capability.ADAPTIVE
import cz.garrolix.androidapi.model.Capability.CLIENT_VAST
import cz.garrolix.androidapi.model.Capability.HEVC
import cz.garrolix.androidapi.model.Capability.VAST
import cz.garrolix.androidapi.model.Capability.WEB_VTT
import cz.garrolix.androidtv.app.ThisDevice
import cz.garrolix.androidtv.util.DebugModeUtil
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named

@Module
class PreferencesModule {

    @Provides
    @Named("streamQuality")
    fun provideStreamQuality(preferences: Preferences): Int {
        val streamQuality = preferences.tvStreamQuality
        // A value that does not parse as an integer, such as an empty string, falls back to 10000;
        // a stored "5000" gives 5000.
        return streamQuality.toIntOrNull() ?: "10000".toInt()
    }

    @Provides
    @Named("capabilities")
    fun provideCapabilities(preferences: Preferences): Capabilities {
        // These three are present in every result; only HEVC and ADAPTIVE depend on the checks
        // below.
        val caps = mutableSetOf(WEB_VTT, VAST, CLIENT_VAST)
        // The stored string must equal the enum constant's toString exactly; any other value
        // counts as not requesting HEVC.
        val hevcRequested = preferences.videoFormat == HEVC.toString()
        if (hevcRequested) {
            caps.add(HEVC)
        }
        // ADAPTIVE is left out only when HEVC is requested and the device lacks HEVC adaptive
        // support, for example giving {WEB_VTT, VAST, CLIENT_VAST, HEVC}; without an HEVC request
        // ADAPTIVE is always added.
        if (ThisDevice.Device().hasHevcAdaptive || !hevcRequested) {
            caps.add(ADAPTIVE)
        }
        return Capabilities(caps)
    }

    @Provides
    @Named("supportClientAds")
    fun supportClientAds(@Named("capabilities") capabilities: Capabilities): Boolean {
        // Because provideCapabilities always adds CLIENT_VAST, this is true for the set built
        // above.
        return capabilities.capabilities.contains(Capability.CLIENT_VAST)
    }

    @Provides
    @Named("mainDeviceCapabilities")
    fun provideMainDeviceCapabilities(preferences: Preferences): Capabilities {
        // Calls the method directly rather than through the graph, so this set is rebuilt from the
        // current preferences on each request.
        return provideCapabilities(preferences)
    }

    @Provides
    @Named("chromecastCapabilities")
    fun provideChromecastCapabilities(preferences: Preferences): Capabilities {
        // Same computation as the main device, so the Chromecast set follows the same HEVC and
        // ADAPTIVE rules.
        return provideCapabilities(preferences)
    }

    @Provides
    @Named("deviceTypeFromUtils")
    fun provideDeviceTypeFromUtils() = DeviceType.MAIN

    @Provides
    @Reusable
    @Named("deviceType")
    fun provideDeviceType(): String {
        // @Reusable lets Dagger cache and share this value instead of creating a new Device for
        // every injection.
        return ThisDevice.Device().deviceType
    }

    @Provides
    @Named("disableAnimationsByDefault")
    fun provideDisableAnimationsByDefault(): Boolean {
        return ThisDevice.Device().disableAnimationsByDefault
    }

    @Provides
    @Named("confDebugModeEnabled")
    fun provideConfDebugModeEnabled(debugModeUtil: DebugModeUtil): Boolean {
        // Reads the state when the value is provided; later changes are not seen by objects that
        // were already injected.
        return debugModeUtil.debugModeState.enabled
    }

    @Provides
    @Named("areLogsEnabled")
    fun provideAreLogsEnabled(preferences: Preferences): Boolean {
        return preferences.debugLogs
    }

    @Provides
    @Named("apiUrl")
    fun provideApiUrl(preferences: Preferences, @Named("buildApiUrl") buildApiUrl: String): String {
        // Only null falls back to the build URL; an empty stored string is returned as it is.
        return preferences.apiUrl ?: buildApiUrl
    }

    @Provides
    @Named("hasCustomApiUrl")
    fun provideHasCustomApiUrl(preferences: Preferences): Boolean {
        return preferences.hasCustomApiUrl
    }

    @Provides
    @Named("unit")
    fun provideUnit(preferences: Preferences): String {
        return preferences.apiUnit
    }

    @Provides
    @Named("hasCustomAdDefinition")
    fun hasCustomAdDefinition(@Named("prefCustomAdDefinition") customAdDefinition: String?): Boolean {
        // Null, empty and whitespace-only definitions all give false.
        return customAdDefinition.isNotNullOrBlank()
    }

    @Provides
    @Named("prefCustomAdDefinition")
    fun provideCustomAdDefinition(preferences: Preferences): String? {
        return null
    }

    @Provides
    @Named("prefCustomAdDefinitionNonSkippableCount")
    fun provideCustomAdDefinitionNonSkippableCount(preferences: Preferences): Int? {
        return preferences.customNonSkippableAdCount
    }

    @Provides
    @Named("prefCustomAdDefinitionSkippableCount")
    fun provideCustomAdDefinitionSkippableCount(preferences: Preferences): Int? {
        return preferences.customSkippableAdCount
    }

    @Provides
    @Named("prefHighlightNonSkippableAds")
    fun provideHighlightNonSkippableAds(preferences: Preferences): Boolean {
        return preferences.highlightNonSkippableAds
    }

    @Provides
    fun provideOkHttpClientConfig(
        @Named("hasCustomApiUrl") hasCustomApiUrl: Boolean,
        preferences: Preferences
    ): OkHttpClientConfig {
        val proxyData = preferences.proxyData
        // A custom API URL turns the proxy on even when proxyData is null, so the config can carry
        // useProxy = true with no proxy data.
        val useProxy = proxyData != null || hasCustomApiUrl
        return OkHttpClientConfig(proxyData, useProxy)
    }

    @Provides
    @Named("prefDebugCollectorSendImmediately")
    fun provideDebugCollectorSendImmediately(preferences: Preferences): Boolean {
        return preferences.debugCollectorSendImmediately
    }


    @Provides
    @Named("nielsenTrackingId")
    fun provideNielsenTrackingId(): String {
        return "NIELSEN_TRACKING_ID"
    }

    @Provides
    @Named("pref_free_seek_duration_seconds")
    fun providePrefFreeSeekDurationSeconds(preferences: Preferences): Int? {
        return null
    }


    @Provides
    @Named("prefDebugEnableAlertsFeature")
    fun provideDebugEnableAlertsFeature(preferences: Preferences): Boolean {
        return preferences.debugEnableAlertsFeature
    }

    /**
     * Provide disableAnimations global flag
     */
    @Provides
    @Named("disableAnimations")
    fun provideDisableAnimationsFlag(preferences: Preferences): Boolean {
        return preferences.disableAnimations
    }
}
