/*
 * Drives the login screen through a fixed chain: optional device initialization, then, once the
 * activity reacts to the init event, time sync, device login, profile setup and app loading. Each
 * step starts the next from its success callback, and each failure hides the progress bar and
 * fires exactly one error event. The activity only observes these events and calls back into
 * login, so a retry always restarts the chain from the time request. Navigation is signalled
 * either by the profile-select event or by the main-screen event carrying the loaded user info.
 */
package cz.garrolix.androidtv.login

import android.app.Activity

import androidx.lifecycle.MutableLiveData

import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.CollectorInfo
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.TimeUtil
import cz.garrolix.android.drm.DrmInfo
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.profile.ProfileManager
import cz.garrolix.android.vast.nielsen.NielsenCollector
import cz.garrolix.androidapi.ApiHandlers
import cz.garrolix.androidtv.app.THIS_DEVICE_CUSTOMIZATION_INFO
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.util.AccountUtil
import cz.garrolix.androidtv.util.CleanUtilImpl

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

/**
 * Passed as the delay to delaySingle for both the profile step and the app-loading step.
 */
private const val LOAD_APP_DELAY = 250L

class LoginActivityViewModel @Inject constructor(
    private val preferences: Preferences,
    private val miscRepository: MiscRepository,
    private val epgRepository: EpgRepository,
    private val userRepository: UserRepository,
    private val loginService: LoginService,
    private val accountUtil: AccountUtil,
    private val drmInfo: DrmInfo,
    private val cleanUtil: CleanUtilImpl,
    private val timeUtil: TimeUtil,
    private val collectorApi: CollectorApi,
    private val apiHandlers: ApiHandlers,
    private val profileManager: ProfileManager,
    private val nielsenCollector: NielsenCollector
) : BaseViewModel() {

    /**
     * Set true when a login attempt starts and false on every error path; success paths leave it
     * shown because the activity finishes on navigation.
     */
    val progressBarDisplayed = MutableLiveData(false)
    val initCompleteEvent = SingleLiveEvent.Empty()
    val timeErrorEvent = SingleLiveEvent.Empty()
    val loginErrorEvent = SingleLiveEvent.Data<Throwable>()
    val appLoadingErrorEvent = SingleLiveEvent.Data<Throwable>()
    val goToMainActivityEvent = SingleLiveEvent.Data<UserInfo>()
    val goToProfileSelectActivityEvent = SingleLiveEvent.Empty()

    fun initialize() {
        Timber.d("#Login initialize()")
        this.apiHandlers.deviceLoginErrorHandler = null
        // Init runs only when the customization demands it and the stored value differs from the
        // alias; storing the alias after success makes later starts with the same alias skip
        // straight to the init event.
        if (THIS_DEVICE_CUSTOMIZATION_INFO.reqInit && preferences.reqInitData != THIS_DEVICE_CUSTOMIZATION_INFO.reqUtilAlias) {
            Timber.d("#Login requires init")

            // The non-null assertion means a customization with reqInit set must supply a
            // completable, otherwise this throws.
            val completable = THIS_DEVICE_CUSTOMIZATION_INFO.initCompletable()!!
            subscribeCompletable(
                completable,
                {
                    preferences.reqInitData = THIS_DEVICE_CUSTOMIZATION_INFO.reqUtilAlias
                    onInitCompleted()
                }
            )
        } else {
            onInitCompleted()
        }
    }

    private fun onInitCompleted() {
        Timber.d("#Login init completed")
        initCompleteEvent.call()
    }

    fun login(activity: Activity, clearAccounts: Boolean = false) {
        // Clearing disposables first means a retry started from a dialog does not run alongside an
        // older attempt still in flight.
        disposables.clear()
        progressBarDisplayed.value = true
        loadTime(clearAccounts, activity)
    }

    /**
     * A failed time request is reported as the time error, which the activity shows as the
     * no-connection dialog rather than a login error.
     */
    private fun loadTime(clearAccounts: Boolean, activity: Activity) {
        subscribeSingle(
            miscRepository.getTime(),
            { time ->
                timeUtil.synchronizeTime(time.time, time.dateTimeZone)
                performDeviceLogin(clearAccounts, activity)
            },
            onError = {
                progressBarDisplayed.value = false
                timeErrorEvent.call()
            }
        )
    }

    private fun performDeviceLogin(clearAccounts: Boolean, activity: Activity) {
        Timber.d("#Login performing deviceLogin... (clearAccounts? $clearAccounts)")
        cleanUtil.clean()
        var completable: Completable = Completable.complete()
        // clearAccounts defaults to false, so accounts are removed only when a caller asks for it;
        // with andThen, deviceLogin starts only after removal completes, and a removal failure
        // goes straight to loginErrorEvent.
        if (clearAccounts) {
            completable = loginService.removeAllAccounts(activity)
        }

        completable = completable
            .andThen(
                loginService.deviceLogin(activity)
            )
        subscribeCompletable(
            completable,
            { loadProfile() },
            onError = {
                progressBarDisplayed.value = false
                loginErrorEvent.call(it)
            }
        )
    }

    private fun loadProfile() {
        delaySingle({
            val singleProfileManager = profileManager.setupAndValidate()
            // A failed language change is turned into false, so only a profile setup failure can
            // stop the flow here.
            val singleChangeSessionLanguage = miscRepository.changeSessionLanguage(preferences.apiLangCode).onErrorResumeNext {
                Single.just(false)
            }
            Single.zip(singleProfileManager, singleChangeSessionLanguage) { a, b -> Pair(a, b) }
        }, LOAD_APP_DELAY,
            {
                // Only the profile result decides the route: true opens forced profile selection,
                // false continues to loadApp; the language result is ignored.
                val selectProfile = it.first

                if (selectProfile) {
                    goToProfileSelectActivityEvent.call()
                } else {
                    loadApp()
                }
            },
            {
                progressBarDisplayed.value = false
                appLoadingErrorEvent.call(it)
            }
        )
    }

    private fun loadApp() {
        Timber.d("#Login loading app...")

        // The database purge and the live segment load must both complete before user info and the
        // DRM result are requested; any failure ends in appLoadingErrorEvent, which the activity
        // answers with a restart.
        val initialLoad = epgRepository.purgeDatabaseIfNeeded()
            .andThen(epgRepository.initialLiveSegmentLoad())

        var singleUserInfo = userRepository.getUserInfo()
        var singleDrmRegistrationResult = userRepository.getDrmRegistrationResult()
        val single = initialLoad.andThen(
            Single.zip(
                singleUserInfo,
                singleDrmRegistrationResult
            ) { arrUserInfo, arrDrmRegistrationResult ->
                Pair(arrUserInfo, arrDrmRegistrationResult)
            })

        delaySingle({ single }, LOAD_APP_DELAY,
            {
                val userInfo = it.first
                val drmRegistrationResult = it.second
                nielsenCollector.setUserData(
                    userInfo.id?.toString(),
                    userInfo.device?.id?.toString(),
                    userInfo.activeProfileId?.toString(),
                    userInfo.email
                )
                drmInfo.drmRegistrationResult = drmRegistrationResult
                setupCollector(userInfo)
                goToMainActivityEvent.call(userInfo)
            },
            {
                progressBarDisplayed.value = false
                appLoadingErrorEvent.call(it)
            }
        )
    }

    private fun setupCollector(userInfo: UserInfo) {
        // Without collector settings from the server, the collector API is left as it was.
        val collector = userInfo.services.collector ?: return

        // A debug URL of only spaces trims to blank and becomes null, so the server's HTTPS
        // endpoint is used.
        val collectorHttpsUrl = preferences
            .debugCollectorHttpsUrl
            .trim()
            .ifBlank { null } ?: collector.httpsEndpoint

        this.collectorApi.collector =
            CollectorInfo(
                collector.enabled,
                collector.httpEndpoint,
                collectorHttpsUrl,
                collector.app,
                collector.clientId,
                collector.secret
            )
    }

    /**
     * Reached through the error converter's inactive-account callback; after clearing session and
     * local data it starts a fresh login without removing accounts.
     */
    fun onAccountInactive(activity: Activity) {
        accountUtil.clearSession()
        cleanUtil.clean()
        login(activity)
    }
}
