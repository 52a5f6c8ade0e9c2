/*
 * Shows an update prompt built from the AppUpdateInfo passed in the fragment arguments, choosing
 * between server-supplied texts and translated defaults. The title, message and button texts fall
 * back to defaults when empty, and the second button depends on whether the status is BLOCK.
 * Clicks are routed by action id: update opens the button URL in a web dialog or starts the
 * device's update method, while exit and skip post messages on MainRxBus.
 */
package cz.garrolix.androidtv.app_update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import cz.garrolix.android.common.extensions.isNotNullOrBlank
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.AppConfigStatus
import cz.garrolix.android.entities.AppUpdateInfo
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.ThisDevice
import cz.garrolix.androidtv.app.UpdateMethod
import cz.garrolix.androidtv.dialog.WebViewDialogFragment
import cz.garrolix.androidtv.main.MainRxBus
import cz.garrolix.androidtv.util.AppLauncher
import cz.garrolix.androidtv.util.GooglePlayStoreUtil
import cz.garrolix.androidtv.util.extensions.safe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Action ids built in onCreateActions and matched in onGuidedActionClicked, so each must stay
 * unique.
 */
private const val SKIP_UPDATE_ACTION_ID = 0L
private const val CLOSE_APP_ACTION_ID = 1L
private const val UPDATE_ACTION_ID = 2L
/**
 * Argument key shared by newInstance (writer) and onCreate (reader).
 */
private const val APP_UPDATE_INFO = "app_update_info"
private const val CONTENT_DESC_ID = "app_update_available"

/**
 * Fragment for update dialog
 */
@AndroidEntryPoint
class AppUpdateAvailableFragment : Hilt_AppUpdateAvailableFragment() {

    @Inject lateinit var mainRxBus: MainRxBus
    @Inject lateinit var appLauncher: AppLauncher
    @Inject lateinit var googlePlayStoreUtil: GooglePlayStoreUtil

    lateinit var appUpdateInfo : AppUpdateInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the action and guidance builders, which all read
        // appUpdateInfo, find it set; missing arguments throw here.
        appUpdateInfo = checkNotNull(arguments).get(APP_UPDATE_INFO) as AppUpdateInfo
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = super.onCreateView(inflater, container, savedInstanceState)?.also {
        it.findViewById<View>(R.id.app_logo_layout)?.setVisible()
        setBackground(it)
        it.findViewById<View>(R.id.action_fragment_background)?.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.grey_very_dark))
    }

    /**
     * Set fragment background
     */
    private fun setBackground(view: View?) {
        view?.findViewById<View>(R.id.content_frame)?.background = drawableProvider.getDrawable(R.drawable.app_update_available_background)
    }

    private fun getUpdateButtonText() : String {
        // A null or blank server text, such as "  ", falls back to the translated UPDATE label.
        return appUpdateInfo.buttonText.takeUnless { it.isNullOrBlank() } ?: stringProvider.translate(Translation.UPDATE)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions.add(GuidedAction.Builder(activity).id(UPDATE_ACTION_ID).title(getUpdateButtonText()).build())

        // A BLOCK status replaces the skip option with exit, so the user cannot dismiss a required
        // update and continue.
        actions.add(if (appUpdateInfo.status == AppConfigStatus.BLOCK)
            GuidedAction.Builder(activity).id(CLOSE_APP_ACTION_ID).title(stringProvider.translate(Translation.EXIT_APP)).build()
        else
            GuidedAction.Builder(activity).id(SKIP_UPDATE_ACTION_ID).title(stringProvider.translate(Translation.NOT_NOW)).build()
        )
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        if (action == null) {
            return
        }

        // Any id other than the three constants is ignored.
        when (action.id) {
            UPDATE_ACTION_ID -> handleUpdateButton()
            CLOSE_APP_ACTION_ID -> mainRxBus.exitAppMessage.post()
            SKIP_UPDATE_ACTION_ID -> mainRxBus.closeUpdateAvailableScreenMessage.post()
        }
    }

    private fun getMessageTitle() : String {
        // The default wording depends on status, with BLOCK giving REQUIRED_UPDATE and any other
        // status giving NEW_UPDATE.
        return appUpdateInfo.messageTitle.takeUnless { it.isNullOrBlank() } ?: stringProvider.translate(
            if (appUpdateInfo.status == AppConfigStatus.BLOCK) Translation.REQUIRED_UPDATE else Translation.NEW_UPDATE)
    }

    private fun getMessageText() : String {
        return appUpdateInfo.messageText.takeUnless { it.isNullOrBlank() } ?: stringProvider.translate(
            if (appUpdateInfo.status == AppConfigStatus.BLOCK) Translation.UPDATE_IS_REQUIRED_WOULD_YOU_LIKE_DOWNLOAD
            else Translation.NEWER_VERSION_AVAILABLE_WOULD_YOU_LIKE_DOWNLOAD)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(getMessageTitle(), getMessageText(), null, null)
    }

    private fun handleUpdateButton() {
        val buttonUrl = appUpdateInfo.buttonUrl
        // A non-blank button URL takes priority over the device update method and is shown in a
        // web dialog instead.
        if (buttonUrl.isNotNullOrBlank()) {
            displayWebPage(buttonUrl!!)
        } else {
            updateApp()
        }
    }

    private fun displayWebPage(url: String) {
        // The dialog goes on the child fragment manager, so it is tied to this fragment's
        // lifecycle.
        WebViewDialogFragment.newInstance(url).show(childFragmentManager, "web_view")
    }

    private fun updateApp() {
        // The update path depends only on the device's update method: the Play Store for this app,
        // or the wrapper launcher.
        when (ThisDevice.Device().updateMethod) {
            UpdateMethod.PLAY_STORE -> googlePlayStoreUtil.launchThisApp()
            UpdateMethod.WRAPPER -> appLauncher.startAospWrapper()
        }.safe
    }

    override fun getFragmentRootIdForContentDescription(): String =
        CONTENT_DESC_ID

    companion object {
        /**
         * Stores the info as a parcelable under the same key that onCreate reads.
         */
        fun newInstance(appUpdateInfo: AppUpdateInfo): AppUpdateAvailableFragment {
            val arguments = Bundle().apply {
                putParcelable(APP_UPDATE_INFO, appUpdateInfo)
            }
            val fragment = AppUpdateAvailableFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

}
