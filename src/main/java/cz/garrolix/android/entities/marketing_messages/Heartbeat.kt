package cz.garrolix.android.entities.marketing_messages

import com.squareup.moshi.JsonClass
/**
 * Body of heartbeat: a marketing message the app should overlay now, if any.
 */
@JsonClass(generateAdapter = true)
class Heartbeat(
    val message: MarketingMessage? = null
)
