/*
 * Drives the settings screen: it publishes the category list and a few UI flags as LiveData, and
 * sends every clicked item through action(). action() records the item, checks the debug-mode
 * click sequence, hands the item to the per-group handlers and then rebuilds the category list.
 * Picker and input items take two passes. The first call has no String value, so it opens a dialog
 * through ScreenManagerBus. That dialog's confirm callback closes it and calls action() again with
 * the chosen value, which is then written to Preferences, sometimes with cache clearing, player
 * changes or an app restart. Category loading and language changes run as coroutines whose Job is
 * kept, so a newer request cancels the one before it.
 */
package cz.garrolix.androidtv.settings

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.subtitles.SubtitleConfigurationManager
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.TimeShiftRepository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.request.ApiSession
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.channel.sort.ChannelSortActivity
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.screenmanager.ReplaceActivityData
import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.debug.DebugPersonigoInfoScreen
import cz.garrolix.androidtv.main.screenmanager.screen.debug.DebugSimpleBenchmarkScreen
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.DeletePairingScreen
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.GeneralQuestionDialogOption
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.InputDialogScreen
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.OptionDialogScreen
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.ResetSettingsScreen
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.settings.data.SettingsProvider
import cz.garrolix.androidtv.settings.data.ids.SettingsActionId
import cz.garrolix.androidtv.settings.data.wrappers.SettingsActionItem
import cz.garrolix.androidtv.settings.data.wrappers.SettingsCategory
import cz.garrolix.androidtv.util.AccountUtil
import cz.garrolix.androidtv.util.ConsecutiveClickHelper
import cz.garrolix.androidtv.util.DebugModeUtil
import cz.garrolix.androidtv.util.RestartUtil
import cz.garrolix.androidtv.util.SentryUtil
import cz.garrolix.androidtv.util.getDesiredLanguageCode
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Hilt-injected view model that only changes settings through Preferences and the injected
 * helpers; navigation happens by posting to ScreenManagerBus rather than by touching views.
 */
