/*
 * Pairs a label with an AlertButton and, being Parcelable, can travel as a navigation argument.
 */
package cz.garrolix.androidtv.dialog.alert

import android.os.Parcelable
import cz.garrolix.android.entities.userinfo.AlertButton
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertDetailWrapperArgs(
    val label: String,
    val button: AlertButton
) : Parcelable
