/*
 * Combines the pairing, timer and QR code sub-states in one value; loginResult is nullable.
 */
package cz.garrolix.androidtv.login.screens

data class WebLoginScreenState(
    val webPairingState: WebPairingState,
    val timerState: TimerState,
    val qrCodeState: QrCodeState,
    val loginResult: LoginResult?,
)
