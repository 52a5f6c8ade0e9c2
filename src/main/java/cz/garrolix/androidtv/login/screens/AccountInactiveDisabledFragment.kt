/*
 * Shows the screen for an account that is inactive or disabled, with a view model built from the
 * navigation args' device pairing and initialised with their inactive/disabled info. While the
 * view is at least STARTED, four view-model flows are collected. Screen state rebuilds the title,
 * message and a block of buttons or an email field. The go-back and finish-login events publish a
 * result, and messages are marked displayed and then shown. Button clicks, the back key and email
 * confirmation are all forwarded to the view model, so the screen changes only through those
 * flows.
 */
package cz.garrolix.androidtv.login.screens

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.extensions.setMargins
import cz.garrolix.android.common.extensions.setNavigationResult
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.setTextViewText
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.android.common.util.dpToPxInt
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonView
import cz.garrolix.androidtv.component.button.startDotAnimationAndDisableButton
import cz.garrolix.androidtv.databinding.FragmentAccountInactiveDisabledBinding
import cz.garrolix.androidtv.message.SimpleMessageUtil2
import cz.garrolix.androidtv.views.CustomEditText
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.widget.textChangeEvents

@AndroidEntryPoint
class AccountInactiveDisabledFragment : Hilt_AccountInactiveDisabledFragment() {

    /**
     * Result keys: FRAGMENT_RESULT_REQUEST_KEY carries an empty Bundle when the screen closes, and
     * FINISH_LOGIN_KEY is the key under which the finish-login value is sent with
     * setNavigationResult.
     */
    companion object {
        const val FRAGMENT_RESULT_REQUEST_KEY = "account-inactive-disabled-finished"
        const val FINISH_LOGIN_KEY = "finish-login"
    }

    @Inject
    lateinit var accountInactiveDisabledViewModelFactory: AccountInactiveDisabledViewModel.AccountInactiveDisabledViewModelFactory

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var simpleMessageUtil2: SimpleMessageUtil2

    private val args: AccountInactiveDisabledFragmentArgs by navArgs()

    /**
     * Created lazily through the injected factory, so the args and the factory are first read in
     * onCreateView, after Hilt has injected the fields.
     */
    internal val viewModel: AccountInactiveDisabledViewModel by viewModels {
        AccountInactiveDisabledViewModel.providesFactory(accountInactiveDisabledViewModelFactory, args.devicePairing)
    }

