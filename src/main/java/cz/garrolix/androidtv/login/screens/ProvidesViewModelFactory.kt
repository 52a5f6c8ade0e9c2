/*
 * Adapts an assisted factory to ViewModelProvider.Factory and passes it the DevicePairing held
 * since construction.
 */
package cz.garrolix.androidtv.login.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cz.garrolix.android.entities.login.DevicePairing

@Suppress("UNCHECKED_CAST")
class ProvidesViewModelFactory(
    private val assistedFactory: AccountInactiveDisabledViewModel.AccountInactiveDisabledViewModelFactory,
    private val devicePairing: DevicePairing
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted, and the unchecked cast is why the class suppresses that
     * warning.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(devicePairing) as T
    }
}
