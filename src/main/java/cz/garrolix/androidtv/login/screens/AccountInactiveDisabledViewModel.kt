/*
 * Drives the screen shown when a login attempt finds the paired account inactive or disabled. init
 * maps the incoming info to an Inactive or Disabled starting state and builds a state machine from
 * CreateStateMachineConfig, which is given this view model. Public button methods only feed events
 * to that machine. handleTransition publishes each valid new state, starts or cancels the matching
 * coroutine and posts result messages. The retry, change-email and resend coroutines report back
 * by firing further events. The UI observes the StateFlows and clears one-shot values through
 * goBackProcessed, finishLoginProcessed and messageDisplayed.
 */
package cz.garrolix.androidtv.login.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.tinder.StateMachine

import cz.garrolix.android.common.error.ErrorManager
import cz.garrolix.android.common.error.LoginErrorType
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.android.repository.UserRepository
import cz.garrolix.android.repository.service.UserService
import cz.garrolix.androidapi.exception.InactiveDisabled
import cz.garrolix.androidtv.login.EmailLoginModel
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.message.SimpleMessageData
import cz.garrolix.androidtv.util.AccountUtil
import cz.garrolix.androidtv.util.InactiveDisabledInfo
import cz.garrolix.androidtv.util.InactiveDisabledUtil
import cz.garrolix.androidtv.util.PStr
import cz.garrolix.androidtv.util.Str

