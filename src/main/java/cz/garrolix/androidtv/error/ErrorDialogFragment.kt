/*
 * Shows an ErrorMessage in an AlertDialog. The dialog title and the OK button label come from an
 * optional StringProvider. newInstance stores the message in the arguments, and onCreateDialog
 * reads it back from there. stringProvider and okListener are plain fields set by the caller after
 * the fragment is created.
 */
package cz.garrolix.androidtv.error

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.androidtv.util.focusPositiveButton

class ErrorDialogFragment @Deprecated("use factory")
constructor() : DialogFragment() {

    companion object {

        private const val ARG_ERROR_MESSAGE = "arg_error_message"

        /**
         * The message is put in the arguments bundle, so it is kept when the fragment is
         * recreated.
         */
        fun newInstance(errorMessage: ErrorMessage) = ErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ERROR_MESSAGE, errorMessage)
            }
        }
    }

    /**
     * Neither field is saved in the arguments, so a fragment restored from saved state starts with
     * both set to null.
     */
    var stringProvider: StringProvider? = null
    var okListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireNotNull(arguments) {
            "Valid arguments missing"
        }
        // Throws IllegalArgumentException with this text if the parcel is missing.
        val errorMessage = requireNotNull(BundleCompat.getParcelable(args, ARG_ERROR_MESSAGE, ErrorMessage::class.java)) {
            "Please provide valid error message object"
        }

        // If stringProvider is null, the title and the button label are both empty strings.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(stringProvider?.tr(Translation.ERROR) ?: "")
            .setMessage(errorMessage.message)
            .setIcon(errorMessage.iconResId)
            .setPositiveButton(
                stringProvider?.tr(Translation.OK) ?: "",
                okListener?.let { listener -> DialogInterface.OnClickListener { _, _ -> listener.invoke() } }
            )
            .setCancelable(okListener != null)
            .create()

        return dialog.focusPositiveButton()
    }

}
