/*
 * Pairing PIN states, of which only Ready holds data, as a single formatted PIN string.
 */
package cz.garrolix.androidtv.login.screens

sealed class WebPairingState {
    object Loading : WebPairingState()

    data class Ready(val formattedPin: String) : WebPairingState()

    object Error : WebPairingState()
}
