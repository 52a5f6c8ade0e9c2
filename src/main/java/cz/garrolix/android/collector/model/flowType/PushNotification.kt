/*
 * Payload of a push notification flow, mapped to snake_case JSON keys; only campaign_id may be
 * null or absent.
 */
package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotification(
    @Json(name = "notification_id")
    val notificationId: Int,
    @Json(name = "campaign_id")
    val campaignId: Int?,
    @Json(name = "target_type")
    val targetType: String,
    @Json(name = "source")
    val source: String
)
