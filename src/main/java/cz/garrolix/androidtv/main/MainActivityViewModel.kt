/*
 * Handles main-screen startup and playback requests for the TV app. load() fetches stream
 * qualities and settles the clock, then runs init(), which checks translations, sets up the pin
 * lock, schedules EPG and hourly recommendation work, and starts watching alerts. Alerts and
 * playback requests (by remote-control number, channel id or event id) become screens posted to
 * screenManagerBus.changeScreenMessage. Two one-shot events tell the activity to redraw after
 * translations load or to react when they fail. Preferences is shared state for the app language,
 * Sentry parameters and the no-support flag.
 */
package cz.garrolix.androidtv.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

import androidx.lifecycle.viewModelScope

import cz.garrolix.android.common.extensions.awaitIoIgnoreErrors
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.userinfo.Alert
import cz.garrolix.android.repository.HomeScreenRepository
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.SettingsRepository
import cz.garrolix.android.repository.alert.AlertManager
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.PinLockManager
import cz.garrolix.android.repository.service.UserServiceUtil
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.account.util.SystemProperties
import cz.garrolix.androidtv.app.FireTvChecker
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.main.screenmanager.screen.dialog.AlertScreen
import cz.garrolix.androidtv.player.PlayerFragment
import cz.garrolix.androidtv.util.PlayableLoader
import cz.garrolix.androidtv.util.SentryUtil

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Completable
import io.sentry.Sentry
import io.sentry.SentryEvent

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class MainActivityViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val channelsRepository: ChannelRepository,
    private val pinLockManager: PinLockManager,
    private val timeUtil: TimeUtil,
    private val settingsRepository: SettingsRepository,
    val miscRepository: MiscRepository,
    private val homeScreenRepository: HomeScreenRepository,
    private val epgRepository: EpgRepository,
    private val playableLoader: PlayableLoader,
    private val playableFactory: PlayableFactory,
    val screenManagerBus: ScreenManagerBus,
    private val fireTvChecker: FireTvChecker,
    private val stringProvider: StringProvider,
    private val appUpdateCheckUtil: AppUpdateCheckUtil,
    private val userServiceUtil: UserServiceUtil,
    private val alertManager: AlertManager,
    val preferences: Preferences
) : BaseViewModel() {

    /**
     * Fired by onTranslationsSyncError when loading translations throws.
     */
    val emptyTranslationsEvent = SingleLiveEvent.Empty()
    /**
     * Fired once translations and app config have been applied, so the screen can redraw its
     * strings.
     */
    val refreshScreenEvent = SingleLiveEvent.Empty()

    /**
     * init() is never called here directly; synchronizeTimeIfNeeded reaches it after the time
     * question is settled.
     */
    fun load() {
        getStreamQualities()
        synchronizeTimeIfNeeded()
    }

    /**
     * Sentry parameters are set first, before checkTranslations, which may capture a Sentry event.
     */
    private fun init() {
        SentryUtil.setParams(preferences)
        checkTranslations()
        parentalPinLock()
        // Receives the view model's disposables, so the scheduled purge is held by them.
        epgRepository.scheduleDatabasePurge(
            disposables
        )
        scheduleDataUpdate()
        epgRepository.scheduleLiveEpgSegmentsUpdate(disposables)
        setAlertChecks()
        subscribeSingle(homeScreenRepository.getRecommendations())
    }

    /**
     * Does nothing when strings are already present; it only loads them when the provider is
     * empty.
     */
    private fun checkTranslations() {
        if (stringProvider.isEmpty()) {
            viewModelScope.launch {
                try {
                    // appConfig is a Result, so getOrNull hands null to the language check and the
                    // update util instead of throwing.
                    val appConfig = miscRepository.getAppConfigSuspend()

                    preferences.appLang =
                        miscRepository.checkLanguageSupport(
                            preferences.appLang,
                            appConfig.getOrNull()
                        )

                    // The Rx source is awaited on the IO dispatcher. Any error thrown here skips
                    // the update-check and refresh steps below and falls into the catch.
                    withContext(Dispatchers.IO) {
                        miscRepository.loadTranslations("nordic", preferences.apiLangCode)
                            .await()
                    }

                    // The config and last-check time are recorded only after the translations have
                    // loaded.
                    appUpdateCheckUtil.setAppConfig(appConfig.getOrNull())
                    appUpdateCheckUtil.updateLastCheckDateTime()

                    refreshScreenEvent.call()
                } catch (e: Throwable) {
                    // Catches any Throwable from the steps above, so every failure takes the same
                    // path: a Sentry event, then emptyTranslationsEvent.
                    onTranslationsSyncError()
                }
            }
        }
    }

    private fun onTranslationsSyncError() {
        Sentry.captureEvent(SentryEvent(IllegalStateException("Personigo in invalid state.")))
        emptyTranslationsEvent.call()
    }

    @SuppressLint("CheckResult")
    private fun synchronizeTimeIfNeeded() {
        // init() runs in both callbacks of the time request and in the else branch, so startup
        // continues even if the server time cannot be fetched.
        if (!timeUtil.isTimeSynchronized()) {
            subscribeSingle(
                miscRepository.getTime(),
                {
                    // The server time and zone are applied before init() so the work it schedules
                    // starts after the clock is corrected.
                    timeUtil.synchronizeTime(it.time, it.dateTimeZone)
                    init()
                 },
            ) {
                init()
            }
        } else {
            init()
        }
    }

    @SuppressLint("CheckResult")
    private fun getStreamQualities() {
        subscribeSingle(
            settingsRepository.getStreamQualities()
        )
    }

    private fun parentalPinLock() {
        pinLockManager.initialPinLock()
    }

    @SuppressLint("CheckResult")
    private fun scheduleDataUpdate() {
        // The lambda builds a fresh chain on every run: it clears the cached recommendations, then
        // fetches them again. Both numbers are 3,600,000 ms, one hour.
        scheduleSingle(
            {
                Completable.fromAction { homeScreenRepository.clearRecommendations() }
                    .andThen(homeScreenRepository.getRecommendations())
            },
            3600000L,
            3600000L
        )
    }

    private fun setAlertChecks() {
        // The flow may emit null, and nulls are skipped. Collection is tied to viewModelScope, so
        // it ends when the view model is cleared.
        alertManager.getAlertsFlow().onEach { alert ->
            alert?.let {
                onAlertAppeared(it)
            }
        }.launchIn(viewModelScope)
    }

    private fun onAlertAppeared(alert: Alert) {
        val screen = AlertScreen(alert)
        screenManagerBus.changeScreenMessage.post(screen)
    }

    /**
     * Returns the launched Job. If no channel matches the number, nothing is played.
     */
    fun playChannelByNumber(number: Int) =
        viewModelScope.launch {
            getChannelForRemoteControlSwitch(number)?.let { channel ->
                val livePlayable = playableFactory.createLivePlayable(channel)
                playLivePlayable(livePlayable, SourcePlay.PLAYER_NUMBER)
            }
        }

    private suspend fun getChannelForRemoteControlSwitch(number: Int): Channel? {
        // With LCN active the number is a logical channel number; otherwise it is the channel's
        // position in the list.
        return if (userServiceUtil.isLcnActive()) {
            channelsRepository.getChannelByLcn(number)
        } else {
            channelsRepository.getChannelByPosition(number).awaitIoIgnoreErrors()
        }
    }

    /**
     * loadLive yields a Result; on failure getOrNull is null and no screen is posted.
     */
    fun playChannelById(id: String, source: SourcePlay) {
        subscribeSingle(
            playableLoader.loadLive(id),
            {
                it.getOrNull()?.let { playable ->
                    playLivePlayable(playable, source)
                }
            }
        )
    }

    /**
     * The event id recorded for playback statistics is the playable's own id, and the context is
     * always BROADCAST_EVENT.
     */
    private fun playLivePlayable(livePlayable: LivePlayable, source: SourcePlay) {
        val screen = PlayerScreen(
            PlayerFragment.Arguments(
                playable = livePlayable,
                playContext = PlayContext.BROADCAST_EVENT,
                playCollectorData = PlayCollectorData.SourcePlayCollectorData(
                    source = source,
                    eventId = livePlayable.id
                )
            )
        )
        screenManagerBus.changeScreenMessage.post(screen)
    }

    /**
     * @param positionMs - in milliseconds
     */
    fun playEventById(id: String, positionMs: Long) {
        // The start position is set on the loaded playable before the player screen is built, so
        // playback starts at positionMs. The source is always LINK.
        subscribeSingle(
            playableLoader.loadTs(id),
            {
                it.getOrNull()?.let { ts ->
                    ts.startPositionMs = positionMs
                    val screen = PlayerScreen(
                        PlayerFragment.Arguments(
                            playable = ts,
                            playContext = PlayContext.BROADCAST_EVENT,
                            playCollectorData = PlayCollectorData.SourcePlayCollectorData(
                                source = SourcePlay.LINK,
                                eventId = ts.id
                            )
                        )
                    )
                    screenManagerBus.changeScreenMessage.post(screen)
                }
            }
        )
    }

    fun reportMtvUpdaterVersion() {
        // A null or blank property is not reported. For example, a value of "1.2" is sent as
        // "1.2_atv".
        SystemProperties.get(appContext, "stvupdater.version")?.let { version ->
            if (version.trim().isNotEmpty()) {
                val apiVersion = "${version}_atv"
                subscribeCompletable(
                    miscRepository.reportVersion(apiVersion)
                )
            }
        }
    }

    /**
     * True only below Android M (API 23), on a device that is not Fire TV, and while the dialog
     * has not been marked as seen.
     */
    fun shouldShowNoSupportDialog(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                !fireTvChecker.isFireTv() &&
                !preferences.noSupportDisplayedFlag
    }

    /**
     * Once set, shouldShowNoSupportDialog returns false from then on.
     */
    fun setNoSupportAsSeen() {
        preferences.noSupportDisplayedFlag = true
    }
}
