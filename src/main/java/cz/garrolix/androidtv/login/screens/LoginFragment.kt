/*
 * Builds a TV login screen from the navigation arguments. It can show up to three sections:
 * credentials, QR and web pairing code. Each section is a child fragment placed in a
 * FragmentContainerView that is added at runtime to the root ConstraintLayout and positioned with
 * dp margins that depend on which other sections exist. onCreateView sets a darkened, blurred
 * background, passes any incoming error to the web view model and builds the sections.
 * onViewCreated collects view-model flows while the view is started, takes a screenshot and then
 * navigates to the error or inactive/disabled screens. A later "finish-login" navigation result
 * finishes the hosting wizard activity with the account data.
 */
package cz.garrolix.androidtv.login.screens

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import cz.garrolix.android.common.extensions.getNavigationResultLiveData
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.ui.FragmentScreenshotUtil
import cz.garrolix.android.common.util.DrawableViewBackgroundTarget
import cz.garrolix.android.common.util.dpToPxInt
import cz.garrolix.android.common.util.safeNavigate
import cz.garrolix.android.entities.PairingMethod
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.AndroidDeviceDynamicInfo
import cz.garrolix.androidtv.databinding.FragmentLoginBinding
import cz.garrolix.androidtv.wizard.LoginWizardActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Resource ids, so the containers keep their ids in a new process and the child fragments that
 * the fragment manager restores find them again.
 */
