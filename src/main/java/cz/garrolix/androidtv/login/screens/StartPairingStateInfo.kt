/*
 * Bundles a StartPairing with an Int refresh counter, visible only inside this module.
 */
package cz.garrolix.androidtv.login.screens

import cz.garrolix.android.entities.login.StartPairing

internal data class StartPairingStateInfo(
    val startPairing: StartPairing,
    val remainingRefreshes: Int,
)
