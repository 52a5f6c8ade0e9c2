/*
 * Builds warning alert dialogs through AlertDialogUtil with the app launcher icon, falling back to
 * the translated warning text when no title is given.
 */
package cz.garrolix.androidtv.util

import android.app.Activity
import android.app.AlertDialog
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.R
import dagger.Reusable
import javax.inject.Inject

@Reusable
class WarningAlertDialogUtil @Inject constructor(
    private val alertDialogUtil: AlertDialogUtil,
    private val stringProvider: StringProvider,
) {

    fun createWarningAlertDialog(
        activity: Activity,
        message: String,
        title: String? = null,
    ): AlertDialog {
        // Only null falls back to the translated title; an empty string is passed through
        // unchanged.
        return alertDialogUtil.createAlertDialog(
            activity,
            title ?: stringProvider.translate(Translation.WARNING),
            message,
            R.drawable.ic_launcher,
        )
    }
}
