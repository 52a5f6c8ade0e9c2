/*
 * Receives progress dialog cancellation by fragment tag; the default implementation does nothing.
 */
package cz.garrolix.androidtv.login

interface ProgressDialogFragmentListener {

    fun onCancel(tag: String?) {

    }
}
