/*
 * Whether the box-login progress dialog shows and can be dismissed.
 */
package cz.garrolix.androidtv.login.screens

data class ProgressDialogDisplayInfo(
    val display: Boolean,
    val cancelable: Boolean = true
)
