/*
 * Flags for showing a dialog; cancelable defaults to true when omitted.
 */
package cz.garrolix.androidtv.login.screens

data class UpdateRequiredDialogDisplayInfo(val display: Boolean, val cancelable: Boolean = true)
