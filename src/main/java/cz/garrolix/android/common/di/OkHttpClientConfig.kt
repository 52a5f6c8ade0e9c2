package cz.garrolix.android.common.di

/**
 * How the OkHttp client is built: through [proxyData] when set; [useProxy] without proxy data
 * means a custom API URL is in use (the client then also trusts what that server presents).
 */
data class OkHttpClientConfig(
    val proxyData: ProxyData?,
    val useProxy: Boolean
)
