/*
 * Assembles the settings menu model as an ordered list of categories, each holding action items
 * (buttons, switches, labels, pickers, text or number inputs) or a single static item.
 * getSettingsCategories is the only public entry point. It builds the base categories on the
 * default dispatcher, appends the debug and restart categories when debug mode is on, and flags
 * the category whose id matches the one passed in. Item values are read at call time from
 * Preferences, the picker options provider, the login service, the user repository and the
 * platform's build and network APIs, so each call returns a fresh snapshot. Any value that cannot
 * be resolved falls back to the translated UNAVAILABLE text.
 */
package cz.garrolix.androidtv.settings.data

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.SettingsInputKeyboardType
import cz.garrolix.androidtv.settings.data.ids.SettingsActionId
import cz.garrolix.androidtv.settings.data.ids.SettingsCategoryId
import cz.garrolix.androidtv.settings.data.wrappers.SettingsActionItem
import cz.garrolix.androidtv.settings.data.wrappers.SettingsCategory
import cz.garrolix.androidtv.settings.data.wrappers.SettingsStaticItem
import cz.garrolix.androidtv.util.DebugModeUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own, and every field is an injected dependency. androidId is the
 * string bound under the qualifier "androidId" and is shown as the device id label without any
 * change.
 */
class SettingsProvider @Inject constructor(
        @ApplicationContext private val appContext: Context,
        private val stringProvider: StringProvider,
        private val debugModeUtil: DebugModeUtil,
        private val loginService: LoginService,
        private val pickerOptionsProvider: PickerOptionsProvider,
        @Named("androidId") private val androidId: String,
        private val userRepository: UserRepository,
        private val preferences: Preferences
) {

    /**
     * Runs the whole build on Dispatchers.Default, so the network interface enumeration in the
     * device category runs off the caller's thread. Returns a MutableList with the base categories
     * first, followed by the debug categories when they apply.
     */
    suspend fun getSettingsCategories(lastSelectedCategory: SettingsCategory?) = withContext(Dispatchers.Default) {
        mutableListOf<SettingsCategory>().apply {
            // Read once per call; this value alone decides whether the debug and restart
            // categories are appended.
            val isDebugModeActive = debugModeUtil.debugModeState.enabled
            // A constant false, so getBaseSettings always adds both the account and the sort
            // categories.
            val isAutomaticLoginActive = false

            val baseSettings = getBaseSettings(isAutomaticLoginActive)
            // takeIf yields null when debug mode is off, and the elvis turns that into an empty
            // list, so the concatenation below adds nothing.
            val debugSettings = isDebugModeActive.takeIf { it }?.let { getDebugSettings() } ?: emptyList()

            (baseSettings + debugSettings).map {
                // copy gives a new instance with only the flag changed. Every category built here
                // has a distinct id, so at most one is marked. When the argument is null, the
                // comparison is against null and no category is marked.
                it.copy(isLastSelected = it.id == lastSelectedCategory?.id)
            }.forEach(::add)
        }
    }

    /**
     * The order of the adds is the order of the resulting list: account, device, application,
     * video/audio, subtitles, sort. The account and sort categories are left out only when the
     * flag is true.
     */
    private suspend fun getBaseSettings(isAutomaticLoginActive: Boolean) = mutableListOf<SettingsCategory>().apply {
        if (!isAutomaticLoginActive) {
            add(getAccountCategory())
        }
        add(getDeviceCategory())
        add(getApplicationCategory())
        add(getVideoAudioCategory())
        add(getSubtitleCategory())
        if (!isAutomaticLoginActive) {
            add(getSortCategory())
        }
    }

    /**
     * The debug category always comes before the restart category.
     */
    private suspend fun getDebugSettings() = listOf(
            getDebugCategory(),
            getRestartCategory()
    )

    /**
     * Suspends because of the user info fetch. runCatching turns any failure of that fetch into a
     * null logo, and a missing partner also gives null, so the category is still built without a
     * logo. The button's top label value comes from getUserEmail.
     */
    private suspend fun getAccountCategory() = SettingsCategory(
            id = SettingsCategoryId.ACCOUNT,
            title = stringProvider.tr(Translation.ACCOUNT),
            icon = R.drawable.ic_settings_account,
            actionItems = listOf(SettingsActionItem.Button(
                    title = stringProvider.tr(Translation.UNPAIR),
                    action = SettingsActionId.UNPAIR,
                    topLabel = stringProvider.tr(Translation.SIGNED_USER),
                    topLabelValue = getUserEmail(),
            )),
            partnerLogoUrl = runCatching { userRepository.getUserInfoSuspend().partner?.logo }.getOrNull(),
    )

    /**
     * Not a suspend function: every label is computed synchronously at call time, including the
     * interface walks behind the IP and MAC labels. Only the app version label carries an action
     * id; the other labels pass none.
     */
    private fun getDeviceCategory() = SettingsCategory(
            id = SettingsCategoryId.DEVICE,
            title = stringProvider.tr(Translation.DEVICE),
            icon = R.drawable.ic_settings_device,
            actionItems = listOf(
                    SettingsActionItem.Label(
                            title = stringProvider.tr(Translation.APP_VERSION),
                            action = SettingsActionId.APP_VERSION,
                            label = getAppVersion(),
                    ),
                    SettingsActionItem.Label(
                            title = stringProvider.tr(Translation.DEVICE_TYPE),
                            label = getDeviceType(),
                    ),
                    SettingsActionItem.Label(
                            title = stringProvider.tr(Translation.OPERATING_SYSTEM),
                            label = getOsInfo(),
                    ),
                    SettingsActionItem.Label(
                            title = stringProvider.tr(Translation.IP_ADDRESS),
                            label = getIpAddress(),
                    ),
                    SettingsActionItem.Label(
                            title = stringProvider.tr(Translation.CONNECTION_TYPE),
                            label = getConnectionType(),
                    ),
                    SettingsActionItem.Label(
                            title = stringProvider.tr(Translation.MAC_ADDRESS),
                            label = getMacAddress(),
                    ),
                    SettingsActionItem.Label(
                            title = stringProvider.tr(Translation.DEVICE_ID),
                            label = androidId,
                    ),
            )
    )

    /**
     * listOfNotNull drops the null that the debug-only switch produces when debug mode is off.
     * This gives six items with debug mode on and five without. Each switch reflects the
     * preference value at the moment of the call.
     */
    private suspend fun getApplicationCategory() = SettingsCategory(
            id = SettingsCategoryId.APPLICATION_SETTINGS,
            title = stringProvider.tr(Translation.APPLICATION),
            icon = R.drawable.ic_settings_application,
            actionItems = listOfNotNull(
                    createPickerItem(
                            title = stringProvider.tr(Translation.LANGUAGE),
                            action = SettingsActionId.LANGUAGE,
                    ),
                    SettingsActionItem.Switch(
                            title = stringProvider.tr(Translation.EXPERIMENTAL_CHANNEL_LIST),
                            action = SettingsActionId.EXPERIMENTAL_CHANNEL_LIST,
                            isChecked = preferences.experimentalChannelListEnabled,
                    ),
                    SettingsActionItem.Switch(
                            title = stringProvider.tr(Translation.SETTINGS_DISABLE_ANIMATIONS_TITLE),
                            action = SettingsActionId.DISABLE_ANIMATIONS,
                            isChecked = preferences.disableAnimations,
                            description = stringProvider.tr(Translation.SETTINGS_DISABLE_ANIMATIONS_DESCRIPTION),
                    ),
                    debugModeUtil.debugModeState.enabled.takeIf { it }?.let {
                        // Its title is a literal rather than a translation, like the titles in the
                        // debug category.
                        SettingsActionItem.Switch(
                                title = "Show list option in channel list",
                                action = SettingsActionId.SHOW_LIST_OPTION_CHANNEL_LIST,
                                isChecked = preferences.showListOptionChannelList,
                        )
                    },
                    SettingsActionItem.Switch(
                            title = stringProvider.tr(Translation.SHOW_UNAVAILABLE_CHANNELS),
                            action = SettingsActionId.SHOW_UNAVAILABLE_CHANNELS,
                            isChecked = preferences.showUnavailableChannels,
                    ),
                    SettingsActionItem.Button(
                            title = stringProvider.tr(Translation.RESET_TO_DEFAULT),
                            action = SettingsActionId.RESET_TO_DEFAULT,
                    ),
            )
    )

    /**
     * topSubCategoryLabel is set only on the video quality and default audio language pickers; the
     * two pickers between them leave it null. Each picker's label and options come from
     * createPickerItem.
     */
    private suspend fun getVideoAudioCategory() = SettingsCategory(
            id = SettingsCategoryId.VIDEO_AUDIO,
            title = stringProvider.tr(Translation.VIDEO_AUDIO),
            icon = R.drawable.ic_settings_video_audio,
            actionItems = listOf(
                    createPickerItem(
                            title = stringProvider.tr(Translation.VIDEO_QUALITY),
                            action = SettingsActionId.VIDEO_QUALITY,
                            topSubCategoryLabel = stringProvider.tr(Translation.VIDEO),
                    ),
                    createPickerItem(
                            title = stringProvider.tr(Translation.VIDEO_FORMAT),
                            action = SettingsActionId.VIDEO_FORMAT,
                    ),
                    createPickerItem(
                            title = stringProvider.tr(Translation.AUTOSTOP_PLAYBACK),
                            action = SettingsActionId.AUTOSTOP_PLAYBACK,
                    ),
                    createPickerItem(
                            title = stringProvider.tr(Translation.DEFAULT_AUDIO_LANGUAGE),
                            action = SettingsActionId.DEFAULT_AUDIO_LANGUAGE,
                            topSubCategoryLabel = stringProvider.tr(Translation.AUDIO),
                    ),
            )
    )

    /**
     * Four pickers, each labelled with its currently selected option's value, or with the fallback
     * text when no option is selected.
     */
    private suspend fun getSubtitleCategory() = SettingsCategory(
            id = SettingsCategoryId.SUBTITLES,
            title = stringProvider.tr(Translation.SUBTITLES),
            icon = R.drawable.ic_settings_subtitles,
            actionItems = listOf(
                    createPickerItem(
                            title = stringProvider.tr(Translation.TEXT_SIZE),
                            action = SettingsActionId.TEXT_SIZE,
                    ),
                    createPickerItem(
                            title = stringProvider.tr(Translation.TEXT_COLOR),
                            action = SettingsActionId.TEXT_COLOR,
                    ),
                    createPickerItem(
                            title = stringProvider.tr(Translation.BACKGROUND_COLOR),
                            action = SettingsActionId.BACKGROUND_COLOR,
                    ),
                    createPickerItem(
                            title = stringProvider.tr(Translation.SUBTITLE_POSITION),
                            action = SettingsActionId.SUBTITLE_POSITION,
                    ),
            )
    )

    /**
     * Holds only buttons and reads no preferences, so apart from translation its content never
     * changes between calls.
     */
    private fun getSortCategory() = SettingsCategory(
            id = SettingsCategoryId.SORT_CHANNELS,
            title = stringProvider.tr(Translation.SORT_CHANNELS),
            icon = R.drawable.ic_settings_sort_channels,
            actionItems = listOf(
                    SettingsActionItem.Button(
                            title = stringProvider.tr(Translation.SORT_TV_CHANNELS),
                            action = SettingsActionId.SORT_TV_CHANNELS,
                    ),
                    SettingsActionItem.Button(
                            title = stringProvider.tr(Translation.SORT_RADIO_CHANNELS),
                            action = SettingsActionId.SORT_RADIO_CHANNELS,
                    ),
            )
    )

    /**
     * Overload for numeric values. It replaces the translated fallback with "Not set" and routes
     * to the Number overload of createInputItem, which sets a number keyboard.
     */
    private fun createDebugInputItem(title: String, action: SettingsActionId, value: Number?) = createInputItem(
            title = title,
            action = action,
            value = value,
            customFallbackValue = "Not set"
    )

    /**
     * Overload for text values. Kotlin picks between the two overloads by the static type of the
     * argument, so a String? preference gets a text keyboard.
     */
    private fun createDebugInputItem(title: String, action: SettingsActionId, value: String?) = createInputItem(
        title = title,
        action = action,
        value = value,
        customFallbackValue = "Not set"
    )

    /**
     * Suspends only because of the two createPickerItem calls for the collector periods. isDivided
     * is set here and in no other category. Items keep the order in which they are added. Switches
     * carry their current preference value, and buttons carry only a title and an action.
     */
    private suspend fun getDebugCategory() = SettingsCategory(
            id = SettingsCategoryId.DEBUG,
            title = "Debug",
            icon = R.drawable.ic_settings_debug,
            isDivided = true,
            actionItems = mutableListOf<SettingsActionItem>().apply {
                // Positional arguments map to title, action and checked state, the same parameters
                // that other categories pass by name.
                add(SettingsActionItem.Switch("Enable debug logs", SettingsActionId.DEBUG_ENABLE_DEBUG_LOGS, preferences.debugLogs))
                add(SettingsActionItem.Switch("Player logging", SettingsActionId.DEBUG_PLAYER_LOGGING, preferences.debugPlayerLogging))
                add(SettingsActionItem.Switch("Display stream info", SettingsActionId.DEBUG_DISPLAY_STREAM_INFO, preferences.debugDisplayVideoInfo))
                add(SettingsActionItem.Switch("Disable continue watching autoplay", SettingsActionId.DEBUG_DISABLE_CONTINUE_WATCHING_AUTOPLAY, preferences.disableContinueWatchingAutoplay))
                add(SettingsActionItem.Switch("Disable player UI autohide", SettingsActionId.DEBUG_DISABLE_UI_PLAYER_AUTOHIDE, preferences.disablePlayerUiAutohide))
                add(SettingsActionItem.Button("Invalidate session", SettingsActionId.DEBUG_INVALIDATE_SESSION))
                add(SettingsActionItem.Button("Invalidate session immediately", SettingsActionId.DEBUG_INVALIDATE_SESSION_IMMEDIATELY))
                add(SettingsActionItem.Button("Run multiple API requests simultaneously", SettingsActionId.DEBUG_RUN_MULTIPLE_REQUESTS))
                add(SettingsActionItem.Switch("Always display EPG hints", SettingsActionId.DEBUG_ALWAYS_DISPLAY_EPG_HINTS, preferences.debugAlwaysDisplayEpgHints))
                add(SettingsActionItem.Switch("Autostop playback after 10 s", SettingsActionId.DEBUG_AUTOSTOP_PLAYBACK_10, preferences.debugAutostopPlayback))
                add(SettingsActionItem.Switch("Send collector events immediately", SettingsActionId.DEBUG_SEND_COLLECTOR_IMMEDIATELY, preferences.debugCollectorSendImmediately))
                // Goes through the String overload, so the label shows "Not set" while the
                // preference is null.
                add(createDebugInputItem("Collector HTTPS URL", SettingsActionId.DEBUG_COLLECTOR_URL, preferences.debugCollectorHttpsUrl))
                // Options come from pickerOptionsProvider keyed by the action id, in the same way
                // as the user-facing pickers.
                add(createPickerItem("Collector report period (s)", SettingsActionId.DEBUG_COLLECTOR_REPORT_PERIOD))
                add(createPickerItem("Collector playback timeout (s)", SettingsActionId.DEBUG_COLLECTOR_PLAYBACK_TIMEOUT))
                // Which createDebugInputItem overload applies here, and so the keyboard type,
                // depends on the declared type of each preference property.
                add(createDebugInputItem("Free seek duration [s] (debug / test build only)", SettingsActionId.DEBUG_FREE_SEEK_DURATION, preferences.freeSeekDurationSeconds))
                add(createDebugInputItem("Update check interval [m]", SettingsActionId.DEBUG_UPDATE_CHECK_INTERVAL, preferences.appUpdateCheckIntervalMinutes))
                add(SettingsActionItem.Switch("Highlight non-skipable ADs", SettingsActionId.DEBUG_HIGHLIGHT_NON_SKIPPABLE_ADS, preferences.highlightNonSkippableAds))
                // The example patterns in the title are plain display text; nothing here parses or
                // checks the stored definition.
                add(createDebugInputItem("Custom Ad definition (debug / test build only) Examples: '--A--', 'AA---A', '-'...", SettingsActionId.DEBUG_CUSTOM_ADS_DEFINITION, preferences.customAdDefinition))
                add(createDebugInputItem("Custom non-skippable ad count in block", SettingsActionId.DEBUG_CUSTOM_NON_SKIPPABLE_AD_COUNT, preferences.customNonSkippableAdCount))
                add(createDebugInputItem("Custom skippable ad count in block", SettingsActionId.DEBUG_CUSTOM_SKIPPABLE_AD_COUNT, preferences.customSkippableAdCount))
                add(createDebugInputItem("Proxy host / IP", SettingsActionId.DEBUG_PROXY_IP, preferences.proxyHost))
                // No default port is substituted here; a null preference shows as "Not set".
                add(createDebugInputItem("Proxy port (default is 8080)", SettingsActionId.DEBUG_PROXY_PORT, preferences.proxyPort))
                add(SettingsActionItem.Button("Clear session", SettingsActionId.DEBUG_CLEAR_SESSION))
                add(SettingsActionItem.Button("Clear session immediately", SettingsActionId.DEBUG_CLEAR_SESSION_IMMEDIATELY))
                add(SettingsActionItem.Switch("Display Personigo IDs", SettingsActionId.DEBUG_DISPLAY_PERSONIGO_IDS, preferences.displayPersonigoIds))
                add(SettingsActionItem.Button("Personigo info", SettingsActionId.DEBUG_PERSONIGO_INFO))
                add(createDebugInputItem("Menu animation duration [ms]", SettingsActionId.DEBUG_MENU_ANIM_DURATION, preferences.debugMenuAnimationDurationMs))
                add(SettingsActionItem.Switch("Force LCN behavior", SettingsActionId.DEBUG_FORCE_LCN_BEHAVIOR, preferences.debugLcn))
                add(SettingsActionItem.Switch("Enable Alerts feature", SettingsActionId.DEBUG_ENABLE_ALERTS_FEATURE, preferences.debugEnableAlertsFeature))
                add(SettingsActionItem.Button("Show success message", SettingsActionId.DEBUG_SHOW_SUCCESS_MESSAGE))
                add(SettingsActionItem.Button("Show error message", SettingsActionId.DEBUG_SHOW_ERROR_MESSAGE))
                add(SettingsActionItem.Button("Show hint message", SettingsActionId.DEBUG_SHOW_HINT_MESSAGE))
                add(SettingsActionItem.Button("Show info message", SettingsActionId.DEBUG_SHOW_INFO_MESSAGE))
                add(SettingsActionItem.Button("Simple benchmark", SettingsActionId.DEBUG_SIMPLE_BENCHMARK))
                add(createDebugInputItem("Playlist cache TTL (seconds)", SettingsActionId.DEBUG_PLAYLIST_CACHE_TTL, preferences.debugPlaylistCacheTtlSeconds))
            }
    )

    /**
     * Uses a static item instead of action items. Its title and description are translated, while
     * the category title is a literal.
     */
    private fun getRestartCategory() = SettingsCategory(
            id = SettingsCategoryId.RESTART,
            title = "Restart",
            icon = R.drawable.ic_settings_restart,
            staticItem = SettingsStaticItem(
                    title = stringProvider.tr(Translation.RESTART_APPLICATION),
                    description = stringProvider.tr(Translation.THE_APP_WILL_BE_RESTARTED)
            )
    )

    /**
     * Fetches the options for the given action id. The label is the value of the first option
     * flagged isSelected. For example, options [A unselected, B selected] give the label B. An
     * empty list, or one with nothing selected, gives the translated fallback.
     */
    private suspend fun createPickerItem(
            title: String,
            action: SettingsActionId,
            topSubCategoryLabel: String? = null
    ): SettingsActionItem.Picker {
        val options = pickerOptionsProvider.getOptions(action)
        val selectedValue = options.firstOrNull { it.isSelected }?.value
        return SettingsActionItem.Picker(
                title = title,
                action = action,
                label = selectedValue ?: getFallbackValue(),
                options = options,
                topSubCategoryLabel = topSubCategoryLabel,
        )
    }

    /**
     * The label falls back from the value to the custom fallback, then to the translated
     * UNAVAILABLE text. inputValue keeps only the raw value and stays null when unset, so the
     * fallback text never becomes the input's value.
     */
    private fun createInputItem(
            title: String,
            action: SettingsActionId,
            value: String?,
            customFallbackValue: String? = null
    ) = SettingsActionItem.Input(
            title = title,
            action = action,
            label = value ?: customFallbackValue ?: getFallbackValue(),
            inputValue = value,
            keyboardType = SettingsInputKeyboardType.TEXT
    )

    /**
     * When a value is set, the label receives the Number object itself rather than its string
     * form. inputValue is the string form, for example 8080 becomes "8080", and it stays null when
     * unset.
     */
    private fun createInputItem(
            title: String,
            action: SettingsActionId,
            value: Number?,
            customFallbackValue: String? = null
    ) = SettingsActionItem.Input(
            title = title,
            action = action,
            label = value ?: customFallbackValue ?: getFallbackValue(),
            inputValue = value?.toString(),
            keyboardType = SettingsInputKeyboardType.NUMBER
    )

    /**
     * Shared text for every value in this class that cannot be resolved.
     */
    private fun getFallbackValue() = stringProvider.tr(Translation.UNAVAILABLE)

    /**
     * Returns a fixed literal; nothing is looked up from the installed package.
     */
    private fun getAppVersion() = "1.106.155-androidtv j-1690"

    /**
     * Reads the device model from the platform build info, and uses the elvis to cover a null
     * model.
     */
    private fun getDeviceType() = Build.MODEL ?: getFallbackValue()

    /**
     * Prefixes the platform release string, for example release "12" gives "Android 12".
     */
    private fun getOsInfo() = "Android ${Build.VERSION.RELEASE}"

    /**
     * Walks every interface, and every address on it, in enumeration order. It returns the first
     * non-loopback address of the requested family, or null if there is none. runCatching maps any
     * exception, including one raised for a null interface enumeration, to null.
     */
    private fun getIPAddress(useIPv4: Boolean) = runCatching {
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())

        interfaces.forEach { networkInterface ->
            val array = Collections.list<InetAddress>(networkInterface.inetAddresses)
            array.forEach {
                if (it.isLoopbackAddress.not()) {
                    val sAddr: String? = it.hostAddress
                    // Inside the inner forEach this label skips only the current address and
                    // continues with the next one.
                    if (sAddr.isNullOrEmpty()) return@forEach
                    val isIPv4 = sAddr.indexOf(':') < 0

                    // True only when the address family equals the requested one; all other
                    // addresses are passed over.
                    if (isIPv4 && useIPv4 || isIPv4.not() && useIPv4.not()) {
                        if (isIPv4) {
                            // The labelled return leaves the whole runCatching block, so the
                            // search stops at the first match.
                            return@runCatching sAddr
                        }

                        val delim = sAddr.indexOf('%') // drop IPv6 zone suffix
                        val suffix = if (delim < 0) sAddr else sAddr.substring(0, delim)

                        // Example: "fe80::a1b2%wlan0" is cut to "fe80::a1b2" and returned as
                        // "FE80::A1B2".
                        return@runCatching suffix.uppercase(Locale.getDefault())
                    }
                }
            }
        }

        // Reached only after every address on every interface has been checked without a match.
        return@runCatching null
    }.getOrNull()

    /**
     * Tries IPv4 first, then IPv6. orEmpty combined with takeIf treats null and "" alike, so
     * either result moves on to the next step, ending at the fallback text.
     */
    private fun getIpAddress() = getIPAddress(true).orEmpty().takeIf { it.isNotEmpty() }
            ?: getIPAddress(false).orEmpty().takeIf { it.isNotEmpty() }
            ?: getFallbackValue()

    /**
     * activeNetworkInfo is null when there is no active network, which yields the fallback.
     * Otherwise the platform type name is returned, such as "WIFI" or "ETHERNET".
     */
    private fun getConnectionType(): String {
        val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.typeName ?: getFallbackValue()
    }

    /**
     * Looks up the two interfaces independently; each lookup enumerates all interfaces again.
     */
    private fun getMacAddress(): String {
        val eth0 = getMacAddress("eth0")
        val wlan0 = getMacAddress("wlan0")

        // trimIndent removes a blank first or last line. So with eth0 null and wlan0 "W", the text
        // "\nW" becomes "W"; with eth0 "E" and wlan0 null, "E\n" becomes "E"; with both present,
        // the result is the two lines "E" and "W".
        return when {
            // The fallback is used only when neither interface produced an address.
            eth0 == null && wlan0 == null -> getFallbackValue()
            else -> "${eth0.orEmpty()}\n${wlan0.orEmpty()}".trimIndent()
        }
    }

    /**
     * Names are matched ignoring case, and a null name accepts the first interface. Because
     * forEach and runCatching are inline, both returns in the loop exit this function itself. So
     * the first matching interface decides the result: if it has no hardware address, the result
     * is null with no further search. Any exception also ends as null.
     */
    private fun getMacAddress(interfaceName: String?): String? = runCatching {
        val allNetInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces())

        allNetInterfaces.forEach {
            if (interfaceName != null && !it.name.equals(interfaceName, ignoreCase = true)) return@forEach
            val macBytes: ByteArray? = it.hardwareAddress ?: return null
            val sb = StringBuilder()

            // Each byte is written as two uppercase hex digits plus a colon. %X prints a byte as
            // unsigned, so bytes 0x0A and 0xFF give "0A:FF:", and the trailing colon is then
            // removed to give "0A:FF".
            macBytes!!.forEach {
                sb.append(String.format("%02X:", it))
            }

            // An empty hardware address leaves the builder empty. The guard skips the deletion,
            // which would otherwise have no character to remove, so the result is "".
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
            }

            return sb.toString()
        }
        return null
    }.getOrNull()

    /**
     * Shows the name of the account held by the login service, or the fallback text when there is
     * no account.
     */
    private fun getUserEmail() = loginService.getAccount()?.name ?: getFallbackValue()
}
