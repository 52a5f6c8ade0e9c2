/*
 * Base class for the login wizard's guided-step screens. When its view is created, it adds a
 * hidden label for the API URL and unit to the background. It also tags the step root with a
 * content description that the subclass supplies. It then sets the content frame's background,
 * either to a remotely configured image loaded with Glide or to a bundled drawable. Between attach
 * and detach it holds the hosting LoginWizardActivity, through which account results and
 * cancellation are passed. On resume it shows, then clears, any error left in the shared
 * PendingError.
 */
package cz.garrolix.androidtv.wizard

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import cz.garrolix.android.common.extensions.setBitmapBackground
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.userinfo.UserInfo
import cz.garrolix.android.repository.MiscRepository
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.AccountData
import cz.garrolix.androidtv.BuildConfig
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.message.SimpleMessageUtil
import cz.garrolix.androidtv.util.AccountUtil
import cz.garrolix.androidtv.util.DrawableProvider
import cz.garrolix.androidtv.util.StringEvaluator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
abstract class BaseWizardSetupFragment : Hilt_BaseWizardSetupFragment() {

    @Inject lateinit var miscRepository: MiscRepository
    @Inject lateinit var accountUtil: AccountUtil
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var pendingError: PendingError
    @Inject lateinit var stringEvaluator: StringEvaluator
    @Inject lateinit var drawableProvider: DrawableProvider
    @Inject lateinit var appUpdateCheckUtil: AppUpdateCheckUtil

    /**
     * This is null when the host is not a LoginWizardActivity or after detach, so every call made
     * through it then does nothing.
     */
    private var loginWizardActivity: LoginWizardActivity? = null
    /**
     * This is only created when the layout has a background root. While it is null,
     * updateCustomApiUrlTextView does nothing.
     */
    private var customApiUrlTextView: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        loginWizardActivity = context as? LoginWizardActivity
    }

    override fun onDetach() {
        loginWizardActivity = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)

        setCustomApiUrlTextView(root)
        setContentDescription(root)
        setBackground(root)

        return root
    }

    private fun setCustomApiUrlTextView(root: View?) {
        val backgroundRoot = root?.findViewById<View>(R.id.guidedstep_background_view_root) as FrameLayout?
        if (backgroundRoot != null) {
            customApiUrlTextView = TextView(activity)
            customApiUrlTextView?.setGone() //hidden by default
            backgroundRoot.addView(customApiUrlTextView)
            updateCustomApiUrlTextView()

            // The text and visibility are recomputed on every back stack change, so API
            // preferences changed on a later step show when the user returns.
            requireFragmentManager().addOnBackStackChangedListener {
                updateCustomApiUrlTextView()
            }
        }
    }
    private fun setContentDescription(root: View?) {
        val fragmentRoot = root?.findViewById<View>(R.id.guidedstep_root)
        if(fragmentRoot != null) {
            fragmentRoot.contentDescription = getFragmentRootIdForContentDescription()
        }
    }

    private fun setBackground(root: View?) {
        // If the layout has no content frame, no background is set at all.
        val contentFrame = root?.findViewById<View>(R.id.content_frame) ?: return

        val customBackgroundImageUrl: String? = appUpdateCheckUtil.getAppConfig()?.pairingImage

        if (customBackgroundImageUrl != null) {
            val context = context
            // Without a context Glide cannot be started, so the frame is left without any
            // background, not even the bundled one.
            if (context == null) {
                Timber.e("Context is null.")
                return
            }
            // Any exception thrown by Glide.with is caught here, so it is logged below instead of
            // crashing view creation.
            val glideResult = runCatching {
                Glide.with(context)
            }

            // The chain only yields null when Glide.with failed, so the run branch logs exactly
            // that captured exception.
            glideResult
                .getOrNull()
                ?.asBitmap()
                ?.load(customBackgroundImageUrl)
                ?.into(object: CustomTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        contentFrame.setBitmapBackground(bitmap)
                    }

                    // The bitmap was only handed to the view, and no reference to it is kept here,
                    // so there is nothing to release.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Nothing to clear
                    }
                })
                ?: run { Timber.e(glideResult.exceptionOrNull()) }
        } else {
            contentFrame.setBackgroundResource(R.drawable.login_background_image)
        }
    }

    private fun updateCustomApiUrlTextView() {
        if (customApiUrlTextView != null) {
            customApiUrlTextView?.text = "${preferences.apiUrl} (unit: ${preferences.apiUnit})"

            // The label is shown when the user saved a custom URL or when the build overrides
            // either the URL or the unit. Otherwise it stays gone.
            val show = preferences.hasCustomApiUrl || BuildConfig.OVERRIDDEN_API_URL != null || BuildConfig.OVERRIDDEN_API_UNIT != null
            customApiUrlTextView?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        // PendingError is a singleton, so the first wizard fragment to resume shows the error. The
        // reset makes sure it is shown only once.
        if (pendingError.throwable != null) {
            SimpleMessageUtil.displayLoginError(requireActivity(), stringEvaluator.evaluate(pendingError.toMessage()))
            pendingError.reset()
        }
    }

    /**
     * This stores the account, then builds the result with the device id, account type and token.
     * The activity keeps the extras, and finish hands them to the authenticator response.
     */
    protected fun setAccountAuthenticatorResult(accountData: AccountData, userInfo: UserInfo) {
        val deviceId: String = accountData.deviceId

        accountUtil.createNewAccount(userInfo.accountName, accountData.token, deviceId, accountData.password)

        val result: Intent = Intent()
            .putExtra("deviceId", deviceId)
            .putExtra(AccountManager.KEY_ACCOUNT_TYPE, LoginService.accountType)
            .putExtra("cz.garrolix.account.ARG_TOKEN", accountData.token)

        loginWizardActivity?.setAccountAuthenticatorResult(result)
    }

    /**
     * The returned string becomes the contentDescription of the guidedstep_root view.
     */
    abstract fun getFragmentRootIdForContentDescription(): String

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object : GuidanceStylist() {
            override fun onProvideLayoutId(): Int {
                return R.layout.fragment_base_wizard_guidance
            }
        }
    }

    /**
     * This is left empty so that no shared-element transition runs between wizard steps.
     */
    override fun onAddSharedElementTransition(
        ft: FragmentTransaction?,
        disappearing: GuidedStepSupportFragment?
    ) { /* no-op */ }

    override fun onProvideTheme(): Int {
        return R.style.ThemeWizard
    }

    /**
     * This ends the whole wizard as canceled. The activity sets RESULT_CANCELED, and any
     * authenticator response receives a cancel error.
     */
    fun finish() {
        loginWizardActivity?.cancel()
    }
}
