/*
 * Shows a full-screen PIN dialog that collects digits into a row of input cells. Depending on the
 * navigation argument's type, it checks a parental or child PIN or sets a new PIN through
 * PinDialogViewModel. Digits come from the embedded PinKeyboardFragment or from remote-control
 * number keys; the dialog's key listener posts those keys on MainRxBus, and observeData passes
 * them on to the view model. The view model's input list drives the adapter and the OK button, and
 * once no cell is empty the dialog validates or moves focus. Setting a PIN sends a fragment
 * result, while a successful check dismisses the dialog and redirects.
 */
package cz.garrolix.androidtv.profile.pin_dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.SCREENSHOT
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.startOrStopDotAnimation
import cz.garrolix.androidtv.databinding.FragmentSetPinDialogBinding
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.ProfileScreen
import cz.garrolix.androidtv.message.SimpleMessage
import cz.garrolix.androidtv.profile.pin_dialog.adapters.PinInput
import cz.garrolix.androidtv.profile.pin_dialog.adapters.PinInputAdapter
import cz.garrolix.androidtv.profile.pin_dialog.wrappers.PinKey
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@AndroidEntryPoint
class PinDialogFragment: Hilt_PinDialogFragment() {

    companion object {
        /**
         * The request key and the result key belong to the fragment-result contract used in the
         * pinSetSuccessEvent observer, where the result is the Boolean true.
         */
        const val REQUEST_KEY_PIN = "set-pin-dialog-pin-request_key"
        const val RESULT_KEY_PIN = "set-pin-dialog-pin-result_key"

        /**
         * The keyboard child fragment is added to this container, and getPinKeyboardFragment looks
         * it up by the same id.
         */
        @IdRes
        private val PIN_KEYBOARD_CONTAINER_ID = R.id.pinKeyboardContainer
    }

    private val args: PinDialogFragmentArgs by navArgs()

    @Inject
    lateinit var screenManagerBus: ScreenManagerBus

    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var pinInputAdapter: PinInputAdapter

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var appUpdateCheckUtil: AppUpdateCheckUtil

    /**
     * The binding is non-null only from onCreateView until onDestroyView, so later callbacks read
     * it through safe calls.
     */
    private var binding: FragmentSetPinDialogBinding? = null

    private val viewModel: PinDialogViewModel by viewModels()

    private val disposables = CompositeDisposable()

