/*
 * Shows the step after a forgotten-PIN method is chosen. For the password method it shows a
 * password form that the view model checks; for any other method it shows a title and message from
 * the navigation arguments, with a back button. Labels are translated first, then the layout is
 * switched by method, then view model events are observed. A successful password check posts a
 * go-home message and then opens the menu section named in the arguments. Errors appear as simple
 * error messages.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.info

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.garrolix.android.common.error.LoginErrorType
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.androidtv.databinding.FragmentForgottenMethodsInfoBinding
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.ProfileScreen
import cz.garrolix.androidtv.message.SimpleMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ForgottenMethodInfoFragment: Hilt_ForgottenMethodInfoFragment() {

    @Inject
    lateinit var mainRxBus: MainRxBus

    @Inject
    lateinit var screenManagerBus: ScreenManagerBus

    @Inject
    lateinit var stringProvider: StringProvider

    private val viewModel: ForgottenMethodInfoViewModel by viewModels()
    private val args: ForgottenMethodInfoFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setTranslations()
        // Views are shown or hidden by method before observers are attached, so loading or error
        // events cannot reach a layout that is not yet set up.
        setForgottenPinLayout(args)
        observeData()
    }

    private fun observeData() {
        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // The go-home message is posted before the redirect, so the section change is requested
        // after the return home.
        viewModel.passwordMethodSuccessEvent.observe(viewLifecycleOwner) {
            screenManagerBus.goHomeMessage.post()
            redirectAfterSuccessVerification()
        }
        viewModel.baseErrorEvent.observe(viewLifecycleOwner) {
            mainRxBus.showSimpleMessage.post(
                SimpleMessage.Params(
                    SimpleMessage.Type.ERROR,
                    when (it) {
                        // Only a bad-password error gets its own text; every other error type,
                        // including unknown ones, falls back to the generic error translation.
                        LoginErrorType.BAD_PASSWORD -> stringProvider.tr(Translation.ERROR_BAD_PASSWORD)
                        else -> stringProvider.tr(Translation.ERROR)
                    }
                )
            )
        }
    }

    private fun setTranslations() {
        // When no binding is available the labels are left untouched instead of failing.
        val binding = binding ?: return
        binding.back.text = stringProvider.tr(Translation.BACK_TO_ENTERING_PIN)
        binding.passwordHint.text = stringProvider.tr(Translation.PASSWORD_LOGIN)
        binding.descriptionPassword.text = stringProvider.tr(Translation.ENTER_THE_PASSWORD_TITLE)
        binding.titlePassword.text = stringProvider.tr(Translation.FORGOTTEN_PIN_TITLE)
    }

    private fun setForgottenPinLayout(args: ForgottenMethodInfoFragmentArgs) {
        val binding = binding ?: return
        val forgottenPinResponse = args.forgottenPinResponse
        val selectedForgottenPinMethod = args.selectedForgottenPinMethod
        // This flag decides which of the two view groups is visible. Password views and info views
        // are never shown together.
        val isPassword = selectedForgottenPinMethod == ForgottenPinMethod.PASSWORD

        binding.title.isVisible = !isPassword
        binding.description.isVisible = !isPassword

        binding.titlePassword.isVisible = isPassword
        binding.descriptionPassword.isVisible = isPassword
        binding.passwordHint.isVisible = isPassword
        binding.password.isVisible = isPassword

        if (isPassword) {
            // Each password submitted from the input goes to the view model. The result comes back
            // through the success or error events observed above.
            setUpPasswordInput {
                viewModel.checkPasswordMethod(it)
            }
        } else if (forgottenPinResponse != null) {
            setBackToPinButton(binding)
            binding.title.text = forgottenPinResponse.title
            binding.description.text = forgottenPinResponse.formatMessage()
        }
    }

    private fun setBackToPinButton(binding: FragmentForgottenMethodsInfoBinding) {
        val back = binding.back
        back.transformToCenteredText()
        back.transformDotsToCenter()
        back.setVisible()
        // Popping the back stack returns to the previous destination, which the label presents as
        // going back to PIN entry.
        back.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun redirectAfterSuccessVerification() {
        // Only PROFILE and SETTINGS are handled. PROFILE replaces the screen, while SETTINGS
        // switches the menu section. Any other value throws after the go-home message has already
        // been posted.
        when (val openSectionOnSuccess = args.openSectionOnSuccess) {
            MenuSection.Type.PROFILE -> screenManagerBus.changeScreenMessage.post(ProfileScreen())
            MenuSection.Type.SETTINGS -> screenManagerBus.changeMenuSectionTypeMessage.post(openSectionOnSuccess)
            else -> throw UnsupportedOperationException("Unsupported MenuSection.Type for navigation.")
        }
    }
}
