/*
 * Hosts the TV app's screen stack and the playback fragment. It turns remote keys, bus messages
 * and deep link intents into screen changes, playback or detail pages. onCreate links
 * ScreenManager to the fragment manager, opens MainScreen and subscribes to MainRxBus and
 * ScreenManagerBus; onDestroy undoes these registrations. Key presses pass through onKeyDown,
 * which drops keys arriving too soon after the previous one, offers each key to the top fragment
 * first, and then applies the activity's defaults. Shared flags coordinate the lifecycle.
 * isReturnFromSuspend, set by the suspend receiver, makes onStart restart the app and stops the
 * delayed exit after minimizing. The login error handler and heartbeat run only between onResume
 * and onPause.
 */
package cz.garrolix.androidtv.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.media.session.MediaSession
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.session.MediaSessionManager
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.rx.RxUtil
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.AppConfigStatus
import cz.garrolix.android.entities.toAppUpdateInfo
import cz.garrolix.android.entities.content.CONTENT_DETAIL_EVENT_PREFIXES
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.playbase.IpProgram
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.messages.HeartBeatManager
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.PinLockManager
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.android.vast.fullscreen.VastFullscreenChangedManager
import cz.garrolix.android.vast.mute.VastMuteChangedManager
import cz.garrolix.android.vast.nielsen.NielsenCollector
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.exception.DeviceLoginError
import cz.garrolix.androidapi.exception.InactiveDisabled
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.AospBox4Device
import cz.garrolix.androidtv.app.BaseApplication
import cz.garrolix.androidtv.app.ThisDevice
import cz.garrolix.androidtv.app_update.AppUpdateAvailableFragment
import cz.garrolix.androidtv.databinding.ActivityMainBinding
import cz.garrolix.androidtv.detail.DetailResolver
import cz.garrolix.androidtv.dialog.deactivated.DeviceDeactivatedActivity
import cz.garrolix.androidtv.help.RemoteButtonsHelpFragment
import cz.garrolix.androidtv.homescreen.HomeScreenFragment
import cz.garrolix.androidtv.main.menu.MainFragment
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.main.screenmanager.ReplaceActivityData
import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.main.screenmanager.ScreenManager
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.AppUpdateAvailableScreen
import cz.garrolix.androidtv.main.screenmanager.screen.MainScreen
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.message.SimpleMessageUtil
import cz.garrolix.androidtv.playback.PlaybackFragment
import cz.garrolix.androidtv.playback.autostop.AutostopPlaybackManager
import cz.garrolix.androidtv.recommendation.channel.SyncJobUtil
import cz.garrolix.androidtv.recommendation.row.RecommendationReceiver
import cz.garrolix.androidtv.util.AccountUtil
import cz.garrolix.androidtv.util.AlertDialogUtil
import cz.garrolix.androidtv.util.BeaconFwUpdateChecker
import cz.garrolix.androidtv.util.CleanUtilImpl
import cz.garrolix.androidtv.util.DensityUtil
import cz.garrolix.androidtv.util.DisplayUtil
import cz.garrolix.androidtv.util.FwUpdateChecker
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.MemoryManagement
import cz.garrolix.androidtv.util.PackageUtil
import cz.garrolix.androidtv.util.RestartUtil
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import timber.log.Timber

