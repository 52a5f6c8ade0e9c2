/*
 * Wraps push notification details in a push_notification flow and hands it to CollectorApi.
 */
package cz.garrolix.android.collector.reporter

import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.Flow
import cz.garrolix.android.collector.model.flowType.PushNotification
import javax.inject.Inject

class PushNotificationReporter @Inject constructor(private val collectorApi: CollectorApi) {

    fun report(notificationId: Int, campaignId: Int?, targetType: String) {
        // The source is always recorded as "firebase"; callers cannot choose it.
        val data = PushNotification(notificationId, campaignId, targetType, "firebase")
        val flow = Flow(Flow.PUSH_NOTIFICATION, data)
        collectorApi.processMessage(flow)
    }
}
