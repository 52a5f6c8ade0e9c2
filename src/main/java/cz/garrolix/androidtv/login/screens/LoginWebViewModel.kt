/*
 * Runs the PIN and QR pairing login screen. The screen flow requests a pairing once, stores it in
 * startPairingStateFlow, then combines three flows derived from that holder into one
 * WebLoginScreenState: PIN and QR text, a countdown, and a poll of the pairing state. The combined
 * state is shared through stateIn, and the public flows each project one part of it. When the
 * countdown reaches zero, the timer loop clears the pairing and then either requests a new one or
 * emits Expired. Inactive or disabled account data comes either from a failed pairing check or
 * from the error arguments given to setInitialInactiveDisabledState.
 */
package cz.garrolix.androidtv.login.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cz.garrolix.android.common.extensions.toSecondsRounded
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.RemainingTimeFormatter
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.entities.login.PairingState
import cz.garrolix.android.entities.login.StartPairing
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.AccountData
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.androidapi.exception.InactiveDisabled
import cz.garrolix.androidtv.login.PairingStateCheckResult
import cz.garrolix.androidtv.login.SmartPairLoginFinishModel
import cz.garrolix.androidtv.login.wrappers.NewLoginData
import cz.garrolix.androidtv.util.AccountUtil
import cz.garrolix.androidtv.util.InactiveDisabledInfo
import cz.garrolix.androidtv.util.InactiveDisabledUtil

import dagger.Lazy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive

import org.joda.time.DateTime

/**
 * A non-null value takes precedence over preferences.pinExpirationS in TimerFlowBody.
 */
internal val TEST_EXPIRE_S: Int? = null
/**
 * A non-null value takes precedence over preferences.webPairingDelayS in callStartPairing.
 */
private val TEST_DELAY_START_PAIRING_S: Int? = null
private const val PAIRING_CHECK_FREQUENCY_S = 5L
/**
 * Each automatic refresh passes remainingRefreshes minus one, and Expired is emitted only when the
 * count is already 0. With 2, up to three PINs are shown in a row: the first with 2, then 1, then
 * 0.
 */
private const val AUTOMATIC_REFRESH_COUNT = 2

