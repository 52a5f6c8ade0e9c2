/*
 * Shows an indeterminate progress dialog whose message and cancelable flag come from fragment
 * arguments. On cancel, it tells a listener found on the parent fragment or the activity, passing
 * its own tag.
 */
package cz.garrolix.androidtv.login

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cz.garrolix.androidtv.R

class ProgressDialogFragment : DialogFragment() {

    /**
     * The parent fragment is checked before the activity; if neither implements the listener, this
     * throws IllegalStateException.
     */
    fun getListener(): ProgressDialogFragmentListener {
        var listener = (parentFragment as? ProgressDialogFragmentListener) ?:
                (activity as? ProgressDialogFragmentListener)
        if (listener == null) {
            throw IllegalStateException("parent not available")
        } else {
            return listener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments must have been set, as newInstance does; otherwise the dialog cannot be built.
        val arguments =
                this.arguments ?: throw IllegalStateException("missing arguments")
        val cancelable = arguments.getBoolean(CANCELABLE)
        // Applied to both the fragment and the dialog so back and outside-touch behave
        // consistently.
        isCancelable = cancelable
        return ProgressDialog(activity, R.style.ThemeProgressDialog).apply {
            setMessage(arguments.getString(MESSAGE))
            isIndeterminate = true
            setCancelable(cancelable)
            onBackPressed()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The tag lets one listener tell apart several progress dialogs.
        getListener().onCancel(tag)
    }

    companion object {

        fun newInstance(
            progressDialogFragmentListener: ProgressDialogFragmentListener,
            message: String?,
            isCancelable: Boolean = true): ProgressDialogFragment = ProgressDialogFragment()
            .apply{
                // Stored in arguments rather than fields so they survive fragment recreation.
                arguments = Bundle().apply {
                    putString(MESSAGE, message)
                    putBoolean(CANCELABLE, isCancelable)
                }
            }
    }
}

private const val CANCELABLE = "cancelable"
private const val MESSAGE = "message"
