package cz.garrolix.android.common.di

/** HTTP proxy the API client goes through. */
data class ProxyData(
    val host: String,
    val port: Int
)
