/*
 * Adds focusPositiveButton to both the framework and the AppCompat AlertDialog: when the dialog is
 * shown, it makes the positive button focusable, including in touch mode, and requests focus for
 * it. It returns the same dialog for chaining, and its show listener replaces any listener set
 * earlier.
 */
@file:JvmName("AlertDialogUtilKt")

package cz.garrolix.androidtv.util

import android.app.AlertDialog
import android.content.DialogInterface

fun AlertDialog.focusPositiveButton() =
        apply {
            setOnShowListener {
                getButton(DialogInterface.BUTTON_POSITIVE).apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            }
        }

fun androidx.appcompat.app.AlertDialog.focusPositiveButton() =
        apply {
            setOnShowListener {
                getButton(DialogInterface.BUTTON_POSITIVE).apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            }
        }
