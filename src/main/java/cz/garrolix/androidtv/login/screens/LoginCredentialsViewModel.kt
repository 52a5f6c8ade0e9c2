/*
 * Runs the email and password login form. Each text change records whether both fields are filled,
 * and that flag combined with the in-progress flag gives the button state. A login first creates a
 * device pairing, then logs in with it, stores the account and emits a success result. A failure
 * instead emits either an inactive-account screen or a generic error screen. Each one-shot event
 * stays in its StateFlow until the screen calls the matching Processed method, which resets it to
 * null.
 */
package cz.garrolix.androidtv.login.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.common.extensions.isNotNullOrBlank
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.androidapi.exception.InactiveDisabled
import cz.garrolix.androidtv.error.ErrorMessage
import cz.garrolix.androidtv.error.ErrorToMessageConverter
import cz.garrolix.androidtv.login.EmailLoginModel
import cz.garrolix.androidtv.login.wrappers.LoginFinishData
import cz.garrolix.androidtv.util.AccountUtil
import cz.garrolix.androidtv.util.InactiveDisabledUtil
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginCredentialsViewModel @Inject constructor(
  private val emailLoginModel: Lazy<EmailLoginModel>,
  private val accountUtil: AccountUtil,
  private val errorToMessageConverter: ErrorToMessageConverter,
  private val stringProvider: StringProvider,
) : ViewModel() {

  private val _hasUsernameAndPassword = MutableStateFlow(false)

  /**
   * Keeps holding the success result until finishActivityProcessed clears it, so a collector that
   * subscribes again still receives it.
   */
  private val _finishActivityEvent = MutableStateFlow<LoginResult.Success?>(null)
  val finishActivityEvent = _finishActivityEvent.asStateFlow()

  private val _isLoggingIn = MutableStateFlow(false)

  val isLoginButtonLoadingAndViewsAreDisabled = _isLoggingIn.asStateFlow()

  /**
   * Being in progress wins over filled fields: with both fields filled while logging in, the state
   * is DISABLED_AND_ANIMATED, not ENABLED.
   */
  val loginButtonState = _hasUsernameAndPassword
    .combine(_isLoggingIn) { hasUsernameAndPassword, isLoggingIn ->
      when {
        isLoggingIn -> LoginButtonState.DISABLED_AND_ANIMATED
        hasUsernameAndPassword -> LoginButtonState.ENABLED
        else -> LoginButtonState.DISABLED
      }
    }

  private val _displayLoginErrorScreen = MutableStateFlow<LoginErrorData?>(null)
  val displayLoginErrorScreen = _displayLoginErrorScreen.asStateFlow()

  private val _displayInactiveDisabledErrorScreen = MutableStateFlow<AccountInactiveDisabledData?>(null)
  val displayInactiveDisabledErrorScreen = _displayInactiveDisabledErrorScreen.asStateFlow()

  /**
   * Only updates the enable flag and does not store the credentials, so the caller must pass them
   * again on login.
   */
  fun onUserNameOrPasswordChange(loginCredentials: LoginCredentials) {
    loginCredentials.apply {
      _hasUsernameAndPassword.value = username.isNotNullOrBlank() && password.isNotNullOrBlank()
    }
  }

  fun onLoginClicked(loginCredentials: LoginCredentials) {
    // Null or blank fields end the call silently, without setting the loading flag or showing an
    // error.
    val completeCredentials = loginCredentials.toCompleteCredentialsOrNull() ?: return
    _isLoggingIn.value = true

    viewModelScope.launch {
      // Declared outside the try so that the catch can tell whether the pairing step had finished
      // before the failure.
      var devicePairing: DevicePairing? = null

      try {
        // Lazy delays creating EmailLoginModel until the first login attempt that gets past the
        // credentials check.
        val emailLoginModel = emailLoginModel.get()
        devicePairing = emailLoginModel.createPairingSuspend(completeCredentials.username, completeCredentials.password)
        val loginFinishData = emailLoginModel.loginSuspend(devicePairing)
        finishLogin(devicePairing, loginFinishData)
      } catch (e: Exception) {
        Timber.d("login exception: $e")

        val inactiveDisabledInfo = InactiveDisabledUtil.getInactiveDisabledInfo(e)
        // Both lookups run on every failure, but only the generic error screen uses the message.
        val t: ErrorMessage? = errorToMessageConverter.getErrorMessage(e)
        Timber.d("errorMessage: $t")

        // The inactive account screen needs a pairing, so it is shown only once one was created
        if (inactiveDisabledInfo?.inactiveDisabled == InactiveDisabled.INACTIVE && devicePairing != null) {
          _displayInactiveDisabledErrorScreen.value = AccountInactiveDisabledData(inactiveDisabledInfo, devicePairing)
        } else {
          // Reached for every other failure, including an INACTIVE one thrown before a pairing
          // existed. If no message was found, both message fields stay null.
          _displayLoginErrorScreen.value = LoginErrorData(
            errorTitle = tr(stringProvider, Translation.LOGIN_UNSUCCESSFUL_TITLE),
            errorMessage = t?.message,
            errorDetailMessage = t?.serverUserErrorMessage,
          )
        }
      } finally {
        // Runs after both success and failure, so the button leaves its loading state and the
        // views are enabled again.
        _isLoggingIn.value = false
      }
    }

  }

  /**
   * createNewAccount returns before the success result is set, so observers react only after that
   * call. If it throws, the catch in onLoginClicked shows an error instead.
   */
  private fun finishLogin(devicePairing: DevicePairing, loginFinishData: LoginFinishData) {
    accountUtil.createNewAccount(
      loginFinishData.userInfo.accountName,
      loginFinishData.accountData.token,
      devicePairing.deviceId,
      devicePairing.password,
    )

    _finishActivityEvent.value = LoginResult.Success(
      deviceId = devicePairing.deviceId,
      token = loginFinishData.accountData.token,
    )
  }

  fun finishActivityProcessed() {
    _finishActivityEvent.value = null
  }

  fun displayLoginErrorScreenProcessed() {
    _displayLoginErrorScreen.value = null
  }

  fun displayInactiveDisabledScreenProcessed() {
    _displayInactiveDisabledErrorScreen.value = null
  }

  /**
   * The keyboard's done action on the password field acts exactly like the button, including the
   * silent return when a field is incomplete.
   */
  fun passwordEditDone(loginCredentials: LoginCredentials) {
    onLoginClicked(loginCredentials)
  }
}

/**
 * Copying the properties into locals lets the null-or-blank check smart-cast them to non-null for
 * the constructor.
 */
private fun LoginCredentials.toCompleteCredentialsOrNull(): CompleteCredentials? {
  val username = username
  val password = password
  return if (username.isNullOrBlank() || password.isNullOrBlank()) null else CompleteCredentials(
    username = username,
    password = password,
  )
}
