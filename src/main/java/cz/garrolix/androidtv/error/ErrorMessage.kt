/*
 * Parcelable error payload: display text, an icon resource, and an optional server message.
 */
package cz.garrolix.androidtv.error

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorMessage(
    val message: String,
    val iconResId: Int,
    val serverUserErrorMessage: String? = null,
) : Parcelable
