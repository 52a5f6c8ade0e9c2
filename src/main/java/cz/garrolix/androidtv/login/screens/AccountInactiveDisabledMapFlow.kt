/*
 * A cold flow that, on each collection, collects the upstream screen states through an
 * AccountInactiveDisabledMapCollector, so every upstream value reaches the collector already
 * mapped.
 */
package cz.garrolix.androidtv.login.screens

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class AccountInactiveDisabledMapFlow(
    private val upstream: Flow<WebLoginScreenState?>,
    private val viewModel: LoginWebViewModel
) : Flow<AccountInactiveDisabledData?> {
    override suspend fun collect(collector: FlowCollector<AccountInactiveDisabledData?>) {
        upstream.collect(
            AccountInactiveDisabledMapCollector(
                collector,
                viewModel
            )
        )
    }
}
