/*
 * Drives the TV login welcome screen, which shows a background image, the welcome text, an
 * optional customization link and any API parameters. It routes the login button and the view
 * model's events to navigation, dialogs and finishing the host activity. Each time the view
 * reaches STARTED, collectors for the button and for the view model's flows are launched into one
 * lifecycle-bound scope, and only then is the view model started. The fragment keeps the view
 * binding and the currently shown progress dialog. Dialog callbacks come back through tags and are
 * forwarded to the view model.
 */
package cz.garrolix.androidtv.login.screens

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.DrawableViewBackgroundTarget
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.PairingMethod
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.AndroidDeviceDynamicInfo
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.veryLongClicks
import cz.garrolix.androidtv.databinding.FragmentLoginWelcomeBinding
import cz.garrolix.androidtv.login.FINISH_LOGIN_ACTIVITY
import cz.garrolix.androidtv.login.ProgressDialogFragment
import cz.garrolix.androidtv.login.ProgressDialogFragmentListener
import cz.garrolix.androidtv.util.SimpleAlertDialogFragment
import cz.garrolix.androidtv.util.SimpleAlertDialogFragmentListener
import cz.garrolix.androidtv.wizard.LoginWizardActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.view.clicks
import reactivecircus.flowbinding.android.view.keys
import timber.log.Timber

/**
 * Tag under which the progress dialog is added to childFragmentManager; onCancel and onViewCreated
 * match the same text.
 */
private const val CONNECTING_PROGRESS_DIALOG_TAG = "connecting_progress"
private const val UPDATE_REQUIRED_DIALOG_TAG = "update_required"

@AndroidEntryPoint
internal class LoginWelcomeFragment2 : Hilt_LoginWelcomeFragment2(), ProgressDialogFragmentListener, SimpleAlertDialogFragmentListener {

    private val viewModel by viewModels<LoginWelcomeViewModel2>()
    private val sharedViewModel by viewModels<LoginSharedViewModel>()

    @Inject lateinit var stringProvider: StringProvider
    @Inject @field:Named("accountType") lateinit var accountType: String
    @Inject lateinit var androidDeviceDynamicInfo: AndroidDeviceDynamicInfo
    @Inject lateinit var appUpdateCheckUtil: AppUpdateCheckUtil
    private val args: LoginWelcomeFragment2Args by navArgs()
    /**
     * The progress dialog currently shown, kept so a later display=false event can dismiss it;
     * null when none is tracked.
     */
    private var progressDialogFragment: ProgressDialogFragment? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so code that runs outside that window
     * returns early on null.
     */
    private var binding: FragmentLoginWelcomeBinding? = null


    /* Setup */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mainBinding = FragmentLoginWelcomeBinding.inflate(inflater, container, false)
        binding = mainBinding

        setImageBackground(mainBinding)
        mainBinding.root.requestFocus()

        mainBinding.welcomeText.text = stringProvider.translate(Translation.LOGIN_WELCOME_MESSAGE)
        setBottomText(mainBinding.bottomText)
        // The view model is stopped whenever the view is created; it is started again in
        // onViewCreated once the view lifecycle reaches STARTED.
        viewModel.stop()

        return mainBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mainBinding = binding ?: return