class LoginWebViewModel @Inject constructor(
    private val userService: UserService,
    internal val timeInfo: TimeInfo,
    private val remainingTimeFormatter: RemainingTimeFormatter,
    private val smartPairLoginFinishModel: Lazy<SmartPairLoginFinishModel>,
    private val accountUtil: AccountUtil,
    internal val preferences: Preferences
) : ViewModel() {

    /**
     * Unknown until the first setInitialInactiveDisabledState call; stop sets it to NotActive.
     */
    private val _inactiveDisabledState = MutableStateFlow<InactiveDisabledState>(InactiveDisabledState.Unknown)

    /**
     * Current pairing plus its remaining refresh count, or null while loading, after expiry or
     * after stop; every write restarts the timer and the pairing poll derived from it.
     */
    private val startPairingStateFlow = MutableStateFlow<StartPairingStateInfo?>(null)
    private val webPairingAndQrStateFlow = startPairingStateFlow.map { startPairingStateInfo ->
        val startPairing = startPairingStateInfo?.startPairing
        if (startPairing == null) {
            WebPairingState.Loading to QrCodeState.Loading
        } else {
            // The PIN is grouped by formatPin, and the QR code gets the URL returned with the
            // pairing.
            WebPairingState.Ready(formatPin(startPairing.pin)) to QrCodeState.Ready(startPairing.url)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private val timerFlow = startPairingStateFlow.flatMapConcat { sp ->
        // Each new pairing value replaces the timer flow; flatMapConcat only moves on once the
        // previous inner flow completes, so the timer loop must return after handling expiry.
        // TimerFlowBody counts down to the debug PIN lifetime when one is set, else to validUntil.
        sp?.let { flow(TimerFlowBody(this, it)) } ?: flowOf(TimerState.Loading)
    }

    /**
     * mapLatest cancels a poll still running when the pairing changes, so a replaced or cleared
     * PIN is no longer checked; a null pairing maps to a null result.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val pairingStateFlow = startPairingStateFlow.mapLatest { startPairingStateInfo ->
        startPairingStateInfo?.let {
            val devicePairing = DevicePairing(it.startPairing.deviceId, it.startPairing.password)
            startCheckingPairingState(devicePairing)
        }
    }.onStart {
        // combine needs a first value before the pairing check finishes
        emit(null)
    }

    /**
     * The delay is in seconds and is skipped when neither the constant nor the preference is set;
     * the result may be null, which leaves the screen in its Loading states.
     */
    private suspend fun callStartPairing(): StartPairing? {
        val delaySeconds = TEST_DELAY_START_PAIRING_S ?: preferences.webPairingDelayS
        if (delaySeconds != null) {
            delay(delaySeconds * 1000L)
        }

        return userService.startPairingSuspend()
    }

    private val _screenState: Flow<WebLoginScreenState> = flow {
        val startPairing = callStartPairing()
        // The first pairing starts with the full AUTOMATIC_REFRESH_COUNT.
        val startPairingStateInfo = startPairing?.let { StartPairingStateInfo(it, AUTOMATIC_REFRESH_COUNT) }
        // The holder is written before combine starts, so the first combined state already
        // reflects the new pairing.
        startPairingStateFlow.value = startPairingStateInfo
        emitAll(combine(webPairingAndQrStateFlow, timerFlow, pairingStateFlow) { webPairingAndQrState, timerState, loginResult ->
            WebLoginScreenState(webPairingAndQrState.first, timerState, webPairingAndQrState.second, loginResult)
        })
    }

    /**
     * WhileSubscribed() without a timeout stops the upstream as soon as the last subscriber
     * leaves; a later subscriber runs _screenState again, including a new start-pairing call.
     * Until the first combined state arrives the value is null.
     */
    private val screenState = _screenState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val webPairingState = screenState.map { it?.webPairingState }.distinctUntilChanged()
    val qrCodeState = screenState.map { it?.qrCodeState }.distinctUntilChanged()

    /**
     * There is no distinctUntilChanged here, because each tick carries a new remaining time.
     */
    val timerState = screenState.map { it?.timerState }
    val expiredState = screenState.map { it?.timerState is TimerState.Expired }.distinctUntilChanged()

    val finishActivityEvent = screenState.mapNotNull { it?.loginResult as? LoginResult.Success }.distinctUntilChanged()

    private val _isInactiveDisabledBasedOnPairingStateCheck = screenState.map { it?.getAccountInactiveDisabledData() }.distinctUntilChanged()
    /**
     * Data from a failed pairing check wins; the state set from the initial arguments is used only
     * when the check yields none and that state is Active.
     */
    val displayInactiveDisabledScreenEvent = _isInactiveDisabledBasedOnPairingStateCheck.combine(_inactiveDisabledState) { inactiveDisabledBasedOnPairingStateCheck, inactiveDisabledState ->
        inactiveDisabledBasedOnPairingStateCheck ?: (inactiveDisabledState as? InactiveDisabledState.Active)?.data
    }

    /**
     * The first check runs only after a 5-second wait, and checks repeat every 5 seconds until the
     * state is PAIRED; cancellation by mapLatest ends the loop.
     */
    private suspend fun startCheckingPairingState(devicePairing: DevicePairing): LoginResult? {
        while (currentCoroutineContext().isActive) {
            delay(5000)
            val pairingState = userService.pairingStateSuspend(devicePairing.deviceId, devicePairing.password)
            if (pairingState?.state == PairingState.State.PAIRED) {
                return processPaired(devicePairing)
            }
        }
        return null
    }

    /**
     * On success an account is created and Success is returned. On error the result carries the
     * pairing and the inactive or disabled info, which may be null; when that info exists, an
     * account without a token is stored under the name "unknown" with the pairing credentials.
     */
    private suspend fun processPaired(devicePairing: DevicePairing): LoginResult {
        val result = smartPairLoginFinishModel.get().checkPairingStateAndLoginIfPairedSuspend(
            NewLoginData(devicePairing.deviceId, devicePairing.password))
        return when (result) {
            is PairingStateCheckResult.Success -> finishLogin(result.loginFinishData.accountData, result.loginFinishData.userInfo.accountName)
            is PairingStateCheckResult.Error -> {
                val inactiveDisabledInfo = InactiveDisabledUtil.getInactiveDisabledInfo(result.exception)
                if (inactiveDisabledInfo != null) {
                    accountUtil.createNewAccountWithoutToken("unknown", devicePairing.deviceId, devicePairing.password)
                }
                LoginResult.Error(devicePairing, inactiveDisabledInfo)
            }
        }
    }

    /**
     * Emits a Ready state roughly once per second until the remaining time reaches zero, then
     * handles expiry and returns.
     */
    internal suspend fun FlowCollector<TimerState>.remainingTimeTimerLoop(expireTime: DateTime, remainingRefreshes: Int) {
        while (currentCoroutineContext().isActive) {
            val remainingTime = timeInfo.getRemainingTime(expireTime)

            remainingTime.toStandardSeconds()
            val remainingTimeInSeconds = remainingTime.toSecondsRounded().coerceAtLeast(0)

            val timeDescription = remainingTimeFormatter.formatTimeLeft(remainingTimeInSeconds)

            // Minutes are truncated. If the rounded remaining time is 125 s, minutes is "2" and
            // seconds is "05".
            val minutes = TimeUnit.SECONDS.toMinutes(remainingTimeInSeconds).toString()
            val seconds = String.format("%02d", remainingTimeInSeconds % 60)
            emit(TimerState.Ready(timeDescription, minutes, seconds))

            if (remainingTimeInSeconds <= 0) {
                // Clearing the pairing first puts the PIN and QR back into Loading and cancels the
                // pairing poll.
                startPairingStateFlow.value = null

                if (remainingRefreshes <= 0) {
                    emit(TimerState.Expired)
                } else {
                    // The new pairing gets one refresh fewer. If the request returns null, the
                    // holder stays null and the screen keeps showing Loading.
                    val startPairing = callStartPairing()
                    val startPairingStateInfo = startPairing?.let { StartPairingStateInfo(it, remainingRefreshes - 1) }
                    startPairingStateFlow.value = startPairingStateInfo
                }
                return
            }

            // wait until the next whole second, a full second when already aligned
            delay((remainingTime.millis % 1000).let { if (it == 0L) 1000L else it })
        }
    }

    /**
     * Only an Error result that carries inactive or disabled info yields data; a Success, a null
     * result or a plain error gives null.
     */
    internal fun WebLoginScreenState.getAccountInactiveDisabledData(): AccountInactiveDisabledData? = when (val loginResult = this.loginResult) {
        is LoginResult.Error -> {
            loginResult.inactiveDisabledInfo?.let { inactiveDisabledInfo ->
                AccountInactiveDisabledData(inactiveDisabledInfo, loginResult.devicePairing)
            }
        }

        else -> null
    }

    /**
     * Clears the pairing and the initial inactive state, then suspends until the derived flows
     * report no inactive data and no expiry, so the caller resumes once the reset is visible in
     * the screen state.
     */
    suspend fun stop() {
        startPairingStateFlow.value = null
        _inactiveDisabledState.value = InactiveDisabledState.NotActive
        _isInactiveDisabledBasedOnPairingStateCheck.first { it == null }
        expiredState.first { !it }
    }

    /**
     * "123456" becomes "123 - 456", and a 7-character PIN becomes "123 - 456 - 7".
     */
    internal fun formatPin(pin: String) = pin.chunked(3).joinToString(" - ")

    /**
     * Stores the account under the given name before returning Success with the same device id and
     * token.
     */
    private fun finishLogin(accountData: AccountData, accountName: String): LoginResult.Success {
        accountUtil.createNewAccount(
            accountName,
            accountData.token,
            accountData.deviceId,
            accountData.password
        )
        return LoginResult.Success(accountData.deviceId, accountData.token)
    }

    /**
     * Only the first call has an effect, because any state other than Unknown returns early; after
     * stop has set NotActive, calls are also ignored.
     */
    fun setInitialInactiveDisabledState(errorType: String?, errorMessage: String?) {
        if (_inactiveDisabledState.value !is InactiveDisabledState.Unknown) {
            return
        }

        val accountInactiveDisabledData = getAccountInactiveDisabledDataOrNull(errorType, errorMessage)
        if (accountInactiveDisabledData != null) {
            _inactiveDisabledState.value = InactiveDisabledState.Active(accountInactiveDisabledData)
        } else {
            _inactiveDisabledState.value = InactiveDisabledState.NotActive
        }
    }

    /**
     * Returns null when there is no error type, when the code is not a known inactive or disabled
     * code, or when no device pairing data is stored.
     */
    private fun getAccountInactiveDisabledDataOrNull(errorType: String?, errorMessage: String?): AccountInactiveDisabledData? {
        if (errorType == null) {
            return null
        }
        val inactiveDisabled: InactiveDisabled? = InactiveDisabled.fromErrorCode(errorType)
        return inactiveDisabled?.let {
            val devicePairingData = accountUtil.getDevicePairingData()
                ?: return@let null

            val inactiveDisabledInfo = InactiveDisabledInfo(inactiveDisabled, errorMessage)
            return AccountInactiveDisabledData(inactiveDisabledInfo, devicePairingData)
        }
    }

    /**
     * Text that already contains a line break is returned unchanged. Otherwise a placeholder
     * surrounded by single spaces is moved onto its own line: "Scan CODE now" with placeholder
     * "CODE" becomes "Scan\nCODE\nnow". A placeholder at the start or end of the text is left in
     * place.
     */
    fun formatPairingText(translation: String, placeholder: String): String {
        if (translation.contains("\n")) {
            return translation
        }
        return translation.replace(" $placeholder ", "\n$placeholder\n")
    }
}
