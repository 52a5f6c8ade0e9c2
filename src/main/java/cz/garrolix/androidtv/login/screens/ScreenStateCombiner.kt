package cz.garrolix.androidtv.login.screens

/**
 * Pure combiner that resolves [WebPairingState]/[QrCodeState] against [TimerState]/[LoginResult].
 *
 * - [TimerState.Loading]: passes pairing/QR and the login result through.
 * - [TimerState.Ready]: returns the full live state.
 * - [TimerState.Expired]: collapses pairing and QR to Loading and drops the login result.
 */
internal object ScreenStateCombiner {

    /**
     * Pure and synchronous, so it can serve as the combine lambda of a flow; the same inputs
     * always yield the same screen state.
     */
    fun combine(
        pair: Pair<WebPairingState, QrCodeState>,
        timer: TimerState,
        login: LoginResult?
    ): WebLoginScreenState {
        val (webPairingState, qrCodeState) = pair
        // No else branch: a new TimerState subtype fails compilation here until it is handled.
        return when (timer) {
            is TimerState.Loading -> WebLoginScreenState(
                webPairingState = webPairingState,
                qrCodeState = qrCodeState,
                timerState = TimerState.Loading,
                loginResult = login
            )
            is TimerState.Ready -> WebLoginScreenState(
                webPairingState = webPairingState,
                qrCodeState = qrCodeState,
                timerState = timer,
                loginResult = login
            )
            // Expiry hides the stale pin and QR and drops any login result, so nothing from the
            // expired pairing reaches the screen.
            TimerState.Expired -> WebLoginScreenState(
                webPairingState = WebPairingState.Loading,
                qrCodeState = QrCodeState.Loading,
                timerState = TimerState.Expired,
                loginResult = null
            )
        }
    }

}
