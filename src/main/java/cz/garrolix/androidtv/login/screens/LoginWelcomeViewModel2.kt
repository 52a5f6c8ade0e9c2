/*
 * Drives automatic login for a box device: once started and with the network available, it reads
 * the Ethernet MAC address, finishes pairing with it, logs the device in and stores the account.
 * start() and stop() toggle startFlow, which combineTransform joins with connectivity events to
 * run tryBoxPairingLogin, whose BoxLoginState emissions are shared through boxLoginState. The
 * public dialog and navigation flows all read that one state. exitApp stays null until a dialog
 * callback publishes true.
 */
package cz.garrolix.androidtv.login.screens

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import cz.garrolix.android.entities.login.FinishPairing
import cz.garrolix.android.repository.service.AccountData
import cz.garrolix.android.repository.service.FinishPairingResult
import cz.garrolix.android.repository.service.UserInfoWithAccountData
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.androidtv.BuildConfig
import cz.garrolix.androidtv.app.BackButtonBehavior
import cz.garrolix.androidtv.app.THIS_DEVICE_CUSTOMIZATION_INFO
import cz.garrolix.androidtv.app.ThisDevice
import cz.garrolix.androidtv.app.UpdateMethod
import cz.garrolix.androidtv.util.AccountUtil
import cz.garrolix.androidtv.util.AppLauncher
import cz.garrolix.androidtv.util.GooglePlayStoreUtil
import cz.garrolix.androidtv.util.InactiveDisabledUtil
import cz.garrolix.androidtv.util.NetworkUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import ru.talvetro.reactivenetwork.ReactiveNetwork
import timber.log.Timber

/**
 * Read once when the file is loaded; box login needs both the customization flag and a non-null
 * APP_ID, otherwise every state emitted is Unavailable.
 */
private val IS_BOX_LOGIN_AVAILABLE = THIS_DEVICE_CUSTOMIZATION_INFO.boxLogin && BuildConfig.APP_ID != null