import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class AccountInactiveDisabledViewModel @AssistedInject constructor(private val emailLoginModelLazy: Lazy<EmailLoginModel>,
                                                                   private val userService: UserService,
                                                                   @Assisted private val devicePairing: DevicePairing,
                                                                   private val userRepository: UserRepository,
                                                                   private val accountUtil: AccountUtil,
                                                                   private val errorManager: ErrorManager): ViewModel() {

    /**
     * At most one job of each kind is tracked. Starting a new one cancels the previous one through
     * the cancel helpers, which also reset the field to null.
     */
    private var changeEmailJob: Job? = null
    private var resendActivationJob: Job? = null
    private var retryJob: Job? = null

    @AssistedFactory
    interface AccountInactiveDisabledViewModelFactory {

        fun create(devicePairing: DevicePairing): AccountInactiveDisabledViewModel
    }

    companion object {

        /**
         * The cast is unchecked because modelClass is ignored and this view model is always
         * returned, so the factory is only correct when asked for
         * AccountInactiveDisabledViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        fun providesFactory(
            assistedFactory: AccountInactiveDisabledViewModelFactory,
            devicePairing: DevicePairing
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {

                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(devicePairing) as T
                }
            }
        }
    }

    /**
     * Assigned only through init, so any button or back-press method called before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenStateMachine: StateMachine<ScreenState, ScreenEvent, ScreenTransitionSideEffect>

    /**
     * Stays null until init publishes the first state.
     */
    private val _screenTypeState = MutableStateFlow<ScreenState?>(null)
    val screenTypeState: StateFlow<ScreenState?> = _screenTypeState.asStateFlow()

    /**
     * One-shot flag that stays true until goBackProcessed resets it. Setting it true again before
     * the reset emits nothing new, because StateFlow skips equal values.
     */
    private val _goBack = MutableStateFlow(false)
    val goBack: StateFlow<Boolean> = _goBack.asStateFlow()

    private val _finishLogin = MutableStateFlow<FinishLoginData?>(null)
    val finishLogin: StateFlow<FinishLoginData?> = _finishLogin.asStateFlow()

    private val _messageToDisplay = MutableStateFlow<SimpleMessageData?>(null)
    /**
     * Holds the pending message until messageDisplayed clears it.
     */
    val messageToDisplay: Flow<SimpleMessageData?> = _messageToDisplay.asStateFlow()

    fun init(inactiveDisabledInfo: InactiveDisabledInfo) {
        val errorMessage = inactiveDisabledInfo.errorMessage
        // The when has no else branch, so it must cover every InactiveDisabled value. The same
        // holds for getNewStateAfterRetryLoginFailed.
        val initialScreenState = when (inactiveDisabledInfo.inactiveDisabled) {
            InactiveDisabled.INACTIVE -> ScreenState.Inactive(errorMessage)
            InactiveDisabled.DISABLED -> ScreenState.Disabled(errorMessage)
        }
        _screenTypeState.value = initialScreenState
        // The flow is set directly here because no transition is produced for the machine's
        // initial state.
        createStateMachine(initialScreenState)
    }

    private fun createStateMachine(initialScreenState: ScreenState) {
        screenStateMachine = StateMachine.create(CreateStateMachineConfig(initialScreenState, this))
    }

    /**
     * Uses the same mapping as init, so a failed retry can move the screen between Inactive and
     * Disabled according to the latest server answer.
     */
    internal fun getNewStateAfterRetryLoginFailed(retryLoginFailedEvent: ScreenEvent.RetryLoginFailed): ScreenState {
        val errorMessage = retryLoginFailedEvent.inactiveDisabledInfo.errorMessage
        return when (retryLoginFailedEvent.inactiveDisabledInfo.inactiveDisabled) {
            InactiveDisabled.INACTIVE -> ScreenState.Inactive(errorMessage)
            InactiveDisabled.DISABLED -> ScreenState.Disabled(errorMessage)
        }
    }

    internal fun handleTransition(transition: StateMachine.Transition<out ScreenState,
            out ScreenEvent,
            out ScreenTransitionSideEffect>) {
        // A rejected event changes nothing: no state is published, no job is started or cancelled,
        // and no message is shown.
        if (transition is StateMachine.Transition.Valid) {
            _screenTypeState.value = transition.toState
            // The new state is published before the side effect runs.
            when (val sideEffect = transition.sideEffect) {
                ScreenTransitionSideEffect.ResendActivation -> resendActivation()
                is ScreenTransitionSideEffect.ChangeEmail -> changeEmail(sideEffect.newEmail)
                ScreenTransitionSideEffect.CancelChangeEmailJob -> cancelChangeEmailJob()
                ScreenTransitionSideEffect.CancelResendActivationJob -> cancelResendActivationJob()
                ScreenTransitionSideEffect.Retry -> retryLogin()
                ScreenTransitionSideEffect.CancelRetryJob -> cancelRetryJob()
                else -> { /*do nothing*/ }
            }
            // Messages depend on the event, not the side effect. A success or failure event that
            // the machine rejects therefore shows nothing.
            when (transition.event) {
                ScreenEvent.EmailChangeSucceeded -> displayMessage(SimpleMessage.Type.INFO,
                    PStr(Translation.EMAIL_SUCCESSFULLY_CHANGED))
                ScreenEvent.EmailChangeFailed -> displayMessage(SimpleMessage.Type.ERROR,
                    PStr(Translation.ERROR_CHANGING_EMAIL))
                ScreenEvent.ResendActivationSucceeded -> displayMessage(SimpleMessage.Type.INFO,
                    PStr(Translation.ACTIVATION_LINK_HAS_BEEN_SENT))
                ScreenEvent.ResendActivationFailed -> displayMessage(SimpleMessage.Type.ERROR,
                    PStr(Translation.ERROR_SENDING_ACTIVATION_LINK))
                else -> { /* do nothing */ }
            }
        }
    }

    private fun displayMessage(messageType: SimpleMessage.Type, message: Str) {
        _messageToDisplay.value = SimpleMessageData(messageType, message)
    }

    fun onRetryButtonClicked() {
        screenStateMachine.transition(ScreenEvent.RetryClicked)
    }

    private fun retryLogin() {
        // Only one login attempt runs at a time. A repeated retry drops the earlier attempt.
        cancelRetryJob()
        // Start time used to hold a failed retry on screen for at least 3 seconds.
        val start = DateTime()
        retryJob = viewModelScope.launch {
            try {
                val loginFinishData = emailLoginModelLazy.get().loginSuspend(devicePairing)
                val userInfo = userRepository.getUserInfoSuspend()
                // Falls back to the literal "unknown" when the user info carries no email.
                accountUtil.createNewAccount(userInfo.email ?: "unknown",
                    loginFinishData.accountData.token, loginFinishData.accountData.deviceId,
                    loginFinishData.accountData.password)
                // Success leaves through finishLogin rather than the state machine. The UI
                // acknowledges it with finishLoginProcessed.
                _finishLogin.value = FinishLoginData(loginFinishData.accountData.deviceId,
                    loginFinishData.accountData.token)
            } catch (exception: Exception) {
                // Only exceptions that resolve to inactive or disabled info are fed back into the
                // machine.
                val inactiveDisabledInfo = InactiveDisabledUtil.getInactiveDisabledInfo(exception)
                if (inactiveDisabledInfo != null) {
                    // wait until at least 3 s have passed since the retry started
                    val millisDiff = 3000 - (DateTime().millis - start.millis)
                    delay(millisDiff)
                    // Fires RetryLoginFailed so the machine can leave its retry state, using the
                    // freshly reported status.
                    screenStateMachine.transition(ScreenEvent.RetryLoginFailed(inactiveDisabledInfo))
                } else {
                    // A BAD_LOGIN result shows the no-longer-paired error and leaves the screen.
                    // Any other error type produces no message and no event.
                    when (errorManager.resolveErrorLogin(exception.message)) {
                        LoginErrorType.BAD_LOGIN -> {
                            _messageToDisplay.value = SimpleMessageData(SimpleMessage.Type.ERROR,
                                PStr(Translation.ERROR_NO_LONGER_PAIRED))
                            _goBack.value = true
                        }
                        else -> { }
                    }
                }
            }
        }
    }

    private fun cancelRetryJob() {
        retryJob?.cancel()
        retryJob = null
    }

    /**
     * Called only from the cancel button, before the screen is left.
     */
    private fun cancelAllJobs() {
        cancelRetryJob()
        cancelResendActivationJob()
        cancelChangeEmailJob()
    }

    fun onCancelButtonClicked() {
        cancelAllJobs()
        // Runs in GlobalScope, so the deletion is not tied to viewModelScope and keeps running
        // after the screen closes. runCatching discards any failure.
        GlobalScope.launch {
            runCatching {
                userService.deletePairingSuspend(devicePairing.deviceId, devicePairing.password)
            }
        }
        // Leaves the screen directly, without going through the state machine.
        _goBack.value = true
    }

    fun onBackButtonPressed() {
        // The outcome of a back press depends entirely on the transitions defined in the machine's
        // config.
        screenStateMachine.transition(ScreenEvent.BackPressed)
    }

    fun goBackProcessed() {
        _goBack.value = false
    }

    fun finishLoginProcessed() {
        _finishLogin.value = null
    }

    fun onChangeEmailButtonClicked() {
        screenStateMachine.transition(ScreenEvent.ChangeEmailClicked)
    }

    fun onConfirmEmailButtonClicked(newEmail: String) {
        screenStateMachine.transition(ScreenEvent.ConfirmEmailClicked(newEmail))
    }

    fun onResendActivationButtonClicked() {
        screenStateMachine.transition(ScreenEvent.ResendActivationClicked)
    }

    /**
     * Any earlier change request is cancelled first. The result comes back as an event, so the
     * message and the next state are decided in handleTransition.
     */
    private fun changeEmail(newEmail: String) {
        cancelChangeEmailJob()
        changeEmailJob = viewModelScope.launch {
            try {
                userService.changeEmailSuspend(devicePairing.deviceId, devicePairing.password, newEmail)
                screenStateMachine.transition(ScreenEvent.EmailChangeSucceeded)
            } catch (_: Exception) {
                screenStateMachine.transition(ScreenEvent.EmailChangeFailed)
            }
        }
    }

    /**
     * Follows the same pattern as changeEmail: one job at a time, with the result reported as a
     * success or failure event.
     */
    private fun resendActivation() {
        cancelResendActivationJob()
        resendActivationJob = viewModelScope.launch {
            try {
                userService.resendActivationEmailSuspend(devicePairing.deviceId, devicePairing.password)
                screenStateMachine.transition(ScreenEvent.ResendActivationSucceeded)
            } catch (_: Exception) {
                screenStateMachine.transition(ScreenEvent.ResendActivationFailed)
            }
        }
    }

    private fun cancelChangeEmailJob() {
        changeEmailJob?.cancel()
        changeEmailJob = null
    }

    private fun cancelResendActivationJob() {
        resendActivationJob?.cancel()
        resendActivationJob = null
    }

    /**
     * Clearing the message lets the next message be delivered even if it equals the last one.
     */
    fun messageDisplayed() {
        _messageToDisplay.value = null
    }
}
