/*
 * Sealed outcome of a pairing state check: either login finish data or the exception raised.
 */
package cz.garrolix.androidtv.login

import cz.garrolix.androidtv.login.wrappers.LoginFinishData

sealed class PairingStateCheckResult {

    data class Success(val loginFinishData: LoginFinishData) : PairingStateCheckResult()

    data class Error(val exception: Exception) : PairingStateCheckResult()

}