private const val CHECK_APP_VERSION = true

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    companion object {
        /**
         * Window in milliseconds within which a second back press on an exit attempt closes the
         * app.
         */
        private const val BACK_PRESS_EXIT_APP_THRESHOLD = 10 * 1000L
        /**
         * Wait after the app goes to the background before exitApplication runs.
         */
        private const val EXIT_APP_ON_MINIMIZE_DELAY = 2 * 1000L
        /**
         * Key presses within 110 ms of the last accepted one are consumed without handling.
         */
        private const val RC_BUTTON_PUSH_THRESHOLD = 110L
        /**
         * Extra holding the parcelable UserInfo that onCreate reads into userInfo.
         */
        const val INTENT_EXTRA_USER_INFO = "user_info"
        private const val CHANNEL_NUMBER_DIALOG_TAG = "channel_number_dialog"
        private const val REMOTE_BUTTONS_HELP_FRAGMENT_TAG = "remote_buttons_help_fragment"
    }

    @Inject lateinit var mainBus: MainRxBus
    @Inject lateinit var mediaController: MediaController
    private lateinit var binding: ActivityMainBinding
    @Inject lateinit var screenManagerBus: ScreenManagerBus
    @Inject lateinit var screenManager: ScreenManager
    private val disposables = CompositeDisposable()
    @Inject lateinit var heartBeatManager: HeartBeatManager
    @Inject lateinit var api: Api
    @Inject lateinit var restartUtil: RestartUtil
    @Inject lateinit var accountUtil: AccountUtil
    @Inject lateinit var cleanUtil: CleanUtilImpl
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var alertDialogUtil: AlertDialogUtil
    @Inject lateinit var packageUtil: PackageUtil
    @Inject lateinit var contentRepository: ContentRepository
    @Inject lateinit var collectorApi: CollectorApi
    @Inject lateinit var mediaSessionManager: MediaSessionManager
    @Inject lateinit var playbackQueue: PlaybackQueue
    /**
     * Set only from the launch intent. While it is null, the red and blue buttons map to no
     * section.
     */
    private var userInfo: UserInfo? = null
    @Inject lateinit var userService: UserService
    @Inject lateinit var detailResolver: DetailResolver
    @Inject @JvmField @field:Named("hasPictureInPictureSupport") var hasPictureInPictureSupport = false
    @Inject @JvmField @field:Named("isPipDisabled") var isPipDisabled = false
    @Inject lateinit var autostopPlaybackManager: AutostopPlaybackManager
    @Inject lateinit var muteChangedManager: VastMuteChangedManager
    @Inject lateinit var fullscreenChangedManager: VastFullscreenChangedManager
    @Inject lateinit var nielsenCollector: NielsenCollector
    @Inject lateinit var pinLockManager: PinLockManager
    @Inject lateinit var densityUtil: DensityUtil
    @Inject lateinit var fwUpdateChecker: FwUpdateChecker
    @Inject lateinit var beaconFwUpdateChecker: BeaconFwUpdateChecker
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var pinInfo: PinInfo
    @Inject lateinit var fragmentScreenshotUtil: FragmentScreenshotUtil
    @Inject lateinit var appUpdateCheckUtil: AppUpdateCheckUtil
    @Inject lateinit var memoryManagement: MemoryManagement

    internal val viewModel: MainActivityViewModel by viewModels()

    /**
     * Loaded in onCreate and used as the screen container background whenever the stream container
     * is hidden.
     */
    private var mainBackgroundDrawable: Drawable? = null
    /**
     * 0 means the next exit attempt only shows the warning toast. onKeyDown resets it on any key
     * that is not back.
     */
    private var backPressedCounter = 0
    /**
     * Time of the last accepted key, compared against RC_BUTTON_PUSH_THRESHOLD. It is updated only
     * when a key is accepted.
     */
    private var lastRcButtonPushTime = DateTime()
    /**
     * Updated on every exit attempt, so the 10 s window is always measured from the previous
     * attempt.
     */
    private var lastBackPressedTime = DateTime()

    /**
     * Set when the screen gets suspended. Unless another activity was started from here,
     * it makes onStart restart the application.
     */
    private var isReturnFromSuspend = false
    /**
     * Set in startNewActivity and never cleared in this class, so once another activity has been
     * started, onStart no longer restarts the app.
     */
    private var comingFromAnotherActivity = false

    // receiver for suspend screen
    private val screenSuspendReceiver = object : BroadcastReceiver() {
        // Receives screen off, dreaming started and shutdown. It flushes pending collector
        // messages, clears suspend data and raises the flag that onStart and the minimize timer
        // check.
        override fun onReceive(context: Context, intent: Intent) {
            Timber.d("Screen suspend intent: ${intent.action}")
            collectorApi.sendPendingMessages()
            cleanUtil.clearDataOnSuspend()
            isReturnFromSuspend = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before clearHistory and initialize, which work on this fragment manager.
        screenManager.fragmentManager = supportFragmentManager
        screenManager.clearHistory()
        Timber.d("onCreate")

        // Raises the process-wide flag read by isMainActivityCreated; onDestroy lowers it.
        setMainActivityCreated(true)

        IntentCompat.getParcelableExtra(intent, INTENT_EXTRA_USER_INFO, UserInfo::class.java)?.let { userInfo = it }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each new media session token replaces this activity's media controller; see
        // handleMediaSessionUpdate.
        mediaSessionManager.onMediaSessionTokenUpdated = { handleMediaSessionUpdate(it) }

        // After recreation, the fragment manager restores the existing PlaybackFragment, so a new
        // one is added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.playback_container) == null) {
            addPlaybackFragment(PlaybackFragment())
        }

        screenManager.initialize(MainScreen())
        autostopPlaybackManager.reschedule()

        // One receiver is registered with three filters; the single unregisterReceiver in
        // onDestroy removes all three registrations.
        registerReceiver(screenSuspendReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        registerReceiver(screenSuspendReceiver, IntentFilter(Intent.ACTION_DREAMING_STARTED))
        registerReceiver(screenSuspendReceiver, IntentFilter(Intent.ACTION_SHUTDOWN))

        muteChangedManager.register(this)
        fullscreenChangedManager.register(this)

        // Shows the remote help once per install on devices that ask for it; the preference is set
        // only when continue is clicked.
        if (ThisDevice.Device().displayRemoteHelpOnFirstRun && !preferences.remoteButtonsHelpScreenDisplayed) {
            val fragment = RemoteButtonsHelpFragment.newInstance(stringProvider.translate(Translation.LAUNCH_THE_APPLICATION))
            fragment.setOnContinueButtonClickListener(object : RemoteButtonsHelpFragment.OnContinueButtonClickListener {
                override fun onContinueButtonClicked() {
                    preferences.remoteButtonsHelpScreenDisplayed = true
                }

            })
            fragment.setStringProvider(stringProvider)
            fragment.show(supportFragmentManager, REMOTE_BUTTONS_HELP_FRAGMENT_TAG)
        }

        mainBackgroundDrawable = ContextCompat.getDrawable(this, R.drawable.main_background2)

        (application as BaseApplication).appMinimizedTracker.setAppInBackgroundListener { onApplicationMinimized() }

        viewModel.load()
        observeData()
        subscribeToBusEvents()

        // Switches to the TV density; exitApplication switches back to the box density before
        // finishing.
        densityUtil.setDensityIfNeeded(DisplayUtil.DENSITY_ANDROID_TV)

        if (ThisDevice.Device().usesMtvUpdater) {
            viewModel.reportMtvUpdaterVersion()
        }

        SyncJobUtil.scheduleDataSync(this)
        RecommendationReceiver.scheduleRecommendationUpdate(this.applicationContext)

        // Handles the launch intent here; later intents reach handleDeepLink through onNewIntent.
        intent.let { handleDeepLink(it) }

        showNoSupportDialogIfNeeded()

        nielsenCollector.init(this)
    }

    /**
     * Returns the top screen's fragment if it is added and implements the listener. Otherwise it
     * returns MainFragment's content fragment when that implements it, and null in every other
     * case.
     */
    private fun getTopFragmentAsKeyDownListenerIfPresent(): OnKeyDownFragmentListener? {
        var fragment: Fragment? = screenManager.topScreen.retrieveFragmentInstance()

        // A fragment that is not attached is treated like no fragment, so keys go to the
        // activity's defaults.
        if (fragment?.isAdded != true) fragment = null

        return if (fragment is OnKeyDownFragmentListener)
            fragment
        else if (fragment is MainFragment && fragment.contentFragment is OnKeyDownFragmentListener)
            fragment.contentFragment as OnKeyDownFragmentListener
        else null
    }

    /**
     * Called from onResume on API 26+. While the activity is in picture-in-picture, it brings
     * PlayerScreen to the top if it is not there already.
     */
    private fun checkPlayerInPipMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isInPictureInPictureMode && !screenManager.isScreenOnTop(PlayerScreen::class.java)) {
            changeScreen(PlayerScreen())
        }
    }

    private fun addPlaybackFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.playback_container, fragment)
            .commit()
    }

    /**
     * Translation sync failure shows a login error message; refresh events re-render the current
     * screen.
     */
    private fun observeData() = with(viewModel) {
        emptyTranslationsEvent.observe(this@MainActivity) {
            val errorMessage = getString(R.string.translations_sync_failed)
            SimpleMessageUtil.displayLoginError(this@MainActivity, errorMessage)
        }
        refreshScreenEvent.observe(this@MainActivity) { screenManager.refreshScreen() }
    }

    /**
     * All subscriptions go into disposables, which onDestroy clears, so bus messages stop reaching
     * a destroyed activity.
     */
    private fun subscribeToBusEvents() {
        disposables.addAll(
            mainBus.pipModeMessage.subscribe { handlePip(it) },
            mainBus.wakeLockMessage.subscribe { setWakeLock(it) },
            mainBus.showSimpleMessage.subscribe { SimpleMessage.display(this, it.type, it.message) },
            mainBus.exitAppMessage.subscribe { exitApplication() },
            mainBus.closeUpdateAvailableScreenMessage.subscribe { screenManager.goBack() },
            screenManagerBus.replaceActivityMessage.subscribe { startNewActivity(it) },
            screenManagerBus.showStreamContainerMessage.subscribe { toggleContainerVisibility(it) },
            screenManagerBus.exitAttemptMessage.subscribe { onExitAttempt() },
            screenManagerBus.changeScreenMessage.subscribe { screen -> onChangeScreenMessage(screen) },
            screenManagerBus.goHomeMessage.subscribe { screenManager.goHome() },
            screenManagerBus.goBackMessage.subscribe { screenManager.goBack() }
        )
    }

    /**
     * Screens with a blurred background need a screenshot of the current UI. The screenshot is
     * taken inside a coroutine, and changeScreen runs only after that call returns.
     */
    private fun onChangeScreenMessage(screen: Screen<*>) {
        if (screen.blurredBackground()) {
            lifecycleScope.launch {
                fragmentScreenshotUtil.takeAndSaveScreenshot(this@MainActivity)
                changeScreen(screen)
            }
        } else {
            changeScreen(screen)
        }
    }

    /**
     * Reverses the onCreate registrations: receivers, the minimize listener, mute and fullscreen
     * managers, and bus subscriptions. It also releases the player and trackers.
     */
    override fun onDestroy() {
        super.onDestroy()
        setMainActivityCreated(false)
        Timber.d("onDestroy")
        unregisterReceiver(screenSuspendReceiver)
        (application as BaseApplication).appMinimizedTracker.setAppInBackgroundListener(null)
        autostopPlaybackManager.destroy()
        muteChangedManager.unregister(this)
        fullscreenChangedManager.unregister(this)
        viewModel.onDestroyView()
        disposables.clear()
        pinLockManager.clear()
        heartBeatManager.clear()
        nielsenCollector.release()
        mediaController.releasePlayer()
    }

    /**
     * A return from suspend restarts the app without extra UI (restart(false)), unless this
     * activity itself started another activity.
     */
    override fun onStart() {
        super.onStart()
        Timber.d("onStart")
        if (isReturnFromSuspend && !comingFromAnotherActivity) {
            restartUtil.restart(false)
        }
    }

    /**
     * Runs when the app tracker reports the app went to the background. It pauses playback,
     * cancels the pending report and schedules an exit 2 s later.
     */
    private fun onApplicationMinimized() {
        // if homescreen is on top, stop its planned events
        if (screenManager.isScreenOnTop(MainScreen::class.java)) {
            val fragment = screenManager.mainScreen.retrieveFragmentInstance().contentFragment
            if (fragment is HomeScreenFragment) {
                fragment.stopPlannedEvents()
            }
        }

        mediaController.pause()
        collectorApi.cancelSendingReport()

        // After specified delay we close application unless it is returning from suspend
        Rx.delayUI({
            // Checked when the timer fires, not when it is scheduled: if the screen went off in
            // the meantime, the app stays and onStart restarts it.
            if (!isReturnFromSuspend) {
                exitApplication()
            }
        }, EXIT_APP_ON_MINIMIZE_DELAY, disposables)

        SyncJobUtil.scheduleDataSync(applicationContext)
    }

    /**
     * Releasing the player, restoring the box density and finishing the task wait until the
     * collector's pending messages have been sent.
     */
    private fun exitApplication() {
        Timber.d("exitApplication")
        mediaController.shutdown()
        collectorApi.sendPendingMessages {
            mediaController.releasePlayer()
            densityUtil.setDensityIfNeeded(DisplayUtil.DENSITY_ANDROID_BOX)
            finishAndRemoveTask()
        }
    }

    override fun onNewIntent(intent: Intent) {
        Timber.d("onNewIntent")
        super.onNewIntent(intent)
        handleDeepLink(intent)
    }

    /**
     * Reads the deep link extras. Any action type first hides auto-stop dialogs. START_PLAYBACK
     * with a live item plays the channel; with an event item, it either opens a detail or plays
     * the event. SHOW_DETAIL with an event item clears the history and opens its detail.
     */
    private fun handleDeepLink(intent: Intent) {
        intent.getStringExtra("cz.garrolix.android.EXTRA_ACTION_TYPE")?.let {
            //hide any auto playback dialog
            autostopPlaybackManager.hideAllDialogsAndReschedule()
        }

        if ("cz.garrolix.android.EXTRA_ACTION_START_PLAYBACK" == intent.getStringExtra("cz.garrolix.android.EXTRA_ACTION_TYPE")) {
            val itemType = intent.getStringExtra("cz.garrolix.android.EXTRA_ITEM_TYPE")
            if ("live" == itemType) {
                // Strips the "channel:" prefix, so an ID of "channel:42" plays channel ID "42"; an
                // ID without the prefix is passed unchanged.
                intent.getStringExtra("cz.garrolix.android.EXTRA_ITEM_ID")?.removePrefix("channel:")?.let { channelId ->
                    viewModel.playChannelById(channelId, SourcePlay.LINK)
                }
            } else if ("event" == itemType) {
                intent.getStringExtra("cz.garrolix.android.EXTRA_ITEM_ID")?.let { itemId ->
                    if (CONTENT_DETAIL_EVENT_PREFIXES.any { itemId.startsWith(it) }) {
                        detailResolver.openDetail(contentId = itemId, detailContext = DetailContext.BROADCAST_FROM_EPG, source = SourcePlay.LINK)
                    } else {
                        // Defaults to 0 when the extra is missing, so playback starts from the
                        // beginning.
                        val playbackPositionMs = intent.getLongExtra("cz.garrolix.android.EXTRA_PLAYBACK_POSITION_MS", 0)
                        viewModel.playEventById(itemId, playbackPositionMs)
                    }
                }
            }
        } else if ("cz.garrolix.android.EXTRA_ACTION_SHOW_DETAIL" == intent.getStringExtra("cz.garrolix.android.EXTRA_ACTION_TYPE")) {
            if ("event" == intent.getStringExtra("cz.garrolix.android.EXTRA_ITEM_TYPE")) {
                intent.getStringExtra("cz.garrolix.android.EXTRA_ITEM_ID")?.apply {
                    // Clears the history so that back from this detail page does not return to
                    // screens that were open before the link.
                    screenManager.clearHistory()
                    detailResolver.openDetail(contentId = IpProgram(this).contentId, detailContext = DetailContext.BROADCAST_FROM_EPG, source = SourcePlay.LINK)
                }
            }
        }
    }

    /**
     * Only a request to enable does anything here, and only when PiP is not disabled. Devices
     * without support get a toast instead.
     */
    private fun handlePip(enable: Boolean) {
        if (enable && !isPipDisabled) {
            if (hasPictureInPictureSupport) {
                enterPictureInPictureMode()
            } else {
                Toast.makeText(this, stringProvider.translate(Translation.UNFORTUNATELY_YOUR_DEVICE_DOES_NOT_SUPPORT_PICTURE_IN_PICTURE_MODE), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun handleMediaSessionUpdate(token: MediaSession.Token?) {
        // A null token clears the activity's media controller.
        setMediaController(token?.let { android.media.session.MediaController(this, it) })
    }

    @Deprecated("Deprecated in Java")
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // With PiP disabled, none of the auto-stop rescheduling or the bus post below happens.
        if (isPipDisabled) return
        if (isInPictureInPictureMode) {
            autostopPlaybackManager.rescheduleIfPipMode()
        } else {
            // Leaving PiP while the activity is not even started means the PiP window was closed
            // rather than expanded, so auto-stop treats it as cancelled.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                autostopPlaybackManager.onPipModeCancelled()
            } else {
                autostopPlaybackManager.reschedule()
            }
            // Tells subscribers that PiP ended; this activity's own handlePip ignores false.
            mainBus.pipModeMessage.post(false)
        }
    }

    override fun onPause() {
        Timber.d("onPause")
        // Outside picture-in-picture, pausing means the app is leaving the foreground, so
        // auto-stop switches to its minimized schedule.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O || !isInPictureInPictureMode) {
            autostopPlaybackManager.rescheduleIfAppMinimized()
        }
        // Paired with onResume: a paused activity gets no login error callbacks and sends no
        // heartbeats.
        userService.clearDeviceLoginErrorHandler()
        heartBeatManager.clear()
        super.onPause()
    }

    override fun onResume() {
        Timber.d("onResume")
        super.onResume()
        userService.setDeviceLoginErrorHandler {
            // The error may be reported on a background thread, and both handlers start activities
            // or show dialogs, so they are posted to the main thread.
            AndroidSchedulers.mainThread().scheduleDirect {
                if (it is DeviceLoginError.InactiveDisabledError) {
                    handleInactiveDisabled(it.inactiveDisabled)
                } else {
                    handleGenericLoginError()
                }
            }
        }
        autostopPlaybackManager.onAppResumed()
        // Devices with the MTV updater either start the updater when a beacon firmware update is
        // available, or check for a forced firmware update.
        if (ThisDevice.Device().usesMtvUpdater) {
            if (ThisDevice.Device().requiresManualFirmwareCheck) {
                beaconFwUpdateChecker.startUpdaterIfFwUpdateAvailable(this)
            } else {
                checkForcedFwUpdate()
            }
        }
        checkAppUpdate()
        checkPlayerInPipMode()

        heartBeatManager.start()
        nielsenCollector.onSessionStart()
    }

    private fun checkAppUpdate() {
        // Fetches the app config only when the check interval has elapsed. The result and the
        // check time are stored, so the next resumes skip the call until the interval passes
        // again.
        if (appUpdateCheckUtil.hasCheckIntervalElapsed()) {
            Rx.subscribeSingle(
                api.getAppConfig().firstOrError(),
                onSuccess = { appUpdateInfo ->
                    appUpdateCheckUtil.setAppConfig(appUpdateInfo)
                    appUpdateCheckUtil.updateLastCheckDateTime()
                    if (appUpdateInfo.statusType == AppConfigStatus.WARNING || appUpdateInfo.statusType == AppConfigStatus.BLOCK) {
                        screenManagerBus.changeScreenMessage.post(AppUpdateAvailableScreen(appUpdateInfo.toAppUpdateInfo()))
                    }
                },
                disposables = disposables
            )
        }
    }

    private fun restartDelayed() {
        // Restarts after 1 s. The subscription is not added to disposables, so destroying the
        // activity does not cancel it.
        Rx.createSingleTimer(1, TimeUnit.SECONDS)
            .compose(RxUtil.applySingleSchedulers())
            .subscribe { _ -> restartUtil.restart() }
    }

    private fun handleInactiveDisabled(inactiveDisabled: InactiveDisabled) {
        Timber.d("handleInactiveDisabled")
        when (inactiveDisabled) {
            // A disabled device replaces the whole task with the deactivation screen.
            InactiveDisabled.DISABLED -> {
                startNewActivity(
                    ReplaceActivityData(
                        Intent(this, DeviceDeactivatedActivity::class.java),
                        true
                    )
                )
                finish()
            }

            else -> {
                accountUtil.clearSession()
                cleanUtil.clean()
                restartDelayed()
            }
        }
    }

    /**
     * Deletes the account, clears data and shows a non-cancelable alert; the restart happens only
     * when the alert is dismissed.
     */
    private fun handleGenericLoginError() {
        Timber.d("handleGenericLoginError")
        accountUtil.deleteExistingAccount()
        cleanUtil.clean()
        val text = stringProvider.tr(Translation.YOU_HAVE_BEEN_LOGGED_OUT)
        val alert = alertDialogUtil.createAlertDialog(this, title = text, message = text, iconDrawableId = R.drawable.ic_launcher, dismissListener = { restartUtil.restart(false) })
        alert.setCancelable(false)
        alert.show()
    }

    private fun checkForcedFwUpdate() {
        if (!fwUpdateChecker.isForcedFwWaiting()) return
        // Nothing happens when the updater package has no launch intent; otherwise the updater is
        // opened and this activity finishes.
        packageUtil.launchIntentForBoxUpdaterPackage?.let {
            startActivity(it)
            finish()
        }
    }

    private fun startNewActivity(replaceActivityData: ReplaceActivityData) {
        // Marks that the next onStart follows another activity of this app, so it must not
        // restart.
        comingFromAnotherActivity = true
        val intent = replaceActivityData.intent
        if (replaceActivityData.clearBackStack) {
            // These flags make the new activity start a fresh task and remove the current one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        isReturnFromSuspend = false
    }

    /**
     * Exits the application when a blocking app update screen is on top,
     * otherwise lets ScreenManager go back.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = screenManager.topScreen.retrieveFragmentInstance()
        // The exact class is compared, so only AppUpdateAvailableFragment itself matches, and only
        // its BLOCK status exits; WARNING goes back normally.
        if (fragment.javaClass == AppUpdateAvailableFragment::class.java) {
            if ((fragment as AppUpdateAvailableFragment).appUpdateInfo.status == AppConfigStatus.BLOCK) {
                exitApplication()
                return
            }
        }
        screenManager.goBack()
    }

    /**
     * Example: the first back press shows a toast and sets the counter to 1. A second press 3 s
     * later exits. A second press 12 s later instead resets the counter to 0 without a toast, so
     * the next press shows the toast again.
     */
    private fun onExitAttempt() {
        if (0 == backPressedCounter) {
            backPressedCounter++
            Toast.makeText(this, stringProvider.translate(Translation.TO_EXIT_APPLICATION_PRESS_BACK_AGAIN), Toast.LENGTH_LONG).show()
        } else if (DateTime.now().millis - lastBackPressedTime.millis < BACK_PRESS_EXIT_APP_THRESHOLD) {
            exitApplication()
        } else {
            backPressedCounter = 0
        }
        lastBackPressedTime = DateTime.now()
    }

    /**
     * FLAG_KEEP_SCREEN_ON stops the screen from turning off while the flag is on the window.
     */
    private fun setWakeLock(set: Boolean) {
        if (set) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun changeScreen(screen: Screen<*>) {
        screenManager.changeScreen(screen)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // On AOSP Box 4 devices, canceled key-up events are consumed here
        return if (ThisDevice.Device() is AospBox4Device && event.action == KeyEvent.ACTION_UP && (event.flags and KeyEvent.FLAG_CANCELED) == KeyEvent.FLAG_CANCELED) {
            // Returning true ends dispatch, so views and onKeyUp never see these canceled key-ups.
            true
        } else super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Timber.d("onKeyDown, keycode : $keyCode, action : ${event.action}")
        // The auto-stop timer and the PIN lock timer are reset by every key down, even one that is
        // then dropped by the throttle.
        autostopPlaybackManager.reschedule()
        pinLockManager.tickle()
        val button = KeyCode.from(keyCode)

        if (!button.isBack()) {
            backPressedCounter = 0
        }

        val currentRcButtonTime = DateTime.now()

        // Example: keys at 0, 50 and 200 ms. The key at 50 ms is dropped (50 is not above 110),
        // and the key at 200 ms is accepted because it is compared with 0, the last accepted time.
        if (currentRcButtonTime.millis - lastRcButtonPushTime.millis > RC_BUTTON_PUSH_THRESHOLD) {
            this.lastRcButtonPushTime = currentRcButtonTime

            val topFragment = getTopFragmentAsKeyDownListenerIfPresent()
            // The top fragment can consume any key before the activity's defaults run.
            if (topFragment != null && topFragment.onKeyDown(keyCode, event)) return true

            if (button.isChannelChange()) {
                val channelUp = button.isChannelUp()
                if (topFragment?.onChannelUpDownPressed(channelUp) == true) return true
            }

            if (button.isNumber()) {
                // KEYCODE_0 is 7, so KEYCODE_5 gives 5, the first digit shown in the dialog.
                val channelNumber = keyCode - 7
                val dialog = ChannelNumberDialogFragment.newInstance(channelNumber)
                // The top fragment found at key press time gets the confirmed number first; if it
                // is missing or declines, the view model plays the channel with that number.
                dialog.onChannelNumberSet = {
                    if (topFragment == null || !topFragment.onNumericDialogInvoked(it)) {
                        viewModel.playChannelByNumber(it)
                    }
                }
                dialog.show(supportFragmentManager, CHANNEL_NUMBER_DIALOG_TAG)
                return true
            }

            val coloredButton = ColoredButton.fromKeycode(keyCode)
            if (coloredButton != null) {
                if (topFragment != null && topFragment.onColorButtonPressed(coloredButton)) return true
                onColorButtonPressed(coloredButton)
            }

            if (button.isInfo()) {
                val queueItem = mediaController.getMainPlayable()
                // Opens the detail of the main playable item with a context taken from the queue's
                // play context; with nothing playing, contentId is null.
                detailResolver.openDetail(contentId = queueItem?.contentId, detailContext = DetailContext.fromPlayContext(playbackQueue.playContext), source = SourcePlay.PLAYER, lockablePlayable = queueItem)
                return true
            }

            if (button.isSearch()) {
                showMainFragmentSection(MenuSection.Type.SEARCH)
                return true
            }

            if (button.isPvr()) {
                showMainFragmentSection(MenuSection.Type.PVR)
                return true
            }
            // Channel keys that no fragment handled are consumed here, so they never reach the
            // default handler.
            if (button.isChannelChange()) {
                return true
            }
            return super.onKeyDown(keyCode, event)
        } else {
            // Throttled keys count as handled.
            return true
        }
    }

    private fun onColorButtonPressed(coloredButton: ColoredButton) {
        showMainFragmentSection(colorButtonToSectionType(coloredButton))
    }

    /**
     * A null section, from a color button without a mapping, does nothing.
     */
    private fun showMainFragmentSection(sectionType: MenuSection.Type?) {
        if (sectionType == null) return

        val fragment = screenManager.mainScreen.retrieveFragmentInstance()
        var action: Runnable? = null
        // For HOME, the menu is requested at once when MainScreen is already on top; otherwise
        // requestMenuWithDelay is used. The chosen action goes to goHomeAndShowSection.
        if (sectionType == MenuSection.Type.HOME) {
            action = if (screenManager.isScreenOnTop(MainScreen::class.java)) {
                Runnable { fragment.requestMenu() }
            } else {
                Runnable { fragment.requestMenuWithDelay() }
            }
        }
        screenManager.goHomeAndShowSection(sectionType, action)
    }

    private fun colorButtonToSectionType(button: ColoredButton): MenuSection.Type? {
        var sectionType: MenuSection.Type? = null
        when (button) {
            // Red maps to HOME only when userInfo is present and its home screen is enabled, and
            // blue maps to VOD only when VOD is enabled. Green and yellow always map to TV and
            // EPG.
            ColoredButton.RED -> if (userInfo != null && userInfo!!.isHomeScreenEnabled) {
                sectionType = MenuSection.Type.HOME
            }

            ColoredButton.GREEN -> sectionType = MenuSection.Type.TV
            ColoredButton.YELLOW -> sectionType = MenuSection.Type.EPG
            ColoredButton.BLUE -> if (userInfo?.services?.isVodEnabled() == true) {
                sectionType = MenuSection.Type.VOD
            }
        }
        return sectionType
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // gamepad B button acts as back
        return if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
            // Runs the same logic as the system back press, including the BLOCK update exit.
            onBackPressed()
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    private fun toggleContainerVisibility(streamVisible: Boolean) {
        // While the stream is visible, the screen container has no background so the video shows
        // through; otherwise the playback container is removed from layout and the main background
        // is drawn.
        binding.playbackContainer.visibility = if (streamVisible) View.VISIBLE else View.GONE
        binding.screenContainer.background = if (streamVisible) null else mainBackgroundDrawable
    }

    override fun onTrimMemory(level: Int) {
        // Passes the activity's disposables so the memory handler can act on them at the given
        // trim level.
        memoryManagement.onTrimMemory(level, disposables)
        super.onTrimMemory(level)
    }

    private fun showNoSupportDialogIfNeeded() {
        // The dialog cannot be cancelled by back or by touching outside. Only dismissing it marks
        // the notice as seen.
        if (!viewModel.shouldShowNoSupportDialog()) return
        val dialog = alertDialogUtil.createAlertDialog(
            activity = this,
            title = stringProvider.translate(Translation.LAST_APPLICATION_UPDATE),
            iconDrawableId = R.drawable.ic_launcher,
            message = stringProvider.translate(Translation.THIS_DEVICE_WILL_NO_LONGER_RECEIVE_UPDATES_OF_OUR_APPLICATION),
            dismissListener = { viewModel.setNoSupportAsSeen() },
            )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