    /**
     * Nullable because it lives only from onCreateView to onDestroyView; displayContent returns
     * early when it is null.
     */
    private var binding: FragmentAccountInactiveDisabledBinding? = null
    /**
     * Kept for createButton, which inflates each button with it; it is assigned in onCreateView,
     * so createButton must not run before that.
     */
    private lateinit var inflater: LayoutInflater

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.inflater = inflater
        binding = FragmentAccountInactiveDisabledBinding.inflate(inflater, container, false)
        // When SCREENSHOT holds a bitmap, it is used as the root's background.
        SCREENSHOT?.let {
            binding!!.root.setBitmapBackground(it)
        }
        with(binding!!) {
            // Runs on every onCreateView, so init is called again whenever the view is recreated.
            viewModel.init(args.inactiveDisabledInfo)
            root.requestFocus()
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED and started again on the
            // next STARTED, so every collector below restarts with it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.screenTypeState
                        .filterNotNull()
                        .collect { displayContent(this@launch, it) }
                }
                launch {
                    viewModel.goBack
                        .filter { it }
                        .collect {
                            // The view model is told the event was handled before the empty result
                            // is set and this screen is popped off the back stack.
                            viewModel.goBackProcessed()
                            setFragmentResult(FRAGMENT_RESULT_REQUEST_KEY, Bundle())
                            findNavController().popBackStack()
                        }
                }
                launch {
                    viewModel.finishLogin
                        .filterNotNull()
                        .collect {
                            // The event is acknowledged first, then its value is published to the
                            // previous destination under FINISH_LOGIN_KEY.
                            viewModel.finishLoginProcessed()
                            setNavigationResult(it, FINISH_LOGIN_KEY)
                        }
                }
                launch {
                    viewModel.messageToDisplay
                        .filterNotNull()
                        .collect {
                            viewModel.messageDisplayed()
                            simpleMessageUtil2.display(it)
                        }
                }
                // Back presses go to the view model instead of the default pop, and the callback
                // is tied to the view's lifecycle owner.
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            viewModel.onBackButtonPressed()
                        }
                    })
            }
        }
    }

    /**
     * Returns without changes if the view or context is gone. Each retry or in-progress state
     * shares its title with its base state: Inactive and RetryInactive both show the
     * email-confirmation title.
     */
    internal fun displayContent(scope: CoroutineScope, screenState: ScreenState) {
        val binding = binding ?: return
        val context = context ?: return
        val translation = when (screenState) {
            is ScreenState.Inactive,
            is ScreenState.RetryInactive,
            -> Translation.EMAIL_CONFIRMATION_REQUIRED
            is ScreenState.Disabled,
            is ScreenState.RetryDisabled,
            -> Translation.PAIRED_DEVICES_LIMIT_REACHED
            is ScreenState.ChangeEmail,
            is ScreenState.ChangeEmailInProgress,
            -> Translation.CHANGE_REGISTRATION_EMAIL
            is ScreenState.ResendActivation -> Translation.SENDING_ACTIVATION_EMAIL
        }
        binding.title.text = stringProvider.tr(translation)
        // Only ChangeEmail and ResendActivation show fixed translated text; every other state,
        // including ChangeEmailInProgress, shows the state's errorMessage.
        binding.message.also { tv ->
            if (screenState is ScreenState.ChangeEmail) {
                stringProvider.setTextViewText(tv, Translation.HERE_YOU_CAN_CHANGE_THE_EMAIL_ADDRESS_YOU_HAVE_PROVIDED)
            } else if (screenState is ScreenState.ResendActivation) {
                stringProvider.setTextViewText(tv, Translation.WE_ARE_NOW_PROCESSING_YOUR_REQUEST_PLEASE_WAIT)
            } else {
                tv.text = screenState.errorMessage
            }
        }
        val dynamicContentRoot = binding.dynamicContentRoot
        displayDynamicContent(scope, screenState, dynamicContentRoot, context)
    }

    /**
     * The root is emptied first, so each new state fully replaces the previous controls. For
     * example, Inactive yields Retry, Change email, Resend activation and Cancel, while
     * RetryDisabled yields a single Checking loading button.
     */
    private fun displayDynamicContent(scope: CoroutineScope, screenState: ScreenState, dynamicContentRoot: ViewGroup, context: Context) {
        dynamicContentRoot.removeAllViews()
        if (screenState is ScreenState.ChangeEmail) {
            // The label and field are added before the confirm button is created, so the order is
            // label, field, button.
            displayConfirmEmailButton(scope, dynamicContentRoot, addEmailEditText(context, dynamicContentRoot))
        }
        if (screenState is ScreenState.Inactive || screenState is ScreenState.Disabled) {
            displayButtonsForInactiveDisabled(dynamicContentRoot, screenState)
        }
        if (screenState is ScreenState.RetryInactive || screenState is ScreenState.RetryDisabled) {
            createLoadingButton(Translation.CHECKING, dynamicContentRoot)
        }
        if (screenState is ScreenState.ChangeEmailInProgress || screenState is ScreenState.ResendActivation) {
            createLoadingButton(Translation.PROCESSING, dynamicContentRoot)
        }
    }

    private fun displayButtonsForInactiveDisabled(dynamicContentRoot: ViewGroup, screenState: ScreenState) {
        // Retry is appended first and receives focus once all buttons exist. Only Inactive adds
        // the two email-related buttons, so Disabled shows just Retry and Cancel.
        val retryButton = createButton(Translation.RETRY, dynamicContentRoot)
        retryButton.setOnClickListener {
            viewModel.onRetryButtonClicked()
        }
        if (screenState is ScreenState.Inactive) {
            createButton(Translation.CHANGE_EMAIL, dynamicContentRoot).setOnClickListener {
                viewModel.onChangeEmailButtonClicked()
            }
            createButton(Translation.RESEND_ACTIVATION_MAIL, dynamicContentRoot).setOnClickListener {
                viewModel.onResendActivationButtonClicked()
            }
        }
        createButton(Translation.CANCEL, dynamicContentRoot).setOnClickListener {
            viewModel.onCancelButtonClicked()
        }
        // Focus is requested after every button is added, so the remote starts on Retry.
        retryButton.requestFocus()
    }

    private fun displayConfirmEmailButton(scope: CoroutineScope, dynamicContentRoot: ViewGroup, emailEditText: CustomEditText) {
        val button = createButton(Translation.CONFIRM, dynamicContentRoot)
        with(emailEditText) {
            // Each text change rebinds the button, and the listener lives only as long as the
            // scope passed in from the screen-state collector.
            textChangeEvents()
                .onEach {
                    // The confirm button is enabled only while the entered text is not blank
                    button.bind(object : RectangleButton.Static(Translation.CONFIRM, null, !it.text.isBlank()) {})
                }
                .launchIn(scope)
        }
        button.setOnClickListener {
            // Sends the field's current text, falling back to an empty string when getText returns
            // null.
            viewModel.onConfirmEmailButtonClicked(emailEditText.getText()?.toString() ?: "")
        }
    }

    private fun addEmailEditText(context: Context, dynamicContentRoot: ViewGroup): CustomEditText {
        val labelView = createEmailLabelTextView(context)
        dynamicContentRoot.addView(labelView)
        val emailEditText = createEmailEditText(context)
        dynamicContentRoot.addView(emailEditText)
        emailEditText.requestFocus()
        // The label's left margin is copied from the field's x position, read right after the
        // field is added and focused.
        labelView.setMargins(left = emailEditText.x.toInt())
        return emailEditText
    }

    private fun createEmailLabelTextView(context: Context): TextView {
        val labelTextView = TextView(context, null, 0, R.style.LoginCredentialsTextFieldTitle)
        // Uses the same width dimension as the edit text so the label lines up with the field.
        labelTextView.layoutParams = LinearLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.login_edittext_width), LinearLayout.LayoutParams.WRAP_CONTENT)
        labelTextView.gravity = Gravity.LEFT
        stringProvider.setTextViewText(labelTextView, Translation.NEW_EMAIL_ADDRESS)
        labelTextView.setMargins(bottom = 3.dpToPxInt)

        return labelTextView
    }

    private fun createEmailEditText(context: Context): CustomEditText {
        val emailEditText = CustomEditText(context)
        emailEditText.layoutParams = LinearLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.login_edittext_width), resources.getDimensionPixelSize(R.dimen.default_edittext_height))
        // The 50 dp bottom margin separates the field from the confirm button added after it.
        emailEditText.setMargins(bottom = 50.dpToPxInt)
        emailEditText.setHint(stringProvider.tr(Translation.NEW_EMAIL_ADDRESS))

        return emailEditText
    }

    private fun createButton(text: Translation, dynamicContentRoot: ViewGroup): RectangleButtonView {
        // The freshly inflated button is attached as the last child of the root
        this.inflater.inflate(R.layout.button_inactive_disabled, dynamicContentRoot, true)
        // With attachToRoot set, inflate returns the parent, so the new button is found as the
        // last child; the cast requires the layout's root to be a RectangleButtonView.
        val button = dynamicContentRoot.children.last() as RectangleButtonView
        stringProvider.setTextViewText(button.nameTextView, text)

        return button
    }

    private fun createLoadingButton(text: Translation, buttonRoot: ViewGroup): RectangleButtonView {
        // A regular button whose dot animation is started and which is disabled, used for the
        // Checking and Processing states.
        val button = createButton(text, buttonRoot)
        button.startDotAnimationAndDisableButton()

        return button
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that later displayContent calls return early instead of touching
        // a destroyed view.
        binding = null
    }
}