    /**
     * The listener consumes only the ACTION_DOWN event of digit keys. Subtracting KEYCODE_0 relies
     * on the digit keycodes being consecutive, so KEYCODE_7 becomes 7. Key-up events and all other
     * keys return false and are left to the dialog's default handling.
     */
    private val keyListener = DialogInterface.OnKeyListener { _, keyCode, event ->
        val code = KeyCode.from(keyCode)
        return@OnKeyListener when {
            event.action != KeyEvent.ACTION_DOWN -> false
            code.isNumber() -> {
                val numberInt = (code.keyCode - KeyEvent.KEYCODE_0)
                // The digit is not passed straight to the view model. It goes out on the bus and
                // comes back through the subscription in observeData.
                mainRxBus.numberPressedMessage.post(numberInt)
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A first argument of 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.ThemeStvApp)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogFragmentFadeStyle

        binding = FragmentSetPinDialogBinding.inflate(inflater, container, false)

        // This must be set before the adapter receives its first list, so the masking applies from
        // the first cell drawn.
        pinInputAdapter.hideInputValues = args.type.hideInputValues

        // SCREENSHOT is a shared nullable bitmap used as the background here, and dismissFragment
        // resets it to null.
        SCREENSHOT?.let {
            binding?.root?.setBitmapBackground(it)
        }

        // checkNotNull guards the binding assigned just above. The keyboard fragment is attached
        // before the button setup, which the fragment's focusActionButton callback reads.
        checkNotNull(binding).run {
            setupBinding(binding = this)
            setupPinKeysFragment()
            setInputList(binding = this)
            setPinButton(binding = this)
            setForgottenPinButtonIfNeeded(binding = this)
        }
        // The listener is attached here and removed in onDestroyView, so key events never post
        // digits for a destroyed view.
        dialog?.setOnKeyListener(keyListener)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    override fun onDestroyView() {
        dialog?.setOnKeyListener(null)
        // clear, unlike dispose, leaves the container usable if the view is created again.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    private fun setupBinding(binding: FragmentSetPinDialogBinding) {
        when(args.type) {
            // Both check types share the same title and description, and only validate tells them
            // apart.
            PinDialogType.CHECK_PARENTAL_PIN, PinDialogType.CHECK_CHILD_PIN -> {
                binding.title.text = stringProvider.tr(Translation.YOU_HAVE_TO_ENTER_PARENTAL_PIN_TITLE)
                binding.description.text = stringProvider.tr(Translation.YOU_HAVE_TO_ENTER_PARENTAL_PIN_DESCRIPTION)
            }
            PinDialogType.SET_PIN -> {
                binding.title.text = stringProvider.tr(Translation.SET_PARENTAL_PIN_TITLE)
                binding.description.text = stringProvider.tr(Translation.CHOOSE_YOUR_CHILD_PIN)
            }
        }
    }

    /**
     * PinKeyboardFragment gets focusActionButton as a callback. commitAllowingStateLoss avoids an
     * exception if the state has already been saved.
     */
    private fun setupPinKeysFragment() {
        // Replace Pin keys layout with Pin keys Fragment
        childFragmentManager.beginTransaction()
            .replace(
                PIN_KEYBOARD_CONTAINER_ID,
                PinKeyboardFragment(this::focusActionButton)
            )
            .commitAllowingStateLoss()
    }

    private fun setInputList(binding: FragmentSetPinDialogBinding) {
        binding.inputList.run {
            adapter = pinInputAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private fun setPinButton(binding: FragmentSetPinDialogBinding) {
        binding.setPinButton.run {
            text = stringProvider.tr(Translation.OK)
            transformToCenteredText()
            transformDotsToCenter()
            setOnClickListener { validate() }
            // With autoValidation the button is hidden and unfocusable, and validation is started
            // from the inputs observer instead.
            isFocusable = !args.type.autoValidation
            visibility = if (args.type.autoValidation) View.GONE else View.VISIBLE
        }
    }

    private fun validate() {
        when(args.type) {
            PinDialogType.CHECK_PARENTAL_PIN ->
                viewModel.checkParentalPin()
            PinDialogType.CHECK_CHILD_PIN ->
                viewModel.checkChildPin()
            PinDialogType.SET_PIN ->
                viewModel.setPin()
        }
    }

    private fun setForgottenPinButtonIfNeeded(binding: FragmentSetPinDialogBinding) {
        binding.forgottenPin.run {
            text = stringProvider.tr(Translation.FORGOTTEN_PIN_QUESTION)
            transformToCenteredText()
            transformDotsToCenter()
            setOnClickListener {
                // A missing app config gives an empty methods array. Navigation happens only when
                // openSectionOnSuccess carries a section; otherwise the click does nothing.
                val forgottenPinMethods = appUpdateCheckUtil.getAppConfig()?.forgottenPinMethods.orEmpty().toTypedArray()
                args.openSectionOnSuccess?.section?.let {
                    safeNavigate(
                        PinDialogFragmentDirections.actionPinDialogFragmentToForgottenMethodsFragment(forgottenPinMethods, it)
                    )
                }
            }
            isFocusable = args.type.showForgottenPinButton
            visibility = if (args.type.showForgottenPinButton) View.VISIBLE else View.GONE
        }
    }

    private fun observeData() {
        // Observes TV commander buttons pressed event
        disposables.add(mainRxBus.numberPressedMessage.subscribe {
            // The integer from the bus is turned back into text, so 7 becomes PinKey.Number("7").
            val pinKey = PinKey.Number(it.toString())
            viewModel.onPinKeyClicked(pinKey)
        })

        viewModel.inputs.observe(viewLifecycleOwner) { pinInputList ->
            val shouldEnableActionButton = pinInputList.none { it is PinInput.Empty }
            binding?.setPinButton?.updateEnabledStatus(shouldEnableActionButton)
            pinInputAdapter.submitList(pinInputList)
            // Every emission of a fully filled list repeats this step, calling validate again in
            // autoValidation mode or refocusing the button otherwise.
            if (shouldEnableActionButton) {
                if (args.type.autoValidation) validate() else focusActionButton()
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            // The Boolean loading state starts or stops the dot animation on the OK button.
            binding?.setPinButton?.startOrStopDotAnimation(it)
        }

        viewModel.pinSetSuccessEvent.observe(viewLifecycleOwner) {
            setFragmentResult(
                requestKey = REQUEST_KEY_PIN,
                result = bundleOf(RESULT_KEY_PIN to true)
            )
            // The result is set before dismissing, so the caller's listener receives it.
            dismissFragment()
        }

        viewModel.pinVerificationEvent.observe(viewLifecycleOwner) {
            onPinVerificationEvent(it)
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            errorHandler.handleErrorAndShowToast(it)
        }
    }

    /**
     * On success the order is to dismiss, go home and then redirect, so the target screen is
     * posted after the home change. On failure an error message is shown and the keyboard
     * selection moves back to position 0.
     */
    private fun onPinVerificationEvent(isValid: Boolean) {
        if (isValid) {
            dismissFragment()
            screenManagerBus.goHomeMessage.post()
            redirectAfterSuccessVerification()
        } else {
            mainRxBus.showSimpleMessage.post(
                SimpleMessage.Params(
                    SimpleMessage.Type.ERROR,
                    stringProvider.tr(Translation.WRONG_PIN)
                )
            )
            // The cast is safe, so a missing or different child fragment just skips the reset.
            val pinKeyboardFragment = getPinKeyboardFragment() as? PinKeyboardFragment
            pinKeyboardFragment?.setSelectedPosition(0)
        }
    }

    private fun getPinKeyboardFragment() : Fragment? {
        return childFragmentManager.findFragmentById(PIN_KEYBOARD_CONTAINER_ID)
    }

    private fun dismissFragment() {
        // Dismissing drops the shared background bitmap as well as closing the dialog.
        SCREENSHOT = null
        dismiss()
    }

    private fun focusActionButton() {
        // This callback can be invoked by the keyboard fragment after the view is gone, so a null
        // binding ends it early.
        val binding = binding ?: return
        // When OK is disabled, focus falls back to the forgotten-PIN button, even if that button
        // is hidden and unfocusable.
        if (binding.setPinButton.isEnabled) {
            binding.setPinButton.requestFocus()
        } else {
            binding.forgottenPin.requestFocus()
        }
    }

    /**
     * Redirects user to appropriate screen based on [PinDialogFragmentArgs.openScreenOnSuccess]
     * or [PinDialogFragmentArgs.openSectionOnSuccess]
     */
    private fun redirectAfterSuccessVerification() {
        // An explicit screen takes priority over a menu section.
        val targetMenuSection = args.openSectionOnSuccess?.section
        val targetScreen = args.openScreenOnSuccess?.screen

        // If neither argument is set, the when receives null, reaches the else branch and throws;
        // the same happens for any section other than PROFILE or SETTINGS.
        if (targetScreen != null) {
            screenManagerBus.changeScreenMessage.post(value = targetScreen)
        } else when (targetMenuSection) {
            MenuSection.Type.PROFILE -> screenManagerBus.changeScreenMessage.post(ProfileScreen())
            MenuSection.Type.SETTINGS -> screenManagerBus.changeMenuSectionTypeMessage.post(targetMenuSection)
            else -> throw UnsupportedOperationException("Unsupported MenuSection.Type for navigation.")
        }
    }
}
