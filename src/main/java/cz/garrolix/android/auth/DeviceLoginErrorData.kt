/*
 * Pairs the login's UserAccountException with its InactiveDisabled mapping, either possibly null.
 */
package cz.garrolix.android.auth

import cz.garrolix.androidapi.exception.InactiveDisabled
import cz.garrolix.androidapi.exception.UserAccountException

internal data class DeviceLoginErrorData(
    val userAccountException: UserAccountException?,
    val inactiveDisabled: InactiveDisabled?
)
