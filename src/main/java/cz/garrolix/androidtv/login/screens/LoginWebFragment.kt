/*
 * Shows the on-screen pairing flow for the TV device: instructions with a pairing URL, a PIN that
 * shows a loading placeholder until ready, and a countdown until the code is renewed. All data
 * comes from a LoginWebViewModel owned by the parent fragment. Once the view is started,
 * coroutines collect its pairing state, timer state and finish event. A successful login result is
 * handed back to the hosting LoginWizardActivity as an account authenticator result, and that
 * activity is then finished. Create instances through newInstance, because onCreate requires the
 * display-title argument.
 */
package cz.garrolix.androidtv.login.screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setInvisible
import cz.garrolix.android.common.extensions.setMargins
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.getDpToPxInt
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.AndroidDeviceDynamicInfo
import cz.garrolix.androidtv.databinding.FragmentLoginWebBinding
import cz.garrolix.androidtv.wizard.LoginWizardActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

private const val DISPLAY_TITLE = "display_title"

@AndroidEntryPoint
class LoginWebFragment : Hilt_LoginWebFragment() {

    // Shared with the parent fragment
    private val viewModel: LoginWebViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    @Inject
    lateinit var androidDeviceDynamicInfo: AndroidDeviceDynamicInfo

    @Inject
    @field:Named("accountType")
    lateinit var accountType: String

    @Inject
    lateinit var appUpdateCheckUtil: AppUpdateCheckUtil

    @Inject
    lateinit var stringProvider: StringProvider

    private var binding: FragmentLoginWebBinding? = null
    /**
     * When true, shows the main title with a 40dp top margin on the pairing text; when false,
     * shows the alternative title with a 30dp margin.
     */
    private var displayTitle: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, and throws if arguments are missing. A fragment built
        // without newInstance will therefore crash here.
        displayTitle = checkNotNull(arguments).getBoolean(KEY_DISPLAY_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginWebBinding.inflate(inflater, container, false)
        with(binding!!) {
            title.isVisible = displayTitle
            alternativeTitle.isVisible = !displayTitle
            pairingText.setMargins(top = if (displayTitle) 40.getDpToPxInt() else 30.getDpToPxInt())

            displayInstructions(this)
        }
        return binding!!.root
    }

    private fun displayInstructions(fragmentBinding: FragmentLoginWebBinding) {
        // Falls back to the bundled website string when the app config or its pairing URL is
        // absent.
        val pairingUrl = appUpdateCheckUtil.getAppConfig()?.pairingSetupUrl
            ?: getString(R.string.website)
        // The device info flag picks between two instruction texts, and the pairing URL fills the
        // translation's placeholder.
        val instructionsTranslation =
            if (androidDeviceDynamicInfo.isLoginIntroUrlVisible)
                Translation.FOR_PAIR_VISIT_ENTER_CODE
            else
                Translation.FOR_PAIR_VISIT_ENTER_CODE_ALTERNATIVE
        val instructions = tr(
            stringProvider,
            instructionsTranslation,
            pairingUrl
        )
        // The URL is passed again so the view model can format that part within the full
        // instruction text.
        val formattedPairingText = viewModel.formatPairingText(instructions, pairingUrl)
        fragmentBinding.pairingText.text = formattedPairingText
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors start each time the view reaches STARTED and are cancelled when it
            // drops below, so no UI updates run while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                handlePairingState(this)
                handleFinishActivity(this)
            }
        }
        binding?.title?.text = tr(stringProvider, Translation.PAIR_YOUR_DEVICE)
        binding?.alternativeTitle?.text = tr(stringProvider, Translation.OR)
    }

    /**
     * Only launches two child coroutines and returns at once; they run until the given scope is
     * cancelled.
     */
    internal fun handlePairingState(scope: CoroutineScope) {
        handlePinDisplay(scope)
        handleTimerDisplay(scope)
    }

    private fun handlePinDisplay(scope: CoroutineScope) = scope.launch {
        viewModel.webPairingState.collect {
            when (it) {
                // An error is only logged, so whatever the PIN area showed before stays on screen.
                WebPairingState.Error -> Timber.d("error")
                // A null state, meaning nothing emitted yet, is treated like loading and shows the
                // shimmer placeholder.
                null, WebPairingState.Loading -> displayPinLoadingState()
                is WebPairingState.Ready -> {
                    Timber.d("ready: ${it.formattedPin}")
                    displayPin(it.formattedPin)
                }
            }
        }
    }

    private fun handleTimerDisplay(scope: CoroutineScope) = scope.launch {
        viewModel.timerState.collect { state ->
            when (state) {
                is TimerState.Ready -> {
                    binding?.pairingCodeTitle?.setVisible()
                    binding?.pairingCodeTitle?.text = tr(
                        stringProvider,
                        Translation.PAIRING_CODE_WILL_BE_RENEWED_IN_1S2S,
                        state.remainingMin,
                        state.remainingS
                    )
                }
                else -> {
                    // Any non-ready timer state hides the countdown title.
                    binding?.pairingCodeTitle?.setInvisible()
                }
            }
        }
    }

    internal fun handleFinishActivity(scope: CoroutineScope) = scope.launch {
        // Null values are dropped, so only a real Success triggers finishing.
        viewModel.finishActivityEvent
            .filterNotNull()
            .collect {
                finishActivity(it)
            }
    }

    internal fun finishActivity(loginResult: LoginResult.Success) {
        Timber.d("finishActivity")
        // Does nothing if the host is not a LoginWizardActivity, and the result is then discarded.
        val loginWizardActivity = activity as? LoginWizardActivity ?: return
        val intent = Intent()
            .putExtra("deviceId", loginResult.deviceId)
            .putExtra("accountType", accountType)
            .putExtra("cz.garrolix.account.ARG_TOKEN", loginResult.token)
        // The result must be set before finish so the authenticator result is delivered when the
        // activity closes.
        loginWizardActivity.setAccountAuthenticatorResult(intent)
        loginWizardActivity.finish()
    }

    internal fun displayPinLoadingState() {
        // Safe-call binding makes this a no-op once the view has been destroyed.
        binding?.apply {
            pinShimmerLayout.showShimmer(true)
            pinPlaceholder.setVisible()
            pinContent.setGone()
        }
    }

    internal fun displayPin(formattedPin: String) {
        binding?.apply {
            pinContent.text = formattedPin
            pinPlaceholder.setGone()
            pinContent.setVisible()
            // The shimmer stops only after the real PIN replaces the placeholder.
            pinShimmerLayout.hideShimmer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference to the destroyed view hierarchy; later binding?. calls then do
        // nothing.
        binding = null
    }

    companion object {
        private const val KEY_DISPLAY_TITLE = "display_title"

        /**
         * By default the main title is shown.
         */
        fun newInstance(displayDefaultTitle: Boolean = true): LoginWebFragment {
            val fragment = LoginWebFragment()
            fragment.arguments = bundleOf(
                KEY_DISPLAY_TITLE to displayDefaultTitle
            )
            return fragment
        }
    }
}