        viewLifecycleOwner.lifecycleScope.launch {
            // The block reruns on every move to STARTED, and its scope is cancelled on STOPPED, so
            // every collector launched into it stops with the view and is launched afresh,
            // followed by another start().
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                displayApiParameters(mainBinding)
                handleLoginButton(this, mainBinding)
                handleProgressDialog(this)
                handleUpdateRequired(this)
                handleLoginComplete(this)
                handleExitApp(this)
                handleGoToLoginInactiveDisabled(this)

                // Called after the collectors are launched, so the events that start() triggers
                // have subscribers in place.
                viewModel.start()
            }
        }

        // Nastaví pro loginButton data třídy LoginButton
        mainBinding.loginButton.bind(LoginButton())

        // A progress dialog that the fragment manager restored with a recreated fragment is not
        // referenced by progressDialogFragment, so it is found by its tag and dismissed.
        childFragmentManager.findFragmentByTag("connecting_progress").let {
            val fragment = (it as? ProgressDialogFragment) ?: return@let
            fragment.dismiss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun setBottomText(bottomText: TextView) {
        // A missing config or URL becomes an empty string, which hides the bottom text while
        // keeping its space (invisible rather than gone).
        val customizationUrl = appUpdateCheckUtil.appConfig?.customizationUrl ?: ""
        val text =
            if (customizationUrl.isNotEmpty() && androidDeviceDynamicInfo.isLoginIntroUrlVisible) {
                tr(stringProvider, Translation.LOGIN_WELCOME_BOTTOM_TEXT, customizationUrl)
            } else {
                null
            }
        bottomText.text = text
        bottomText.setVisibleOrInvisible(text != null)
    }

    private fun setImageBackground(binding: FragmentLoginWelcomeBinding) {
        // Without a URL the layout's own background stays.
        val url = sharedViewModel.backgroundImageUrl ?: return
        val context = this.context

        if (context == null) {
            Timber.e("Context is null.")
        } else {
            // Glide.with is wrapped so that a failure to get a request manager is logged rather
            // than thrown; on success the image is loaded as the root view's background.
            kotlin.runCatching { Glide.with(context) }
                .onSuccess { it.load(url).into(DrawableViewBackgroundTarget(binding.root)) }
                .onFailure { Timber.e(it) }
        }
    }

    private fun displayApiParameters(binding: FragmentLoginWelcomeBinding) {
        val text = sharedViewModel.getApiParametersText()
        // A null text hides the view.
        binding.apiParametersText.isVisible = text != null
        binding.apiParametersText.text = text
    }


    /* Login button */
    private class LoginButton : RectangleButton.Static(
        Translation.LOGIN,
        null,
        true,
        testingTag = TestingTag.LOGIN_BUTTON_WELCOME_SCREEN,
    )

    /**
     * Three button streams are wired up: click opens login, the X key opens the API parameters
     * screen, and a very long click notifies the activity and then opens the same screen.
     */
    private fun handleLoginButton(coroutineScope: CoroutineScope, binding: FragmentLoginWelcomeBinding) {
        val button = binding.loginButton

        /**
         * A click carries the error type and message received in the navigation arguments into the
         * login screen.
         */
        button.clicks()
            .onEach { _ ->
                goToLoginFragment(args.errorType, args.errorMessage)
            }
            .launchIn(coroutineScope)

        val goToApiParametersScreen: () -> Unit = { safeNavigate(this, LoginWelcomeFragment2Directions.actionWelcomeFragmentToApiUrlFragment()) }
        // The X key opens the API parameters screen
        button.keys { it.keyCode == KeyEvent.KEYCODE_X }
            .onEach { goToApiParametersScreen() }
            .launchIn(coroutineScope)

        button.veryLongClicks()
            .onEach {
                (activity as? LoginWizardActivity)?.onLongPressTransition()
                goToApiParametersScreen()
            }
            .launchIn(coroutineScope)
    }

    private fun goToLoginFragment(errorType: String?, errorMessage: String?) {
        viewModel.stop()
        // Only when the config or its typed list is null does the list fall back to credentials
        // alone; it is converted to an array for the navigation action's argument.
        val parMethods = (appUpdateCheckUtil.appConfig?.pairingMethodsTyped ?:
            listOf(PairingMethod.CREDENTIALS)).toTypedArray()
        safeNavigate(this, LoginWelcomeFragment2Directions.actionWelcomeFragmentToLoginFragment(parMethods, errorType, errorMessage))
    }


    /* Dialogs */
    private fun handleProgressDialog(coroutineScope: CoroutineScope) = coroutineScope.launch {
        viewModel.progressDialogDisplayInfo.collect {
            // A true event shows a new dialog with the given cancelability; false dismisses and
            // forgets the tracked one.
            when (it.display) {
                true ->  displayProgressBar(it.cancelable)
                false -> {
                    progressDialogFragment?.dismiss()
                    progressDialogFragment = null
                }
            }
        }
    }

    private fun displayProgressBar(cancelable: Boolean) {
        val title = getString(R.string.app_name)
            .let { tr(stringProvider, Translation.PLEASE_WAIT_CONNECTING_TO_SERVICE_S, it) }
        // The fragment passes itself as listener, so cancelling the dialog reaches onCancel with
        // this tag.
        val fragment = ProgressDialogFragment.newInstance(this, title, cancelable).apply {
            show(childFragmentManager, "connecting_progress")
        }
        progressDialogFragment = fragment
    }

    private fun handleUpdateRequired(coroutineScope: CoroutineScope) = coroutineScope.launch {
        viewModel.updateRequiredDialogDisplayInfo.collect {
            // Events with display false are ignored; this collector never dismisses the update
            // dialog.
            if (it.display) {
                val title = stringProvider.translate(Translation.UPDATE)
                val message =
                    tr(stringProvider, Translation.THIS_VERSION_IS_NO_LONGER_SUPPORTED_PLEASE_UPDATE)
                SimpleAlertDialogFragment.newInstance(
                    this@LoginWelcomeFragment2, title, message, null, it.cancelable
                ).show(childFragmentManager, "update_required")
            }
        }
    }

    /**
     * Routes a dialog cancel to the view model by the tag the dialog was shown with; other tags
     * are ignored.
     */
    override fun onCancel(tag: String?) {
        when (tag) {
            "update_required" -> {
                viewModel.onUpdateDialogCancel()
            }

            "connecting_progress" -> {
                viewModel.onProgressDialogCancel()
            }
        }
    }

    override fun onPositiveButtonClicked(tag: String?) {
        // Every positive click is handled as the update dialog's, since that is the only alert
        // dialog this fragment shows.
        viewModel.onUpdateDialogPositiveButtonClicked()
    }


    /* Commands */
    private fun handleLoginComplete(coroutineScope: CoroutineScope) = coroutineScope.launch {
        // Null values are skipped; each non-null one finishes the login with its device id and
        // token.
        viewModel.goToLoginComplete.filterNotNull().collect {
            val finishLoginData =
                FinishLoginData(it.accountData.deviceId, it.accountData.token)
            finishActivity(finishLoginData)
        }
    }

    private fun finishActivity(finishLoginData: FinishLoginData) {
        // If the host is not a LoginWizardActivity, nothing happens.
        val activity = activity as? LoginWizardActivity ?: return

        val intent = Intent().apply {
            putExtra("deviceId", finishLoginData.deviceId)
            putExtra("accountType", accountType)
            putExtra("cz.garrolix.account.ARG_TOKEN", finishLoginData.token)
        }

        // The result intent is set before finish() so the activity can hand it back as the
        // authenticator result.
        activity.setAccountAuthenticatorResult(intent)
        activity.finish()
    }

    private fun handleExitApp(coroutineScope: CoroutineScope) = coroutineScope.launch {
        viewModel.exitApp.filterNotNull().collect {
            // Only a true value sets the global flag, but any non-null value cancels the wizard
            // activity.
            if (it) FINISH_LOGIN_ACTIVITY = true
            (activity as? LoginWizardActivity)?.cancel()
        }
    }

    private fun handleGoToLoginInactiveDisabled(coroutineScope: CoroutineScope) = coroutineScope.launch {
        viewModel.goToLoginInactiveDisabled.collect {
            // The inactive/disabled error code is passed as the login screen's error type,
            // together with the error message.
            goToLoginFragment(it.inactiveDisabled.errorCode, it.errorMessage)
        }
    }

}