class SettingsViewModel @Inject constructor(
        @ApplicationContext private val appContext: Context,
        private val screenManagerBus: ScreenManagerBus,
        private val settingsProvider: SettingsProvider,
        private val preferences: Preferences,
        private val restartUtil: RestartUtil,
        private val accountUtil: AccountUtil,
        internal val miscRepository: MiscRepository,
        private val stringProvider: StringProvider,
        private val channelRepository: ChannelRepository,
        private val timeShiftRepository: TimeShiftRepository,
        private val subtitleConfigurationManager: SubtitleConfigurationManager,
        private val apiSession: ApiSession,
        private val mediaController: MediaController,
        private val debugModeUtil: DebugModeUtil,
        private val debugModeClickHelper: ConsecutiveClickHelper,
        private val mainRxBus: MainRxBus,
        private val api: Api
) : BaseViewModel()
{
    /**
     * Latest category list from SettingsProvider; it is replaced as a whole on every refreshData
     * call, not patched.
     */
    val settingsCategories = MutableLiveData<List<SettingsCategory>>()
    /**
     * Currently selected category; refreshData passes it to SettingsProvider by default so the
     * rebuilt list can keep the same selection.
     */
    val selectedCategoryState = MutableLiveData<SettingsCategory>()
    val isDetailFocusableState = MutableLiveData(true)
    val showTopListFadeOutState = MutableLiveData(false)

    /**
     * One-shot text messages, such as debug-mode progress, session notices and the language-change
     * error.
     */
    val messageEvent = SingleLiveEvent.Data<String>()
    val focusDetailEvent = SingleLiveEvent.Empty()

    /**
     * One-shot request to show a sample message of the given SimpleMessage type, used by the
     * DEBUG_SHOW_*_MESSAGE actions.
     */
    val showDebugMessage = SingleLiveEvent.Data<SimpleMessage.Type>()

    /**
     * Id of the most recent item passed to action(); it stays set until lastActionFinished()
     * clears it and can only be written from inside this class.
     */
    var lastActionState: SettingsActionId? = null
        private set

    /**
     * Kept so that a new category load can cancel one still running.
     */
    private var initDataJob: Job? = null
    /**
     * Kept so that picking a second language quickly cancels the first session update.
     */
    private var changeLanguageJob: Job? = null


    /**
     * The default argument is read at each call, so a plain refreshData() uses whatever category
     * is selected at that moment. The previous job is cancelled first so an older, slower load can
     * never overwrite a newer list. The launch runs on viewModelScope's main dispatcher, which
     * allows the direct assignment to LiveData.value.
     */
    fun refreshData(lastSelectedCategory: SettingsCategory? = selectedCategoryState.value) {
        initDataJob?.cancel()
        initDataJob = viewModelScope.launch {
            settingsCategories.value = settingsProvider.getSettingsCategories(lastSelectedCategory)
        }
    }

    /**
     * The order matters. The action id is recorded before anything else, and the debug click
     * helper sees every click. SentryUtil.setParams runs after onAction so it receives the
     * preferences already changed, and refreshData runs last so the list shows the new values. The
     * list is rebuilt even when the click only opened a dialog.
     */
    fun action(item: SettingsActionItem, newValue: Any? = null) {
        lastActionState = item.action
        handleDebugModeActivation(item.action)
        onAction(item, newValue)
        SentryUtil.setParams(preferences)
        refreshData()
    }

    /**
     * Every group handler is called for every item; each one ignores ids that are not its own by
     * falling through to Unit. Each id shown here is handled in exactly one group, so one click
     * causes at most one effect.
     */
    private fun onAction(menuItem: SettingsActionItem, newValue: Any?) {
        onAccountAction(menuItem)
        onApplicationAction(menuItem, newValue)
        onVideoAudioAction(menuItem, newValue)
        onSubtitlesAction(menuItem, newValue)
        onSortChannelsAction(menuItem)
        onDebugAction(menuItem, newValue)
    }

    /**
     * Unpairing is not done here; the click only opens the confirmation screen.
     */
    private fun onAccountAction(menuItem: SettingsActionItem) = when (menuItem.action) {
        SettingsActionId.UNPAIR -> openScreen(DeletePairingScreen())
        else -> Unit
    }

    private fun onApplicationAction(menuItem: SettingsActionItem, newValue: Any?) = when (menuItem.action) {
        SettingsActionId.LANGUAGE -> onPickerAction(
                menuItem,
                preferences.appLang,
                newValue) { newAppLang ->
            preferences.appLang = newAppLang
            // The preference is saved before the server call, so the local language is already
            // stored even if the session update fails.
            changeLanguage(newAppLang)
        }
        // Boolean settings toggle on each click and take no newValue, so no dialog is involved.
        SettingsActionId.DISABLE_ANIMATIONS -> preferences.apply {
            disableAnimations = !disableAnimations
        }
        SettingsActionId.EXPERIMENTAL_CHANNEL_LIST -> {
            preferences.apply {
                experimentalChannelListEnabled = !experimentalChannelListEnabled
            }
            // Restarts immediately after the toggle so the changed channel list setting applies.
            restart()
        }
        SettingsActionId.SHOW_LIST_OPTION_CHANNEL_LIST -> preferences.apply {
            showListOptionChannelList = !showListOptionChannelList
        }
        SettingsActionId.SHOW_UNAVAILABLE_CHANNELS -> {
            preferences.apply {
                showUnavailableChannels = !showUnavailableChannels
                // Set together with the toggle, before the restart, so the EPG is fully purged
                // after channels are added or removed.
                epgNeedsFullPurge = true
            }
            restart()
        }
        // Resetting is not done here; the click only opens the confirmation screen.
        SettingsActionId.RESET_TO_DEFAULT -> openScreen(ResetSettingsScreen())
        else -> Unit
    }

    /**
     * Handlers for stream and playback settings; the picker items change nothing until the dialog
     * returns a String value.
     */
    private fun onVideoAudioAction(menuItem: SettingsActionItem, newValue: Any?) = when (menuItem.action) {
        SettingsActionId.VIDEO_QUALITY -> onPickerAction(
                menuItem,
                preferences.tvStreamQuality,
                newValue) { newTvStreamQuality ->
            preferences.tvStreamQuality = newTvStreamQuality
            // The cached channels are cleared before the restart so channel data is reloaded
            // rather than reused from the cache.
            channelRepository.clearCache()
            restart()
        }
        SettingsActionId.VIDEO_FORMAT -> onPickerAction(
                menuItem,
                preferences.videoFormat,
                newValue) { newVideoFormat ->
            preferences.videoFormat = newVideoFormat
            // The session token is invalidated and the channel and time-shift caches are cleared,
            // but without a restart, so the new format applies only when data is next requested.
            apiSession.invalidateToken()
            channelRepository.clearCache()
            timeShiftRepository.clearCache()
        }
        SettingsActionId.AUTOSTOP_PLAYBACK -> onPickerAction(
                menuItem,
                preferences.autostopPlaybackHoursString,
                newValue) { newAutostopPlaybackHoursString ->
            preferences.autostopPlaybackHoursString = newAutostopPlaybackHoursString
        }
        SettingsActionId.DEFAULT_AUDIO_LANGUAGE -> onPickerAction(
                menuItem,
                preferences.audioLang,
                newValue) { newDefaultAudioLang ->
            preferences.audioLang = newDefaultAudioLang
            // The player is released and then told to select the default track, so the new audio
            // language is applied.
            mediaController.releasePlayer()
            mediaController.selectDefaultAudioTrack()
        }
        else -> Unit
    }

    /**
     * Each subtitle setting is saved first and then SubtitleConfigurationManager.update() is
     * called so the new style is applied.
     */
    private fun onSubtitlesAction(menuItem: SettingsActionItem, newValue: Any?) = when (menuItem.action) {
        SettingsActionId.TEXT_SIZE -> onPickerAction(
                menuItem,
                preferences.subtitlesTextSize,
                newValue) { newSubtitlesTextSize ->
            preferences.subtitlesTextSize = newSubtitlesTextSize
            subtitleConfigurationManager.update()
        }
        SettingsActionId.TEXT_COLOR -> onPickerAction(
                menuItem,
                preferences.subtitlesColor,
                newValue) { newSubtitlesColor ->
            preferences.subtitlesColor = newSubtitlesColor
            subtitleConfigurationManager.update()
        }
        SettingsActionId.BACKGROUND_COLOR -> onPickerAction(
                menuItem,
                preferences.subtitlesBackgroundColor,
                newValue) { newSubtitlesBackgroundColor ->
            preferences.subtitlesBackgroundColor = newSubtitlesBackgroundColor
            subtitleConfigurationManager.update()
        }
        SettingsActionId.SUBTITLE_POSITION -> onPickerAction(
                menuItem,
                preferences.subtitlesPosition,
                newValue) { newSubtitlesPosition ->
            preferences.subtitlesPosition = newSubtitlesPosition
            subtitleConfigurationManager.update()
        }
        else -> Unit
    }

    /**
     * Both channel types open the same activity and differ only in the extra passed to it.
     */
    private fun onSortChannelsAction(menuItem: SettingsActionItem) = when (menuItem.action) {
        SettingsActionId.SORT_TV_CHANNELS -> openChannelSortScreen(Channel.ChannelType.TV)
        SettingsActionId.SORT_RADIO_CHANNELS -> openChannelSortScreen(Channel.ChannelType.RADIO)
        else -> Unit
    }

    /**
     * Debug-only settings and tools. Boolean items toggle, input items accept free text where an
     * empty entry clears the value, and the remaining items run a helper and report through
     * messageEvent.
     */
    private fun onDebugAction(menuItem: SettingsActionItem, newValue: Any?) = when (menuItem.action) {
        SettingsActionId.DEBUG_ENABLE_DEBUG_LOGS -> preferences.apply {
            debugLogs = !debugLogs
        }
        SettingsActionId.DEBUG_PLAYER_LOGGING -> preferences.apply {
            debugPlayerLogging = !debugPlayerLogging
        }
        SettingsActionId.DEBUG_DISPLAY_STREAM_INFO -> preferences.apply {
            debugDisplayVideoInfo = !debugDisplayVideoInfo
        }
        SettingsActionId.DEBUG_DISABLE_CONTINUE_WATCHING_AUTOPLAY -> preferences.apply {
            disableContinueWatchingAutoplay = !disableContinueWatchingAutoplay
        }
        SettingsActionId.DEBUG_DISABLE_UI_PLAYER_AUTOHIDE -> preferences.apply {
            disablePlayerUiAutohide = !disablePlayerUiAutohide
        }
        SettingsActionId.DEBUG_INVALIDATE_SESSION -> {
            // Only the session is invalidated here; as the message says, the change takes effect
            // after an app restart.
            accountUtil.invalidateSession()
            messageEvent.call("Session invalidated. Restart app for the changes to have an effect.")
        }
        SettingsActionId.DEBUG_INVALIDATE_SESSION_IMMEDIATELY -> {
            accountUtil.invalidateSessionImmediately()
            messageEvent.call("Session invalidated.")
        }
        SettingsActionId.DEBUG_RUN_MULTIPLE_REQUESTS -> {
            // The requests are only started here, so the "Done." message is shown as soon as they
            // have been launched.
            runMultipleRequests()
            messageEvent.call("Done.")
        }
        SettingsActionId.DEBUG_ALWAYS_DISPLAY_EPG_HINTS -> preferences.apply {
            debugAlwaysDisplayEpgHints = !debugAlwaysDisplayEpgHints
        }
        SettingsActionId.DEBUG_AUTOSTOP_PLAYBACK_10 -> preferences.apply {
            debugAutostopPlayback = !debugAutostopPlayback
        }
        SettingsActionId.DEBUG_SEND_COLLECTOR_IMMEDIATELY -> preferences.apply {
            debugCollectorSendImmediately = !debugCollectorSendImmediately
        }
        // onInputAction passes null for an empty entry, and this preference stores that as an
        // empty string instead of null.
        SettingsActionId.DEBUG_COLLECTOR_URL -> onInputAction(
                menuItem,
                preferences.debugCollectorHttpsUrl,
                newValue) { debugCollectorHttpsUrl ->
            preferences.debugCollectorHttpsUrl = debugCollectorHttpsUrl ?: ""
        }
        // Picker option values arrive as strings and are turned into numbers with toInt before
        // saving.
        SettingsActionId.DEBUG_COLLECTOR_REPORT_PERIOD -> onPickerAction(
                menuItem,
                preferences.debugCollectorReportPeriodS,
                newValue) { debugCollectorReportPeriodS ->
            preferences.debugCollectorReportPeriodS = debugCollectorReportPeriodS.toInt()
        }
        SettingsActionId.DEBUG_COLLECTOR_PLAYBACK_TIMEOUT -> onPickerAction(
                menuItem,
                preferences.debugCollectorPlaybackTimeoutPeriodS,
                newValue) { debugCollectorPlaybackTimeoutPeriodS ->
            preferences.debugCollectorPlaybackTimeoutPeriodS = debugCollectorPlaybackTimeoutPeriodS.toInt()
        }
        // A null from an empty input clears the override; any other text is turned into a number
        // with toInt.
        SettingsActionId.DEBUG_FREE_SEEK_DURATION -> onInputAction(
                menuItem,
                preferences.freeSeekDurationSeconds,
                newValue) { freeSeekDurationSeconds ->
            preferences.freeSeekDurationSeconds = freeSeekDurationSeconds?.toInt()
        }
        SettingsActionId.DEBUG_UPDATE_CHECK_INTERVAL -> onInputAction(
                menuItem,
                preferences.appUpdateCheckIntervalMinutes,
                newValue) { appUpdateCheckIntervalMinutes ->
            preferences.appUpdateCheckIntervalMinutes = appUpdateCheckIntervalMinutes?.toInt()
        }
        SettingsActionId.DEBUG_HIGHLIGHT_NON_SKIPPABLE_ADS -> preferences.apply {
            highlightNonSkippableAds = !highlightNonSkippableAds
        }
        SettingsActionId.DEBUG_CUSTOM_ADS_DEFINITION -> onInputAction(
                menuItem,
                preferences.customAdDefinition,
                newValue) { customAdDefinition ->
            preferences.customAdDefinition = customAdDefinition
        }
        SettingsActionId.DEBUG_CUSTOM_NON_SKIPPABLE_AD_COUNT -> onInputAction(
                menuItem,
                preferences.customNonSkippableAdCount,
                newValue) { customNonSkippableAdCount ->
            preferences.customNonSkippableAdCount = customNonSkippableAdCount?.toInt()
        }
        SettingsActionId.DEBUG_CUSTOM_SKIPPABLE_AD_COUNT -> onInputAction(
                menuItem,
                preferences.customSkippableAdCount,
                newValue) { customSkippableAdCount ->
            preferences.customSkippableAdCount = customSkippableAdCount?.toInt()
        }
        // The lambda parameter has the same name as the outer newValue and hides it inside the
        // block.
        SettingsActionId.DEBUG_PROXY_IP -> onInputAction(
                menuItem,
                preferences.proxyHost,
                newValue) { newValue ->
            preferences.proxyHost = newValue
        }
        SettingsActionId.DEBUG_PROXY_PORT -> onInputAction(
                menuItem,
                preferences.proxyPort,
                newValue) { newValue ->
            preferences.proxyPort = newValue?.toInt()
        }
        SettingsActionId.DEBUG_CLEAR_SESSION -> {
            accountUtil.clearSession()
            messageEvent.call("Session removed from account. Restart app to remove it from memory as well.")
        }
        SettingsActionId.DEBUG_CLEAR_SESSION_IMMEDIATELY -> {
            accountUtil.clearSessionImmediately()
            messageEvent.call("Session removed from account and memory.")
        }
        SettingsActionId.DEBUG_DISPLAY_PERSONIGO_IDS -> preferences.apply {
            displayPersonigoIds = !displayPersonigoIds
        }
        // Opens a separate debug screen instead of changing a preference.
        SettingsActionId.DEBUG_PERSONIGO_INFO -> openScreen(DebugPersonigoInfoScreen())
        SettingsActionId.DEBUG_MENU_ANIM_DURATION -> onInputAction(
                menuItem,
                preferences.debugMenuAnimationDurationMs,
                newValue) { newDurationValue ->
            preferences.debugMenuAnimationDurationMs = newDurationValue?.toInt()
        }
        // Toggles the debugLcn flag.
        SettingsActionId.DEBUG_FORCE_LCN_BEHAVIOR -> preferences.apply {
            debugLcn = !debugLcn
        }
        SettingsActionId.DEBUG_ENABLE_ALERTS_FEATURE -> preferences.apply {
            debugEnableAlertsFeature = !debugEnableAlertsFeature
        }
        // Each of the four items emits one SimpleMessage.Type, so every message style can be
        // previewed.
        SettingsActionId.DEBUG_SHOW_SUCCESS_MESSAGE -> {
            showDebugMessage.call(SimpleMessage.Type.SUCCESS)
        }
        SettingsActionId.DEBUG_SHOW_ERROR_MESSAGE -> {
            showDebugMessage.call(SimpleMessage.Type.ERROR)
        }
        SettingsActionId.DEBUG_SHOW_HINT_MESSAGE -> {
            showDebugMessage.call(SimpleMessage.Type.HINT)
        }
        SettingsActionId.DEBUG_SHOW_INFO_MESSAGE -> {
            showDebugMessage.call(SimpleMessage.Type.INFO)
        }
        SettingsActionId.DEBUG_SIMPLE_BENCHMARK -> openScreen(DebugSimpleBenchmarkScreen())
        // toIntOrNull turns text that is not a number into null, so that input clears the TTL the
        // same way an empty entry does.
        SettingsActionId.DEBUG_PLAYLIST_CACHE_TTL -> onInputAction(
                menuItem,
                preferences.debugPlaylistCacheTtlSeconds,
                newValue) { newDurationValue ->
            preferences.debugPlaylistCacheTtlSeconds = newDurationValue?.toIntOrNull()
        }
        else -> Unit
    }

    /**
     * Two-pass picker flow. Any newValue that is not a String, including the null from the first
     * click, opens an option dialog whose confirm action calls action() again. With a String, the
     * callback runs only when it differs from the stored value. For example, if appLang is "en"
     * and "en" is picked again, nothing is saved and no restart happens.
     */
    private fun onPickerAction(
            menuItem: SettingsActionItem,
            oldValue: Any?,
            newValue: Any?,
            onValueChanged: (String) -> Unit
    ) {
        // This type check, not a null check, decides whether to open the dialog, so a confirm
        // value that is not a String opens the dialog again.
        if (newValue !is String) {
            val pickerOptions = getPickerOptions(menuItem)
            openScreen(OptionDialogScreen(
                    title = menuItem.title,
                    options = pickerOptions,
                    outerPositiveAction = getDialogConfirmAction(menuItem)
            ))
        } else if (oldValue != newValue) {
            onValueChanged.invoke(newValue)
        }
    }

    /**
     * Same two-pass flow as onPickerAction, but for free-text entry, and the callback may receive
     * null.
     */
    private fun onInputAction(
            menuItem: SettingsActionItem,
            oldValue: Any?,
            newValue: Any?,
            onValueChanged: (String?) -> Unit
    ) {
        if (newValue !is String) {
            // A safe cast; an item that is not an Input still opens the dialog, with no prefilled
            // text and no keyboard type.
            val inputValue = (menuItem as? SettingsActionItem.Input)

            openScreen(InputDialogScreen(
                    title = menuItem.title,
                    inputValue = inputValue?.inputValue,
                    keyboardType = inputValue?.keyboardType,
                    outerPositiveAction = getDialogConfirmAction(menuItem)
            ))
        } else {
            // An empty input clears the value
            val normalizedNewValue = newValue.takeIf { it.isNotEmpty() }

            // Both sides are compared as strings so numeric preferences match typed text. For
            // example, a stored Int 30 against the input "30" is equal, so nothing is saved. The
            // input "" becomes null against "30" and clears the value. With null stored and ""
            // typed, both sides are null and nothing happens.
            val normalizedOldValue = oldValue?.toString()

            if (normalizedOldValue != normalizedNewValue) {
                onValueChanged.invoke(normalizedNewValue)
            }
        }
    }

    /**
     * Only a click on APP_VERSION advances the sequence; every other action also reaches
     * handleClick, with false. When debug mode is already on, a version click only shows a message
     * and returns before the helper is touched. Otherwise the helper's state decides whether to
     * show the remaining click count or to enable debug mode.
     */
    private fun handleDebugModeActivation(actionId: SettingsActionId) {
        val isVersionAction = actionId == SettingsActionId.APP_VERSION

        if (isVersionAction) {
            when (debugModeUtil.debugModeState) {
                DebugModeUtil.State.ENABLED_MANUALLY -> {
                    messageEvent.call("Debug mode is already enabled.")
                    return
                }
                DebugModeUtil.State.ENABLED_DEBUG_BUILD_TYPE -> {
                    messageEvent.call("No need to do this in a debug build.")
                    return
                }
                else -> Unit
            }
        }

        val debugModeState = debugModeClickHelper.handleClick(isVersionAction)

        when(debugModeState.stateType) {
            ConsecutiveClickHelper.StateType.DISPLAY_MESSAGE -> {
                // remainingClicks comes from the helper's state, so the text counts down as the
                // version item is clicked again.
                messageEvent.call("${debugModeState.remainingClicks} more click(s) to enable debug mode.")
            }
            ConsecutiveClickHelper.StateType.ACTIVATE -> {
                messageEvent.call("Debug mode has been enabled.")
                // The mode is enabled before the bus message is posted, so listeners reacting to
                // the message already see debug mode on.
                debugModeUtil.enableDebugMode()
                mainRxBus.debugModeEnabledMessage.post()
            }
            else -> Unit
        }
    }

    /**
     * The channel type is passed as its enum ordinal, so the receiving activity must read it back
     * with the same enum order. With clearBackStack false, the sort screen is pushed on top of the
     * settings screen.
     */
    private fun openChannelSortScreen(channelType: Channel.ChannelType) {
        val intent = Intent(appContext, ChannelSortActivity::class.java)
                .putExtra("cz.garrolix.android.EXTRA_CHANNEL_TYPE", channelType.ordinal)

        screenManagerBus.replaceActivityMessage.post(ReplaceActivityData(
                intent = intent,
                clearBackStack = false
        ))
    }

    /**
     * Every dialog and debug screen opened here goes through the same bus message.
     */
    private fun openScreen(screen: Screen<*>) = screenManagerBus.changeScreenMessage.post(screen)

    /**
     * An item that is not a Picker gives an empty option list rather than failing.
     */
    private fun getPickerOptions(menuItem: SettingsActionItem): List<GeneralQuestionDialogOption> =
            (menuItem as? SettingsActionItem.Picker)?.options.orEmpty()

    /**
     * The dialog is closed first, and then the same item goes through action() again with the
     * confirmed value. That second pass reaches the onValueChanged branch and also refreshes the
     * list again.
     */
    private fun getDialogConfirmAction(menuItem: SettingsActionItem): ((Any?) -> Unit) = { newValue ->
        screenManagerBus.goBackMessage.post()

        action(menuItem, newValue)
    }

    /**
     * Passing null tells SettingsProvider that there is no previous category to keep selected.
     */
    fun refreshCategories(shouldResetLastSelectedCategory: Boolean) {
        if (shouldResetLastSelectedCategory) {
            refreshData(lastSelectedCategory = null)
        } else {
            refreshData()
        }
    }

    fun restart() {
        restartUtil.restart()
    }

    fun lastActionFinished() {
        lastActionState = null
    }

    /**
     * Only one language request runs at a time. The language code is worked out on the caller's
     * thread, and the Rx call is awaited on Dispatchers.IO. If the server reports a change, cached
     * translations are cleared before the restart so fresh strings are loaded. If the server
     * reports no change, nothing else happens. Any thrown error posts the translated ERROR text.
     */
    private fun changeLanguage(appLanguage: String) {
        changeLanguageJob?.cancel()
        val desiredLanguageCode = getDesiredLanguageCode(appLanguage)
        changeLanguageJob = viewModelScope.launch {
            try {
                val changed = withContext(Dispatchers.IO) {
                    miscRepository.changeSessionLanguage(desiredLanguageCode).await()
                }
                if (changed) {
                    stringProvider.clear()
                    restart()
                }
            } catch (e: Throwable) {
                messageEvent.call(stringProvider.translate(Translation.ERROR))
            }
        }
    }

    /**
     * Returns one of four fixed strings of very different lengths, chosen at random on each call.
     */
    fun generateMessage(): String {
        val messages = setOf(
                "Lorem ipsum.",
                "Nullam sit amet magna in magna gravida vehicula. Morbi scelerisque luctus velit. Temporibus autem quibusdam et aut officiis debitis aut rerum " +
                        "necessitatibus saepe eveniet ut et voluptates repudiandae sint et molestiae non recusandae. Praesent dapibus. Nullam dapibus fermentum " +
                        "ipsum. Integer vulputate sem a nibh rutrum consequat. Curabitur bibendum justo non orci. Nulla non arcu lacinia neque faucibus fringilla." +
                        " Mauris elementum mauris vitae tortor. Duis aute irure dolor in reprehenderit in voluptate velit e.",
                "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Curabitur ligula sapien, pulvinar a vestibusa.",
                "Quis autem vel eum iure reprehenderit qui in ea."
        )

        return messages.random()
    }

    /**
     * mergeArray subscribes to the same source five times at once. Subscription happens on the IO
     * scheduler, results are delivered on the main thread, and the subscriber does nothing with
     * each response.
     */
    private fun runMultipleRequests() {
        api.getUserInfo()
                .subscribeOn(Schedulers.io())
                .let { userInfo -> Observable.mergeArray(userInfo, userInfo, userInfo, userInfo, userInfo) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { response ->

                }
    }

}
