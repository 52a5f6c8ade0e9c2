/*
 * Shows a full-screen dialog that explains the remote's OK, Return, Home and arrow buttons and
 * lets the user continue. The host creates it through newInstance, which stores an optional
 * continue-button title in the arguments, then hands in a StringProvider and a continue listener
 * through the setters. The provider must be set before onCreateView runs, because it is read only
 * there, while the listener is read at click time. onCreateView fills the title, subtitle, image
 * description and four label pairs, whose placement depends on whether the device is an
 * AospBox4Device, and wires the continue button. onCreateDialog drops the title bar on devices
 * that need the workaround, onStart stretches the window, and onDestroyView clears both injected
 * references.
 */
package cz.garrolix.androidtv.help

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation.ARROWS
import cz.garrolix.android.common.translations.Translation.CONFIRM_YOUR_SELECTION
import cz.garrolix.android.common.translations.Translation.EXIT_YOUR_TV_APP_AND_DISPLAY_ALL_AVAILABLE_APPLICATIONS
import cz.garrolix.android.common.translations.Translation.GO_ONE_STEP_BACK
import cz.garrolix.android.common.translations.Translation.HOME__EXIT
import cz.garrolix.android.common.translations.Translation.LAUNCH_THE_APPLICATION
import cz.garrolix.android.common.translations.Translation.NAVIGATE_THROUGH_THE_APP_AND_BROWSE_CONTENT
import cz.garrolix.android.common.translations.Translation.OK
import cz.garrolix.android.common.translations.Translation.REMOTE_CONTROL_BUTTONS
import cz.garrolix.android.common.translations.Translation.RETURN
import cz.garrolix.android.common.translations.Translation.USE_THESE_BUTTONS_TO_CONTROL_THE_APP
import cz.garrolix.android.common.translations.Translation.USE_YOUR_TV_APP_TO_THE_FULLEST
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.AospBox4Device
import cz.garrolix.androidtv.app.ThisDevice.Device

/**
 * A dialog fragment that shows:
 * - an image explaining main remote control buttons: OK, Return, Home, arrows;
 * - label description of every button mentioned above;
 * - a continue button that dismisses the dialog and notifies the continue button
 * click listener.
 */
class RemoteButtonsHelpFragment : DialogFragment() {

    /**
     * Notified only after the continue button dismisses the dialog; it may be set after the view
     * exists, but it is cleared in onDestroyView.
     */
    private var mOnContinueButtonClickListener: OnContinueButtonClickListener? = null
    /**
     * Source of every label text; when null, each translate call yields null and the affected
     * TextViews show empty text, so it must be set before onCreateView.
     */
    private var stringProvider: StringProvider? = null

    /**
     * @return the custom title of the continue button, given in [newInstance], that can be null.
     */
    private val continueButtonTitle: String?
        get() {
            // Arguments are null only when the fragment was built without newInstance, in which
            // case the translated default button text is kept.
            val arguments = arguments ?: return null
            return arguments.getString(CONTINUE_BUTTON_TITLE_KEY)
        }

