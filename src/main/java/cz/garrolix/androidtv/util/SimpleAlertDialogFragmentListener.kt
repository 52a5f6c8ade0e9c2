/*
 * Callbacks from SimpleAlertDialogFragment; empty defaults let implementers override only what
 * they need.
 */
package cz.garrolix.androidtv.util

interface SimpleAlertDialogFragmentListener {
    fun onPositiveButtonClicked(tag: String?) {}
    fun onDismiss(tag: String?) {}
    fun onCancel(tag: String?) {}
}
