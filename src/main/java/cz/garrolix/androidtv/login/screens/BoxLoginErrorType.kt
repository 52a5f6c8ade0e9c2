/*
 * Lists the kinds of box login failure; only InactiveDisabled carries data, an
 * InactiveDisabledInfo, while the others are singletons.
 */
package cz.garrolix.androidtv.login.screens

import cz.garrolix.androidtv.util.InactiveDisabledInfo

sealed class BoxLoginErrorType {
    data class InactiveDisabled(
            val inactiveDisabledInfo: InactiveDisabledInfo
    ) : BoxLoginErrorType()

    object MacNotAvailable : BoxLoginErrorType()

    object Signing : BoxLoginErrorType()

    object Other : BoxLoginErrorType()
}
