/*
 * Maps each screen state to its inactive or disabled account data through the view model's
 * extension, passing a null state on as null.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.FlowCollector

class AccountInactiveDisabledMapCollector(
    private val downstream: FlowCollector<AccountInactiveDisabledData?>,
    private val viewModel: LoginWebViewModel
) : FlowCollector<WebLoginScreenState?> {
    override suspend fun emit(value: WebLoginScreenState?) {
        downstream.emit(value?.let { with(viewModel) { it.getAccountInactiveDisabledData() } })
    }
}
