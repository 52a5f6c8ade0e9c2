/*
 * Injectable reporter that wraps each SourcePlayFlow in a SOURCE_PLAY flow and passes it straight
 * to CollectorApi.processMessage.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.Flow
import cz.garrolix.android.collector.model.flowType.SourcePlayFlow
import javax.inject.Inject

class SourcePlayReporter @Inject constructor(private val collectorApi: CollectorApi) {

    fun report(data: SourcePlayFlow) {
        collectorApi.processMessage(Flow(Flow.SOURCE_PLAY, data))
    }
}
