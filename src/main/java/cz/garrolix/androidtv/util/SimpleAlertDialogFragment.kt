/*
 * Shows a one-button alert dialog whose title, message, button text and cancelability travel in
 * the fragment arguments, so the system can rebuild the same dialog after recreation. Clicks,
 * dismissal and cancellation are forwarded, together with the fragment's tag, to a listener looked
 * up at call time. That listener is the parent fragment if it implements the interface, otherwise
 * the host activity.
 */
package cz.garrolix.androidtv.util

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import cz.garrolix.androidtv.R

private const val TITLE = "title"
private const val MESSAGE = "message"
private const val BUTTON_TEXT = "buttonText"
private const val CANCELABLE = "cancelable"

class SimpleAlertDialogFragment : DialogFragment() {
    /**
     * Resolved on every access rather than stored, so it follows the current parent; if neither
     * parent fragment nor activity implements the interface, each callback throws
     * IllegalStateException.
     */
    val listener: SimpleAlertDialogFragmentListener
        get() {
            val parentFragmentListener =
                parentFragment as? SimpleAlertDialogFragmentListener

            val activityListener = activity as? SimpleAlertDialogFragmentListener

            return parentFragmentListener
                ?: activityListener
                ?: throw IllegalStateException("parent not available")
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        requireArguments().let {
            val alertDialogBuilder =
                AlertDialog.Builder(
                    ContextThemeWrapper(
                        activity,
                        R.style.SimpleAlertDialog
                    )
                )
            // A null title, which is the default in newInstance, leaves the dialog without a
            // title.
            alertDialogBuilder.setTitle(it.getString(TITLE))
            alertDialogBuilder.setMessage(it.getString(MESSAGE))
            alertDialogBuilder.setPositiveButton(it.getString(BUTTON_TEXT)) { _, _ ->
                onPositiveButtonClicked()
            }
            // Set on the fragment rather than the builder because DialogFragment applies its own
            // cancelable flag to the dialog it hosts.
            isCancelable = it.getBoolean(CANCELABLE)
            return alertDialogBuilder.create().focusPositiveButton()
        }
    }

    private fun onPositiveButtonClicked() {
        listener.onPositiveButtonClicked(tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The tag given when the dialog was shown lets a single listener tell several dialogs
        // apart.
        listener.onDismiss(tag)
    }

    override fun onCancel(dialog: DialogInterface) {
        listener.onCancel(tag)
    }

    companion object {
        /**
         * Values go into the arguments Bundle rather than fields so they survive fragment
         * recreation; create instances here rather than with the constructor.
         */
        fun newInstance(
            simpleAlertDialogFragmentListener: SimpleAlertDialogFragmentListener,
            buttonText: String,
            message: String,
            title: String? = null,
            isCancelable: Boolean = true,
        ): SimpleAlertDialogFragment {
            return SimpleAlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    putString(BUTTON_TEXT, buttonText)
                    putBoolean(CANCELABLE, isCancelable)
                }
            }
        }
    }
}