class LoginWelcomeViewModel2 @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val networkUtil: NetworkUtil,
    private val userService: UserService,
    private val accountUtil: AccountUtil,
    private val googlePlayStoreUtil: GooglePlayStoreUtil,
    private val appLauncher: AppLauncher,
) : ViewModel() {

    /**
     * Starts as null and is only ever set to true, by the dialog callbacks below.
     */
    private val _exitApp = MutableStateFlow<Boolean?>(null)
    val exitApp = _exitApp.asStateFlow()

    // Emits each time the network becomes available
    private val connectedFlow = ReactiveNetwork().observeNetworkConnectivity(appContext)
        .filter { it.available }
        .map { }

    private val startFlow = MutableStateFlow(false)

    /**
     * combineTransform runs only after both startFlow and connectedFlow have emitted, so nothing
     * beyond the initial Stopped is seen until the network is first reported available. Each new
     * start/stop value or connectivity event re-runs the block, so a reconnect while started
     * repeats the whole pairing attempt.
     */
    private val _boxLoginState: Flow<BoxLoginState> = combineTransform(startFlow, connectedFlow) { isFlowStarted, _ ->
        if (!IS_BOX_LOGIN_AVAILABLE) {
            emit(BoxLoginState.Unavailable)
        } else {
            if (isFlowStarted) tryBoxPairingLogin() else emit(BoxLoginState.Stopped)
        }
    }

    /**
     * WhileSubscribed() keeps the upstream, and with it the pairing attempt, active only while
     * something collects one of the derived flows.
     */
    private val boxLoginState: StateFlow<BoxLoginState> = _boxLoginState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = BoxLoginState.Stopped
    )

    val progressDialogDisplayInfo: Flow<ProgressDialogDisplayInfo> = boxLoginState.map { boxLoginState ->
        when (boxLoginState) {
            // The dialog shows only during Loading and can be dismissed unless the device's back
            // button behavior for it is NOTHING.
            BoxLoginState.Loading -> ProgressDialogDisplayInfo(
                display = true,
                cancelable = ThisDevice.Device().boxLoginProgressBackButtonBehavior != BackButtonBehavior.NOTHING
            )
            else -> ProgressDialogDisplayInfo(display = false)
        }
    }

    /**
     * Emits only for Signing errors, always with display true; all other states produce no
     * emission.
     */
    val updateRequiredDialogDisplayInfo: Flow<UpdateRequiredDialogDisplayInfo> = boxLoginState.mapNotNull { boxLoginState ->
        when (boxLoginState) {
            is BoxLoginState.Error -> {
                when (boxLoginState.type) {
                    BoxLoginErrorType.Signing -> UpdateRequiredDialogDisplayInfo(
                        display = true,
                        cancelable = ThisDevice.Device().updateRequiredBackButtonBehavior != BackButtonBehavior.NOTHING
                    )
                    else -> null
                }
            }
            else -> null
        }
    }

    val goToLoginComplete = boxLoginState.mapNotNull { boxLoginState ->
        when (boxLoginState) {
            is BoxLoginState.Finished -> boxLoginState.userInfoWithAccountData
            else -> null
        }
    }

    /**
     * Emits the info carried by an InactiveDisabled error, which only handleLoginError produces.
     */
    val goToLoginInactiveDisabled = boxLoginState.mapNotNull { boxLoginState ->
        when (boxLoginState) {
            is BoxLoginState.Error -> {
                when (boxLoginState.type) {
                    is BoxLoginErrorType.InactiveDisabled -> boxLoginState.type.inactiveDisabledInfo
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * Runs inside the combineTransform block, so its emissions go straight into boxLoginState;
     * Loading comes first so the progress dialog appears before any network call.
     */
    private suspend fun FlowCollector<BoxLoginState>.tryBoxPairingLogin() {
        Timber.d("tryBoxLogin")
        emit(BoxLoginState.Loading)

        try {
            // Only the Ethernet MAC is used; without one, pairing is not attempted.
            val macAddress = networkUtil.getMacAddress(NetworkUtil.ConnectionType.ETHERNET)

            if (macAddress == null) {
                emit(BoxLoginState.Error(BoxLoginErrorType.MacNotAvailable))
                return
            }

            emit(
                when(val finishPairingResult = userService.finishPairingMacSuspend(macAddress)) {
                    is FinishPairingResult.Error -> BoxLoginState.Error(finishPairingResult.toBoxLoginError())
                    is FinishPairingResult.Success -> tryBoxLogin(finishPairingResult)
                }
            )
        } catch (ex: Throwable) {
            // Any throwable from the MAC lookup, pairing or login steps ends in the generic Other
            // error instead of leaving the flow.
            emit(BoxLoginState.Error(BoxLoginErrorType.Other))
        }
    }

    private suspend fun tryBoxLogin(finishPairingResult: FinishPairingResult.Success): BoxLoginState {
        val finishPairing = finishPairingResult.finishPairing

        // Logs in with the device id and password returned by pairing; an Err goes through
        // handleLoginError, an Ok token is stored as a new account.
        return when(val result = userService.deviceLoginSuspend(finishPairing.deviceId, finishPairing.password)) {
            is Err -> handleLoginError(finishPairing, result.error)
            is Ok -> BoxLoginState.Finished(login(finishPairing, result.value))
        }
    }

    private suspend fun login(finishPairing: FinishPairing, token: String): UserInfoWithAccountData {
        // The account is stored before user info is requested; a missing user login becomes the
        // name "unknown".
        accountUtil.createNewAccount(
            accountName = finishPairing.userLogin ?: "unknown",
            token = token,
            deviceId = finishPairing.deviceId,
            password = finishPairing.password
        )

        val userInfo = accountUtil.getUserInfoAndSetCollectorSuspend()

        return UserInfoWithAccountData(
            userInfo,
            AccountData(deviceId = finishPairing.deviceId, password = finishPairing.password, token = token)
        )
    }

    private fun handleLoginError(finishPairing: FinishPairing, deviceLoginThrowable: Throwable): BoxLoginState {
        // A non-null result marks the account as inactive or disabled; any other login failure
        // maps to Other.
        val inactiveDisabledInfo = InactiveDisabledUtil.getInactiveDisabledInfo(deviceLoginThrowable)

        return if (inactiveDisabledInfo != null) {

            // The device id and password are still kept, in an account with no token and the name
            // "unknown".
            accountUtil.createNewAccountWithoutToken(
                accountName = "unknown",
                deviceId = finishPairing.deviceId,
                password = finishPairing.password
            )

            BoxLoginState.Error(
                BoxLoginErrorType.InactiveDisabled(inactiveDisabledInfo)
            )
        } else {
            BoxLoginState.Error(BoxLoginErrorType.Other)
        }
    }

    fun onUpdateDialogCancel() {
        // Only EXIT_APP leads to exiting; other behaviors leave exitApp unchanged.
        if (ThisDevice.Device().updateRequiredBackButtonBehavior == BackButtonBehavior.EXIT_APP) {
            _exitApp.value = true
        }
    }

    fun onProgressDialogCancel() {
        if (ThisDevice.Device().boxLoginProgressBackButtonBehavior == BackButtonBehavior.EXIT_APP) {
            // Cancelling the progress dialog publishes true, as the update paths do, so collectors
            // exit the app.
            _exitApp.value = true
        }
    }

    fun onUpdateDialogPositiveButtonClicked() {
        // Starts the update through the Play Store or the wrapper app; other methods launch
        // nothing, yet exitApp is set to true in every case.
        when (ThisDevice.Device().updateMethod) {
            UpdateMethod.PLAY_STORE -> googlePlayStoreUtil.launchThisApp()
            UpdateMethod.WRAPPER -> appLauncher.startAospWrapper()
            else -> Unit
        }
        _exitApp.value = true
    }

    /**
     * The next run of the combined block then attempts pairing, provided box login is available
     * and the network has been reported available.
     */
    fun start() {
        startFlow.value = true
    }

    fun stop() {
        startFlow.value = false
    }
}

/**
 * Signing maps to the error that opens the update-required dialog; every other pairing error
 * becomes Other.
 */
internal fun FinishPairingResult.Error.toBoxLoginError() = if (isSigningError()) BoxLoginErrorType.Signing
else BoxLoginErrorType.Other
