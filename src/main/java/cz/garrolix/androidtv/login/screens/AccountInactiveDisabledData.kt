/*
 * Bundles inactive-or-disabled account info with a device pairing into one value.
 */
package cz.garrolix.androidtv.login.screens

import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.androidtv.util.InactiveDisabledInfo

/**
 * As a data class, equality and copy() cover both fields.
 */
data class AccountInactiveDisabledData(
    val inactiveDisabledInfo: InactiveDisabledInfo,
    val devicePairing: DevicePairing
)