    interface OnContinueButtonClickListener {
        fun onContinueButtonClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_help_remote_buttons, container)
        ViewCompat.requireViewById<TextView>(view, R.id.helpRemoteButtonsTitle).text = stringProvider?.translate(USE_YOUR_TV_APP_TO_THE_FULLEST)
        ViewCompat.requireViewById<TextView>(view, R.id.helpRemoteButtonsSubtitle).text = stringProvider?.translate(USE_THESE_BUTTONS_TO_CONTROL_THE_APP)
        ViewCompat.requireViewById<ImageView>(view, R.id.helpRemoteButtonsContent).contentDescription = stringProvider?.translate(REMOTE_CONTROL_BUTTONS)
        translateHelpLabels(view)
        val continueButton = ViewCompat.requireViewById<Button>(view, R.id.continue_button)
        continueButton.text = stringProvider?.translate(LAUNCH_THE_APPLICATION)
        // The translated default is set first, so configureContinueButton overrides it only when a
        // custom title was passed.
        configureContinueButton(continueButton)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before the dialog's content view is set; this runs
        // right after the dialog is created, before any content is added.
        if (Device().needsFullscreenDialogWorkaround) {
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    private fun translateHelpLabels(view: View) {
        // The AospBox4 remote places its buttons differently, so the same slots get swapped texts:
        // there left-top is Return, left-bottom is OK and right-top is Home, while on other
        // devices left-top is OK, left-bottom is Home and right-top is Return.
        val isAospBox4 = Device() is AospBox4Device

        ViewCompat.requireViewById<TextView>(view, R.id.leftTopTitleText).text = stringProvider?.translate(if (isAospBox4) RETURN else OK)
        ViewCompat.requireViewById<TextView>(view, R.id.leftTopDescriptionText).text = stringProvider?.translate(if (isAospBox4) GO_ONE_STEP_BACK else CONFIRM_YOUR_SELECTION)
        ViewCompat.requireViewById<TextView>(view, R.id.leftBottomTitleText).text = stringProvider?.translate(if (isAospBox4) OK else HOME__EXIT)
        ViewCompat.requireViewById<TextView>(view, R.id.leftBottomDescriptionText).text = stringProvider?.translate(if (isAospBox4) CONFIRM_YOUR_SELECTION else EXIT_YOUR_TV_APP_AND_DISPLAY_ALL_AVAILABLE_APPLICATIONS)
        ViewCompat.requireViewById<TextView>(view, R.id.rightTopTitleText).text = stringProvider?.translate(if (isAospBox4) HOME__EXIT else RETURN)
        ViewCompat.requireViewById<TextView>(view, R.id.rightTopDescriptionText).text = stringProvider?.translate(if (isAospBox4) EXIT_YOUR_TV_APP_AND_DISPLAY_ALL_AVAILABLE_APPLICATIONS else GO_ONE_STEP_BACK)
        // The arrows pair sits in the right-bottom slot on every device.
        ViewCompat.requireViewById<TextView>(view, R.id.rightBottomTitleText).text = stringProvider?.translate(ARROWS)
        ViewCompat.requireViewById<TextView>(view, R.id.rightBottomDescriptionText).text = stringProvider?.translate(NAVIGATE_THROUGH_THE_APP_AND_BROWSE_CONTENT)
    }

    private fun configureContinueButton(continueButton: Button) {
        // Populate with the custom title if it exists.
        val continueButtonTitle = continueButtonTitle
        if (continueButtonTitle != null) {
            continueButton.text = continueButtonTitle
        }
        // Dismisses first, then notifies the listener if one is set; with no listener, the click
        // only closes the dialog.
        continueButton.setOnClickListener {
            this@RemoteButtonsHelpFragment.dismiss()
            if (mOnContinueButtonClickListener != null) {
                mOnContinueButtonClickListener!!.onContinueButtonClicked()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start so the window fills the screen once the dialog has its content; when
        // there is no dialog, the null check skips the call.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onDestroyView() {
        // After these references are cleared, a recreated view, for example after a configuration
        // change, gets empty labels and no continue callback unless the host calls both setters
        // again.
        mOnContinueButtonClickListener = null
        stringProvider = null
        super.onDestroyView()
    }

    fun setOnContinueButtonClickListener(onContinueButtonClickListener: OnContinueButtonClickListener?) {
        this.mOnContinueButtonClickListener = onContinueButtonClickListener
    }

    fun setStringProvider(stringProvider: StringProvider?) {
        this.stringProvider = stringProvider
    }

    companion object {

        private const val CONTINUE_BUTTON_TITLE_KEY = "continue_button_title"

        @JvmStatic
        fun newInstance(continueButtonTitle: String?): RemoteButtonsHelpFragment {
            val fragment = RemoteButtonsHelpFragment()
            val arguments = Bundle()
            // A null title is stored as null, so continueButtonTitle returns null and the
            // translated default stays.
            arguments.putString(CONTINUE_BUTTON_TITLE_KEY, continueButtonTitle)
            fragment.arguments = arguments
            return fragment
        }
    }
}
