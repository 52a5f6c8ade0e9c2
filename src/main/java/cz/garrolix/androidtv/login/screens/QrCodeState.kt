/*
 * QR code states: loading, ready with its URL, or failed.
 */
package cz.garrolix.androidtv.login.screens

sealed class QrCodeState {
    object Loading : QrCodeState()
    data class Ready(val url: String) : QrCodeState()
    object Error : QrCodeState()
}