private val CREDENTIALS_VIEW_ID = R.id.login_credentials_container
private val WEB_VIEW_ID = R.id.login_web_container
private val QR_VIEW_ID = R.id.login_qr_container

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Supplies pairingMethods, which decide the sections, and errorType/errorMessage, which seed
     * the web view model.
     */
    private val args by navArgs<LoginFragmentArgs>()

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var androidDeviceDynamicInfo: AndroidDeviceDynamicInfo

    @Inject
    lateinit var fragmentScreenshotUtil: FragmentScreenshotUtil

    /**
     * Injected under the "accountType" name and put into the result intent built by
     * finishActivity.
     */
    @field:Named("accountType")
    @Inject
    lateinit var accountType: String

    private val loginWebViewModel by viewModels<LoginWebViewModel>()
    private val sharedViewModel by viewModels<LoginSharedViewModel>()
    private val credentialsViewModel by viewModels<LoginCredentialsViewModel>()

    /**
     * Holds the binding only between onCreateView and onDestroyView; it is null at other times.
     */
    private var binding: FragmentLoginBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The background and the sections both need the inflated views, so they are set up inside
        // also, before the binding is returned.
        binding = FragmentLoginBinding.inflate(inflater, container, false).also {
            setImageBackground(it)
            loginWebViewModel.setInitialInactiveDisabledState(args.errorType, args.errorMessage)
            createLoginSections(it)
        }

        // Cannot be null here because it was assigned just above.
        return binding!!.root
    }

    private fun setImageBackground(binding: FragmentLoginBinding) {
        // When there is no URL, no image is loaded and the layout keeps its own background.
        sharedViewModel.backgroundImageUrl?.let { backgroundImageUrl ->
            context?.let { context ->
                runCatching {
                    // Only Glide.with is inside runCatching, and its failure is logged and skips
                    // the load; exceptions thrown in onSuccess are not caught.
                    Glide.with(context)
                }.onSuccess {
                    // The image is first darkened with brightness -0.4 and then blurred, and the
                    // result is set as the root view's background.
                    it.load(backgroundImageUrl)
                        .transform(
                            MultiTransformation(
                                BrightnessFilterTransformation(-0.4f),
                                BlurTransformation()
                            )
                        )
                        .into(DrawableViewBackgroundTarget(binding.root))
                }.onFailure { exception ->
                    Timber.e(exception)
                }
            } ?: Timber.e("Context is null.")
        }
    }

    private fun createLoginSections(binding: FragmentLoginBinding) {
        // Example: the methods are CREDENTIALS and DEVICE_PAIRING_CODE, and QR is not visible.
        // Credentials goes at 85/50 dp, and the web section goes at start 565 and top 46 dp, with
        // newInstance(true).
        val hasCredentialsLogin = args.pairingMethods.contains(PairingMethod.CREDENTIALS)
        if (hasCredentialsLogin) {
            createCredentialsSection(binding.loginRoot)
        }
        // QR needs both the device flag and PAIRING_BOX in the arguments.
        val hasQrLogin =
            androidDeviceDynamicInfo.isQrCodeVisible &&
                args.pairingMethods.contains(PairingMethod.PAIRING_BOX)
        if (hasQrLogin) {
            createQrSection(binding.loginRoot, hasCredentialsLogin)
        }

        // Built last because its position depends on whether credentials and QR sections exist.
        if (args.pairingMethods.contains(PairingMethod.DEVICE_PAIRING_CODE)) {
            createWebSection(binding.loginRoot, hasCredentialsLogin, hasQrLogin)
        }
    }

    private fun createCredentialsSection(root: ConstraintLayout) {
        val credentialsViewId = createCredentialsView(root).id

        addFragmentToView(credentialsViewId) {
            LoginCredentialsFragment()
        }
    }

    private fun createQrSection(root: ConstraintLayout, hasCredentialsLogin: Boolean) {
        val qrViewId = createQrView(root, hasCredentialsLogin).id

        addFragmentToView(qrViewId) {
            LoginQrFragment()
        }
    }

    private fun createWebSection(
        root: ConstraintLayout,
        hasCredentialsLogin: Boolean,
        hasQrLogin: Boolean
    ) {
        val webViewId = createWebView(root, hasCredentialsLogin, hasQrLogin).id

        addFragmentToView(webViewId) {
            // The flag passed is true only when there is no QR section.
            LoginWebFragment.newInstance(!hasQrLogin)
        }
    }

    /**
     * Creates a [Fragment] using [fragmentCreateFunction], adds it to the fragment manager
     * and puts it into the view with its id set to [viewId]
     */
    private fun addFragmentToView(viewId: Int, fragmentCreateFunction: () -> Fragment) {
        // After a restore, the fragment manager has already reattached a fragment to the container
        // with the same fixed id. Returning here keeps that fragment instead of replacing it with
        // a new one.
        if (childFragmentManager.findFragmentById(viewId) != null)
            return

        val fragment = fragmentCreateFunction()

        // commit is asynchronous, so the fragment is attached after this method returns.
        childFragmentManager
            .beginTransaction()
            .replace(viewId, fragment)
            .commit()

    }

    private fun createCredentialsView(root: ConstraintLayout): View {
        val containerView = addNewFragmentContainerView(root, CREDENTIALS_VIEW_ID)

        addConstraints(root) {
            // Credentials is always at the far left, 85 dp from the left and 50 dp from the top.
            addTopLeftConstraints(it, containerView.id, 85, 50)
        }

        val layoutParams = containerView.layoutParams
        // Stretches the credentials container to the full parent height; the other containers keep
        // their default size.
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        containerView.layoutParams = layoutParams
        return containerView
    }

    /**
     * The view is added with the parent's default layout params, and callers adjust position and
     * size afterwards.
     */
    private fun addNewFragmentContainerView(parent: ViewGroup, viewId: Int): FragmentContainerView {
        val context = requireContext()
        val view = FragmentContainerView(context).also {
            it.id = viewId
        }

        parent.addView(view)

        return view
    }

    /**
     * Adds constraints of [viewId] view that will align it to top and left of the parent.
     */
    private fun addTopLeftConstraints(
        constraints: ConstraintSet,
        viewId: Int,
        startMarginDp: Int,
        topMarginDp: Int
    ) {
        // Only LEFT and TOP are connected, with dp margins converted to pixels; right and bottom
        // stay free.
        constraints.apply {
            connect(
                viewId,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                startMarginDp.dpToPxInt
            )
            connect(
                viewId,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                topMarginDp.dpToPxInt
            )
        }
    }

    private fun createWebView(
        root: ConstraintLayout,
        hasCredentialsLogin: Boolean,
        hasQrLogin: Boolean
    ): View {
        val containerView = addNewFragmentContainerView(root, WEB_VIEW_ID)

        addConstraints(root) {
            // A start margin of 565 dp places this to the right of the credentials column; 85 dp
            // is used when that column is absent.
            val startMarginDp = if (hasCredentialsLogin) 565 else 85
            // A top margin of 285 dp puts the web section below the QR section, which sits at 46
            // dp, so the two stack in one column.
            val topMarginDp = if (hasQrLogin) 285 else 46

            addTopLeftConstraints(it, containerView.id, startMarginDp, topMarginDp)
        }

        return containerView
    }

    private fun addConstraints(constraints: ConstraintLayout, operations: (ConstraintSet) -> Unit) {
        // Cloning the current layout keeps constraints that earlier sections applied. applyTo then
        // writes the whole set back, so each section is positioned as soon as it is created.
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraints)

        operations(constraintSet)

        // Apply the changes
        constraintSet.applyTo(constraints)
    }

    private fun createQrView(root: ConstraintLayout, hasCredentialsLogin: Boolean): View {
        val containerView = addNewFragmentContainerView(root, QR_VIEW_ID)

        addConstraints(root) {
            // Uses the same start margin rule as the web section so both share a column.
            val startMarginDp = if (hasCredentialsLogin) 565 else 85

            addTopLeftConstraints(it, containerView.id, startMarginDp, 46)
        }

        return containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // repeatOnLifecycle starts the block each time the view reaches STARTED and cancels it on
        // stop, so collectors run only while the view is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each handler launches its own child coroutine and returns at once.
                // displayApiParametersText runs synchronously on every start.
                handleExpiredState()
                handleDisplayLoginErrorScreen()
                handleDisplayInactiveDisabledScreen()
                displayApiParametersText()
            }
        }
    }

    /**
     * Only true values react. The web view model is stopped before the screenshot and the
     * navigation to the expired-code error screen.
     */
    private fun CoroutineScope.handleExpiredState() = launch {
        loginWebViewModel.expiredState
            .filter { it }
            .collect {
                Timber.d("navigate to pin expired screen")
                loginWebViewModel.stop()
                fragmentScreenshotUtil.takeAndSaveScreenshot(this@LoginFragment)
                safeNavigate(
                    LoginFragmentDirections.actionLoginFragmentToLoginErrorScreen(
                        LoginErrorData(
                            tr(stringProvider, Translation.PAIRING_CODE_EXPIRED_TITLE),
                            tr(stringProvider, Translation.PAIRING_CODE_EXPIRED_MESSAGE)
                        )
                    )
                )
            }
    }

    /**
     * Null values are skipped. The event is reported as processed before navigating, and the
     * emitted LoginErrorData is passed straight to the error screen.
     */
    private fun CoroutineScope.handleDisplayLoginErrorScreen() = launch {
        credentialsViewModel.displayLoginErrorScreen
            .filterNotNull()
            .collect {
                Timber.d("navigate to login error screen")
                credentialsViewModel.displayLoginErrorScreenProcessed()
                fragmentScreenshotUtil.takeAndSaveScreenshot(this@LoginFragment)
                safeNavigate(
                    LoginFragmentDirections.actionLoginFragmentToLoginErrorScreen(
                        it
                    )
                )
            }
    }

    private fun CoroutineScope.handleDisplayInactiveDisabledScreen() = launch {

        // Both view models can request the inactive/disabled screen, and either source triggers
        // the same handling.
        merge(
            loginWebViewModel.displayInactiveDisabledScreenEvent.filterNotNull(),
            credentialsViewModel.displayInactiveDisabledErrorScreen.filterNotNull()
        )
            .collect { accountIdData ->
                Timber.d("accountIdData: $accountIdData")
                loginWebViewModel.stop()
                credentialsViewModel.displayInactiveDisabledScreenProcessed()
                // The observer uses the activity as its lifecycle owner, so it is still active
                // after this fragment's view is torn down by navigation. It is registered before
                // navigating, so the result from the next screen reaches finishActivity.
                getNavigationResultLiveData<FinishLoginData>("finish-login")?.observe(requireActivity()) { finishLoginData ->
                    finishActivity(finishLoginData)
                }
                fragmentScreenshotUtil.takeAndSaveScreenshot(this@LoginFragment)
                safeNavigate(
                    LoginFragmentDirections.actionLoginFragmentToAccountInactiveDisabledScreen(
                        accountIdData.inactiveDisabledInfo,
                        accountIdData.devicePairing
                    )
                )
            }
    }

    /**
     * When the host is not LoginWizardActivity, the result is ignored and nothing is finished.
     */
    private fun finishActivity(finishLoginData: FinishLoginData) {
        // If hosted by the login wizard, finish it with the login result
        (activity as? LoginWizardActivity)?.let { wizardActivity ->
            wizardActivity.setAccountAuthenticatorResult(
                Intent()
                    .putExtra("deviceId", finishLoginData.deviceId)
                    .putExtra("accountType", accountType)
                    .putExtra("cz.garrolix.account.ARG_TOKEN", finishLoginData.token)
            )
            wizardActivity.finish()
        }
    }

    /**
     * A null text hides the view with GONE, so it takes no space. Otherwise the view is shown with
     * the text.
     */
    private fun displayApiParametersText() {
        val text = sharedViewModel.getApiParametersText()

        binding?.apply {
            apiParametersText.visibility = if (null != text) {
                View.VISIBLE
            } else {
                View.GONE
            }
            apiParametersText.text = text
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy. Code that uses binding? afterwards then does
        // nothing.
        binding = null
    }
}
