/*
 * Builds dialogs in the app's themes: an alert with a title, message, icon and optional OK button,
 * and a loading dialog that cannot be cancelled and is shown at once at a fixed square size.
 * Strings and dimensions come from the application context, while the activity supplies the window
 * and theme.
 */
package cz.garrolix.androidtv.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import cz.garrolix.androidtv.R
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Reusable
class AlertDialogUtil @Inject constructor(
        @ApplicationContext private val appContext: Context
) {

    /**
     * The OK button is added only when dismissListener is given; pressing it dismisses the dialog
     * and then calls the listener. The dialog is returned without being shown.
     */
    fun createAlertDialog(activity: Activity,
                          title: String,
                          message: String,
                          iconDrawableId: Int,
                          dismissListener: (() -> Unit)? = null): AlertDialog {
        return AlertDialog.Builder(activity, R.style.ThemeAlertDialog)
            .create().apply {
                setTitle(title)
                setMessage(message)
                setIcon(iconDrawableId)

                dismissListener?.let {
                    setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            appContext.resources.getString(android.R.string.ok),
                            { dialogInterface, _ ->
                                dialogInterface.dismiss()
                                dismissListener()
                            })
                }

                focusPositiveButton()
            }
    }

    fun createLoadingDialog(activity: Activity): AlertDialog {
        // The dimension is converted to pixels and truncated to Int, and the result is used for
        // both width and height.
        val containingWindowSize = appContext.resources.getDimension(R.dimen.loading_dialog).toInt()

        return AlertDialog.Builder(activity, R.style.LoadingDialog)
            .setView(R.layout.dialog_loading).create().apply {
                setCancelable(false)
                // The dialog is shown before setLayout so the size is applied to the window once
                // it exists; the caller gets a dialog that is already visible.
                show()
                window?.setLayout(containingWindowSize, containingWindowSize)
            }
    }
}
