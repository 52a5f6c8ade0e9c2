/*
 * Lets pairing callers tell a success with its FinishPairing from a failure, and a signing failure
 * from other failures.
 */
package cz.garrolix.android.repository.service

import cz.garrolix.android.entities.login.FinishPairing

/**
 * Outcome of pairing a box by its MAC address.
 */
sealed class FinishPairingResult {
    data class Success(val finishPairing: FinishPairing) : FinishPairingResult()

    /**
     * [signingError] is true when the request could not be signed or its signature was refused.
     */
    data class Error(val signingError: Boolean) : FinishPairingResult() {
        /**
         * Returns signingError. The property's generated getter returns the same value under a
         * different name.
         */
        fun isSigningError(): Boolean = signingError
    }
}
