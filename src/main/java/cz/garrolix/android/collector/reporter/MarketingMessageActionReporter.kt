/*
 * Injectable reporter that wraps each MarketingMessageAction in a MARKETING_MESSAGE_ACTION flow
 * and passes it to CollectorApi.processMessage, without asking for an immediate send.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.Flow
import cz.garrolix.android.collector.model.flowType.MarketingMessageAction
import javax.inject.Inject

class MarketingMessageActionReporter @Inject constructor(private val collectorApi: CollectorApi) {

    fun report(data: MarketingMessageAction) {
        collectorApi.processMessage(Flow(Flow.MARKETING_MESSAGE_ACTION, data))
    }
}
