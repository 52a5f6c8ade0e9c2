package cz.garrolix.android.common.di

/**
 * How the OkHttp client is built: through [proxyData] when set; [useProxy] without proxy data
 * means a custom API URL is in use.
 */
data class OkHttpClientConfig(
    val proxyData: ProxyData?,
    val useProxy: Boolean
)
