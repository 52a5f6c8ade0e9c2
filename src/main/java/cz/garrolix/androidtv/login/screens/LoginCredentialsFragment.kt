/*
 * Shows the login form for username and password, forwards every edit, editor action and button
 * click to a view model shared with the parent fragment, and renders that model's state back onto
 * the button and input fields. Seven collectors run only while the view is at least started and
 * restart on each return to that state. When the model emits a successful login, the fragment puts
 * the device id, account type and token into an intent, hands it to the hosting wizard activity as
 * the authenticator result and finishes that activity.
 */
package cz.garrolix.androidtv.login.screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.setTextViewText
import cz.garrolix.android.common.translations.tr
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.startOrStopDotAnimation
import cz.garrolix.androidtv.databinding.FragmentLoginCredentialsBinding
import cz.garrolix.androidtv.wizard.LoginWizardActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.view.clicks
import reactivecircus.flowbinding.android.widget.editorActionEvents
import reactivecircus.flowbinding.android.widget.textChangeEvents

@AndroidEntryPoint
class LoginCredentialsFragment : Hilt_LoginCredentialsFragment() {

    /**
     * The owner is the parent fragment, so sibling fragments under the same parent get the same
     * model instance and share its state.
     */
    private val viewModel: LoginCredentialsViewModel by viewModels(::requireParentFragment)

    @Inject
    @field:Named(value = "accountType")
    lateinit var accountType: String

    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a null check or
     * a lambda parameter.
     */
    private var binding: FragmentLoginCredentialsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginCredentialsBinding.inflate(inflater, container, false).also {
            // The button starts disabled until the first loginButtonState value is collected.
            it.loginButton.bind(LoginButton(loginButtonEnabled = false))
            it.root.requestFocus()
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All collectors are started as children of repeatOnLifecycle, so they are cancelled when
        // the view drops below STARTED and launched again when it returns.
        binding?.let { binding ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                    handleLoginButtonEnabledState(binding)
                    handleLoginButtonLoadingAndViewsDisabled(binding)
                    handleEditTextChange(binding)
                    handleLoginButtonClick(binding)
                    handleFinishActivity()
                    handlePasswordEditTextDone(binding)
                    handleUsernameEditTextNext(binding)
                }
            }

            stringProvider.setTextViewText(binding.title, Translation.LOGIN)
            val usernameTranslation = tr(stringProvider, Translation.USERNAME_EMAIL)
            binding.usernameTitle.text = usernameTranslation
            binding.usernameEditText.setHint(usernameTranslation)
            binding.usernameEditText.setTestingTag(TestingTag.LOGIN_USERNAME_INPUT_FIELD)

            val passwordTranslation = tr(stringProvider, Translation.PASSWORD_LOGIN)
            binding.passwordTitle.text = passwordTranslation
            binding.passwordEditText.setHint(passwordTranslation)
            binding.passwordEditText.setTestingTag(TestingTag.LOGIN_PASSWORD_INPUT_FIELD)
        }
    }

    /**
     * Maps the state to the button: ENABLED enables it, DISABLED_AND_ANIMATED disables it and
     * starts the dot animation, and any other state disables it and stops the animation.
     */
    private fun CoroutineScope.handleLoginButtonEnabledState(binding: FragmentLoginCredentialsBinding) =
        launch {
            viewModel.loginButtonState.collect { state ->
                binding.loginButton.let {
                    it.bind(
                        LoginButton(
                            loginButtonEnabled = (state == LoginButtonState.ENABLED),
                        )
                    )
                    it.startOrStopDotAnimation(
                        start = (state == LoginButtonState.DISABLED_AND_ANIMATED),
                        R.color.rectangle_button_text_disabled
                    )
                }
            }
        }

    private fun CoroutineScope.handleLoginButtonLoadingAndViewsDisabled(binding: FragmentLoginCredentialsBinding) =
        launch {
            // A true value locks both input fields while the login is loading.
            viewModel.isLoginButtonLoadingAndViewsAreDisabled.collect {
                binding.usernameEditText.isEnabled = !it
                binding.passwordEditText.isEnabled = !it
            }
        }

    /**
     * A change in either field sends both current values, so the model always receives a complete
     * pair.
     */
    private fun CoroutineScope.handleEditTextChange(binding: FragmentLoginCredentialsBinding) =
        launch {
            merge(
                binding.usernameEditText.textChangeEvents(),
                binding.passwordEditText.textChangeEvents()
            ).collect {
                val loginCredentials = getLoginCredentials(binding)
                viewModel.onUserNameOrPasswordChange(loginCredentials)
            }
        }

    private fun CoroutineScope.handleLoginButtonClick(binding: FragmentLoginCredentialsBinding) =
        launch {
            binding.loginButton.clicks().collect {
                viewModel.onLoginClicked(getLoginCredentials(binding))
            }
        }

    /**
     * Each value is null when the field's getText returns null, and an empty string when the field
     * is empty.
     */
    private fun getLoginCredentials(binding: FragmentLoginCredentialsBinding): LoginCredentials {
        val username = binding.usernameEditText.getText()?.toString()
        val password = binding.passwordEditText.getText()?.toString()
        return LoginCredentials(username = username, password = password)
    }

    /**
     * Null values are skipped, so only an actual login result leads to finishing.
     */
    private fun CoroutineScope.handleFinishActivity() = launch {
        viewModel.finishActivityEvent.filterNotNull().collect {
            // The event is acknowledged through the model before the activity is finished.
            viewModel.finishActivityProcessed()
            finishActivity(it)
        }
    }

    /**
     * Only the IME Done action submits; other editor actions from the password field are ignored.
     */
    private fun CoroutineScope.handlePasswordEditTextDone(binding: FragmentLoginCredentialsBinding) =
        launch {
            binding.passwordEditText.editorActionEvents().collect {
                if (it.actionId == EditorInfo.IME_ACTION_DONE) {
                    viewModel.passwordEditDone(getLoginCredentials(binding))
                }
            }
        }

    /**
     * The IME Next action on the username field moves input to the password field and shows the
     * keyboard there.
     */
    private fun CoroutineScope.handleUsernameEditTextNext(binding: FragmentLoginCredentialsBinding) =
        launch {
            binding.usernameEditText.editorActionEvents().collect {
                if (it.actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.passwordEditText.displayKeyboardOnFocus()
                }
            }
        }

    /**
     * Does nothing when the host activity is not a LoginWizardActivity.
     */
    private fun finishActivity(loginResult: LoginResult.Success) {
        (activity as? LoginWizardActivity)?.let {
            val data = Intent().apply {
                putExtra("deviceId", loginResult.deviceId)
                putExtra("accountType", accountType)
                putExtra("cz.garrolix.account.ARG_TOKEN", loginResult.token)
            }
            // The intent is registered as the authenticator result before finish is called.
            it.setAccountAuthenticatorResult(data)
            it.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment instance can outlive its view.
        binding = null
    }

    /**
     * A static rectangle button with the LOGIN label, no icon and the login test tag, whose only
     * varying property is whether it is enabled.
     */
    private class LoginButton(loginButtonEnabled: Boolean) : RectangleButton.Static(
        name = Translation.LOGIN,
        icon = null,
        enabled = loginButtonEnabled,
        testingTag = TestingTag.LOGIN_BUTTON_LOGIN_SCREEN
    )
}
