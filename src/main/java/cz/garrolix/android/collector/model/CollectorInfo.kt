package cz.garrolix.android.collector.model

/**
 * Where and as whom the collector reports (from user-info services.collector).
 */
data class CollectorInfo(
    val enabled: Boolean,
    val httpEndpoint: String?,
    val httpsEndpoint: String?,
    val app: String?,
    val clientId: String?,
    val secret: String?
)
