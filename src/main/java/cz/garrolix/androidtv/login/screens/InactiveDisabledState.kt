/*
 * Three login states: not yet known, active with its account data, or not active.
 */
package cz.garrolix.androidtv.login.screens

sealed class InactiveDisabledState {
    object Unknown: InactiveDisabledState()
    data class Active(val data: AccountInactiveDisabledData) : InactiveDisabledState()
    object NotActive : InactiveDisabledState()
}
