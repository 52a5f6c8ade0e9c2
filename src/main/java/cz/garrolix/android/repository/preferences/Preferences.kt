/*
 * Exposes the app's persisted settings as typed properties over the injected SharedPreferences,
 * most of them delegated to property helpers from BasePreferences that are each given a PrefKey
 * and a default. Several keys are picked by the injected isMobile flag, so mobile and TV builds
 * keep separate values under the same property name. Derived read-only properties such as apiUnit,
 * audioLang, autostopPlaybackDuration and proxyData combine stored values with injected build
 * values or BuildConfig fallbacks. A few methods write keys directly for per-format support flags,
 * and resetPreferences clears the whole store while carrying chosen values across the clear.
 */
package cz.garrolix.android.repository.preferences

import android.content.SharedPreferences
import cz.garrolix.android.common.BuildConfig
import cz.garrolix.android.common.di.ProxyData
import cz.garrolix.android.common.extensions.isNotNullOrBlank
import cz.garrolix.android.common.util.MiscUtils
import cz.garrolix.android.entities.userinfo.UserInfo
import dagger.Reusable
import javax.inject.Inject
import javax.inject.Named
import org.joda.time.Duration

@Reusable
class Preferences @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    @Named("isMobile") private val isMobile: Boolean,
    @Named("pref_pip_default") private val prefPipDefault: Boolean,
    @Named("pref_screen_orientation_default") private val prefScreenOrientationDefault: String,
    @Named("disableAnimationsByDefault") private val prefDisableAnimationsByDefault: Boolean,
    @Named("buildApiUnit") private val buildApiUnit: String,
    @Named("buildApiUrl") private val buildApiUrl: String,
) : BasePreferences(sharedPreferences) {

    /**
     * Writable only inside this class, through refreshFcmToken; resetPreferences uses that path to
     * restore the token after a clear.
     */
    var fcmToken by NullableStringProperty(PrefKey.FCM_TOKEN, null)
        private set

    private var customApiUnitInternal by NullableStringProperty(PrefKey.API_UNIT)

    var customApiUnit: String?
        get() = customApiUnitInternal
        set(value) {
            // Stores null for a blank value or one equal to buildApiUnit, so only a real override
            // is kept; e.g. with buildApiUnit "x", setting "x" or " " both clear the override.
            customApiUnitInternal = if (value.isNullOrBlank() || value == buildApiUnit) null else value
        }

    /**
     * The custom unit is honoured only while customApiUrl is non-null; with no custom URL or no
     * custom unit, buildApiUnit is returned.
     */
    val apiUnit: String
        get() = customApiUnit.takeIf { customApiUrl != null } ?: buildApiUnit

    /**
     * Uses the TV URL key with buildApiUrl as the default; on TV this is the same key that
     * customApiUrl uses.
     */
    private var apiUrlInternal by NullableStringProperty(PrefKey.API_URL_TV, buildApiUrl)

    var apiUrl: String?
        get() = apiUrlInternal
        set(value) {
            apiUrlInternal = value
            // Clearing the URL also drops the stored custom unit, so apiUnit falls back to
            // buildApiUnit.
            if (value == null) {
                customApiUnitInternal = null
            }
        }

    /**
     * The key depends on the device kind, so mobile and TV builds keep separate URLs.
     */
    var customApiUrl by NullableStringProperty(if (isMobile) PrefKey.API_URL_MOBILE else PrefKey.API_URL_TV)

    /**
     * Tests only whether the key exists in SharedPreferences, independent of the value the
     * delegate would return.
     */
    val hasCustomApiUrl: Boolean
        get() = sharedPreferences.contains((if (isMobile) PrefKey.API_URL_MOBILE else PrefKey.API_URL_TV).id)


    var appLang by StringProperty(if (isMobile) PrefKey.APP_LANG_MOBILE else PrefKey.APP_LANG_TV, "default")

    /**
     * Reads the same key as appLang; the getter below maps the "default" sentinel to null.
     */
    private val _appLangNullable by NullableStringProperty(if (isMobile) PrefKey.APP_LANG_MOBILE else PrefKey.APP_LANG_TV)

    val appLangNullable: String?
        get() = _appLangNullable.let { if (it == "default") null else it }

    private var audioLangInternal by StringProperty(PrefKey.AUDIO_LANGUAGE, "default")

    /**
     * A stored "default" means follow appLang, which may itself be "default".
     */
    var audioLang: String
        get() = audioLangInternal.takeIf { it != "default" } ?: appLang
        set(value) = run { audioLangInternal = value }

    var lastProfileId by NullableLongProperty(PrefKey.LAST_PROFILE_ID)
    /**
     * Grid layout defaults to on for TV and off for mobile.
     */
    var prefGrid by BooleanProperty(PrefKey.CHANNELS_GRID, !isMobile)
    var lastPlayedChannelId by NullableStringProperty(PrefKey.LAST_PLAYED_CHANNEL_ID, null)
    var startCount by IntProperty(PrefKey.START_COUNT, 0)
    var isNeverRate by BooleanProperty(PrefKey.NEVER_RATE, false)
    var epgNeedsFullPurge by BooleanProperty(PrefKey.EPG_NEEDS_FULL_PURGE, true)
    var calendarHintDisplayCount by IntProperty(PrefKey.CALENDAR_HINT_DISPLAY_COUNT, 0)

    var disableAnimations by BooleanProperty(PrefKey.DISABLE_ANIMATIONS, prefDisableAnimationsByDefault)
    var isPipEnabled by BooleanProperty(PrefKey.PIP, prefPipDefault)
    var isPlaybackOnWifiOnly by BooleanProperty(PrefKey.WIFI_ONLY, false)
    var isMobileDataWarnings by BooleanProperty(PrefKey.MOBILE_DATA_WARNINGS, false)
    var screenOrientation by StringProperty(PrefKey.ORIENTATION, prefScreenOrientationDefault)
    var tvStreamQuality by StringProperty(PrefKey.TV_STREAM_QUALITY, "10000")
    var wifiStreamQuality by StringProperty(PrefKey.WIFI_STREAM_QUALITIES, "40")
    var mobileDataStreamQuality by StringProperty(PrefKey.MOBILE_DATA_STREAM_QUALITIES, "10")
    var chromecastStreamQuality by StringProperty(PrefKey.CHROMECAST_STREAM_QUALITIES, "40")
    var autostopPlaybackHoursString by NullableStringProperty(PrefKey.AUTOSTOP_PLAYBACK, "4")
    /**
     * Treats both null and the literal string "null" as disabled; any other value goes through
     * toLong, which throws NumberFormatException on non-numeric text. With "4" this yields 4, and
     * the release duration below becomes four hours.
     */
    private val autostopPlaybackHours: Long?
        get() = autostopPlaybackHoursString.takeIf { it != null && it != "null" }?.toLong()
    private val autostopPlaybackDurationRelease: Duration?
        get() = autostopPlaybackHours?.let { hours -> Duration.standardHours(hours) }

    var experimentalChannelListEnabled by BooleanProperty(PrefKey.EXPERIMENTAL_CHANNEL_LIST, false)
    /**
     * The key is chosen per device kind, like the URL and language keys above.
     */
    var showUnavailableChannels by BooleanProperty(
        if (isMobile) PrefKey.SHOW_UNAVAILABLE_CHANNELS_MOBILE else PrefKey.SHOW_UNAVAILABLE_CHANNELS_TV,
        true
    )

    var subtitlesColor by StringProperty(PrefKey.SUBTITLES_COLOR, "1")
    var subtitlesTextSize by StringProperty(PrefKey.SUBTITLES_TEXT_SIZE, "1")
    var subtitlesBackgroundColor by StringProperty(PrefKey.SUBTITLES_BACKGROUND_COLOR, "1")
    var subtitlesPosition by StringProperty(PrefKey.SUBTITLES_POSITION, "3")
    var selectedSubtitleTrack by NullableStringProperty(PrefKey.SELECTED_SUBTITLE_TRACK, null)

    /**
     * The debug flag overrides the user setting with a fixed 10 seconds, even when autostop is
     * otherwise disabled.
     */
    val autostopPlaybackDuration: Duration?
        get() = when {
            debugAutostopPlayback -> Duration.standardSeconds(10)
            else -> autostopPlaybackDurationRelease
        }

    /**
     * Falls back to the system ISO 639 language when the app language is "default".
     */
    val apiLangCode: String
        get() = appLang.takeIf { it != "default" } ?: MiscUtils.getSystemLanguageIso639()

    var isDebugModeEnabled by BooleanProperty(PrefKey.DEBUG_MODE_ENABLED, false)
    var debugPlaylistCacheTtlSeconds by NullableIntBackedByStringProperty(PrefKey.DEBUG_PLAYLIST_CACHE_TTL)
    var debugLcn by BooleanProperty(PrefKey.LCN, false)
    var debugEnableAlertsFeature by BooleanProperty(PrefKey.DEBUG_ENABLE_ALERTS_FEAT, false)
    var debugAutostopPlayback by BooleanProperty(PrefKey.DEBUG_AUTOSTOP_PLAYBACK, false)
    var debugCollectorHttpsUrl by StringProperty(PrefKey.DEBUG_COLLECTOR_HTTPS_URL, "")
    var displayPersonigoIds by BooleanProperty(PrefKey.DISPLAY_PERSONIGO_IDS, false)
    var debugLogs by BooleanProperty(PrefKey.DEBUG_LOGS, false)
    var showListOptionChannelList by BooleanProperty(PrefKey.SHOW_LIST_OPTION_CHANNEL_LIST, false)
    var disablePlayerUiAutohide by BooleanProperty(PrefKey.DISABLE_PLAYER_UI_AUTOHIDE, false)
    var disableContinueWatchingAutoplay by BooleanProperty(PrefKey.DEBUG_DISABLE_CW_AUTOPLAY, false)

    var debugCollectorSendImmediately by BooleanProperty(PrefKey.DEBUG_COLLECTOR_SEND_IMMEDIATELY, false)
    var debugPlayerLogging by BooleanProperty(PrefKey.PLAYER_LOGGING, false)
    var debugAlwaysDisplayEpgHints by BooleanProperty(PrefKey.DEBUG_ALWAYS_DISPLAY_EPG_HINTS, false)

    var debugDisplayVideoInfo by BooleanProperty(PrefKey.DEBUG_DISPLAY_VIDEO_INFO, false)

    var freeSeekDurationSeconds by NullableIntBackedByStringProperty(PrefKey.FREE_SEEK_DURATION)

    var highlightNonSkippableAds by BooleanProperty(PrefKey.HIGHLIGHT_NON_SKIPPABLE_ADS, false)
    var customAdDefinition by NullableStringProperty(PrefKey.CUSTOM_AD_DEFINITION)
    var customNonSkippableAdCount by NullableIntBackedByStringProperty(PrefKey.CUSTOM_AD_DEFINITION_NON_SKIPPABLE_COUNT)
    var customSkippableAdCount by NullableIntBackedByStringProperty(PrefKey.CUSTOM_AD_DEFINITION_SKIPPABLE_COUNT)

    var pinExpirationS by NullableIntProperty(PrefKey.DEBUG_PIN_EXPIRATION_S)
    var debugMenuAnimationDurationMs by NullableIntBackedByStringProperty(PrefKey.MENU_ANIM_DURATION_MS)

    var webPairingDelayS by NullableIntProperty(PrefKey.DEBUG_WEB_PAIRING_DELAY_S)

    var lastUpdateCheckDateTime by NullableDateTimeProperty(PrefKey.LAST_APP_UPDATE_CHECK_TIME)
    var appUpdateCheckIntervalMinutes by NullableIntBackedByStringProperty(PrefKey.APP_UPDATE_CHECK_INTERVAL_MINUTES)

    var isDisplayResourcesInfo by BooleanProperty(PrefKey.DISPLAY_RESOURCES_INFO, false)
    var isDisplayMemoryDetails by BooleanProperty(PrefKey.DISPLAY_MEMORY_DETAILS, false)

    var proxyHost by NullableStringProperty(PrefKey.PROXY_HOST)
    var proxyPort by NullableIntBackedByStringProperty(PrefKey.PROXY_PORT)

    /**
     * A blank stored host is skipped in favour of BuildConfig.PROXY_HOST, while a stored port is
     * still used when the host comes from BuildConfig.
     */
    val proxyData: ProxyData?
        get() {
            // Values from settings have precedence over values from BuildConfig
            val host: String? = proxyHost?.takeIf(String::isNotNullOrBlank) ?: BuildConfig.PROXY_HOST
            // The chain ends in DEFAULT_PROXY_PORT, so port is never null and the !! below holds;
            // e.g. no stored port and a BuildConfig string "abc" gives toIntOrNull null and thus
            // 8080.
            val port: Int? =
                proxyPort ?: BuildConfig.PROXY_PORT_STR?.toIntOrNull() ?: DEFAULT_PROXY_PORT

            // Proxy cannot be empty string
            return if (host.isNullOrBlank()) {
                // Null means no proxy: neither the settings nor BuildConfig supply a non-blank
                // host.
                null
            } else {
                ProxyData(host, port!!)
            }
        }

    var debugCollectorReportPeriodS by IntProperty(PrefKey.DEBUG_COLLECTOR_REPORT_PERIOD_S, 60)
    var debugCollectorPlaybackTimeoutPeriodS by IntProperty(PrefKey.DEBUG_COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S, 60)

    var lastH265 by NullableStringProperty(PrefKey.LAST_H265, null)
    var lastAppLangFlag by StringProperty(PrefKey.LAST_LANGUAGE_FLAG, "default")
    var videoFormat by StringProperty(PrefKey.VIDEO_FORMAT, "HEVC")
    var lastOrientation by NullableStringProperty(PrefKey.LAST_ORIENTATION, null)
    var isH265Enabled by BooleanProperty(PrefKey.H265, false)

    var remoteButtonsHelpScreenDisplayed by BooleanProperty(PrefKey.REMOTE_BUTTONS_HELP_SCREEN_DISPLAYED, false)

    var isFirstStart by BooleanProperty(PrefKey.FIRST_START, true)

    // Whether to display horizontal items
    var horizontalOrientation by BooleanProperty(PrefKey.DISPLAY_HORIZONTAL, false)

    var reqInitData by NullableStringProperty(PrefKey.REQ_INIT_DATA)

    // flag for displaying no support dialog
    var noSupportDisplayedFlag by BooleanProperty(
        if (isMobile) PrefKey.NO_SUPPORT_DIALOG_FLAG_MOBILE else PrefKey.NO_SUPPORT_DIALOG_FLAG_TV,
        false
    )

    // Flag which indicates if base push notification request was already displayed
    var baseNotificationRequestDisplayFlag by BooleanProperty(
        PrefKey.BASE_NOTIFICATION_REQUEST_DISPLAY_FLAG,
        false
    )
        /**
         * Only setIntroNotificationRequestAsDisplayed and resetIntroNotificationRequest change
         * this flag.
         */
        private set

    // Master flag for push notifications; the FCM token is registered only when it is set.
    var pushNotificationsEnabled by BooleanProperty(PrefKey.PUSH_NOTIFICATIONS_ENABLED, false)

    /**
     * Stores the new value of FcmToken.
     */
    fun refreshFcmToken(newFcmToken: String) {
        fcmToken = newFcmToken
    }

    /**
     * Returns true if push notifications are enabled and User Info wants to register the stored FCM token
     */
    fun shouldRegisterFcmToken(userInfo: UserInfo) = pushNotificationsEnabled
            && userInfo.shouldRegisterFcmToken(fcmToken)

    /**
     * Marks intro notification request as displayed.
     */
    fun setIntroNotificationRequestAsDisplayed() {
        baseNotificationRequestDisplayFlag = true
    }

    /**
     * Marks intro notification request as not displayed.
     */
    fun resetIntroNotificationRequest() {
        baseNotificationRequestDisplayFlag = false
    }

    /**
     * Methods for storing & retrieving whether specific format is supported or not
     */
    private fun generateFormatSupportedKey(id: String): String =
        "${PrefKey.FORMAT_SUPPORTED_PREFIX.id}_${id}"

    /**
     * Tri-state: null when nothing was ever stored for this format, so callers can tell unknown
     * from unsupported; the false default passed to getBoolean is never used because the key is
     * known to exist.
     */
    fun isFormatSupported(formatId: String): Boolean? =
        generateFormatSupportedKey(formatId).let { key ->
            if (!sharedPreferences.contains(key)) {
                return null
            }
            return sharedPreferences.getBoolean(key, false)
        }

    /**
     * The key is the FORMAT_SUPPORTED_PREFIX id, an underscore and the format id; commit writes
     * synchronously before returning.
     */
    fun setFormatSupported(formatId: String, supported: Boolean) {
        generateFormatSupportedKey(formatId).let { key ->
            sharedPreferences.edit().putBoolean(key, supported).commit()
        }
    }

    /**
     * Clears the preferences but keeps the FCM token (mobile), the API URL and the init request data (TV).
     */
    fun resetPreferences() {
        // Values to keep must be read into locals before the clear, because clear removes their
        // keys and the properties would then yield defaults.
        if (isMobile) {
            val fcmToken = fcmToken
            val customApiUrl = customApiUrl
            // commit blocks until the empty store is written, so the restores that follow run
            // against a cleared store.
            sharedPreferences.edit().clear().commit()
            fcmToken?.let { refreshFcmToken(it) }
            customApiUrl?.let { this.customApiUrl = it }
        } else {
            val customApiUrl = customApiUrl
            val reqInitData = reqInitData
            // apply empties the in-memory store at once and writes to disk in the background, so
            // the restores below still see the cleared state.
            sharedPreferences.edit().clear().apply()
            // Restored through the apiUrl setter, which writes the TV URL key, the same key
            // customApiUrl was read from on TV.
            customApiUrl?.let { this.apiUrl = it }
            // Written back even when the saved value was null.
            this.reqInitData = reqInitData
            // appLang is set explicitly to the "default" sentinel rather than left absent after
            // the clear.
            this.appLang = "default"
        }
    }

    companion object {
        /**
         * Used by proxyData when neither the settings nor BuildConfig give a parsable port.
         */
        private const val DEFAULT_PROXY_PORT = 8080
    }
}
