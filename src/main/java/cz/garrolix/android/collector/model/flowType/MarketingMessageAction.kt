package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "marketing/message_action" flow: what the user did with a marketing message, and on which screen.
 */
@JsonClass(generateAdapter = true)
data class MarketingMessageAction(
    @Json(name = "message_id") val id: Long,
    val source: String,
    val action: String
)
