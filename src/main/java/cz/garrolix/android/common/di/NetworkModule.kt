/*
 * Provides the app's OkHttp clients to Dagger. The shared client sets all three timeouts and goes
 * through an HTTP proxy when the config carries proxy data. The qualified client is built on its
 * own by a second method and sets only the connect and read timeouts. The two clients share only
 * the timeout constant.
 */
package cz.garrolix.android.common.di

import android.annotation.SuppressLint
import dagger.Module
import dagger.Provides
import java.net.InetSocketAddress
import java.net.Proxy
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * One limit in seconds for every timeout that either client sets.
 */
private const val TIMEOUT_SECONDS = 30L

@Module
class NetworkModule {

    /**
     * The HTTP client of the API and the player's side requests: through the configured proxy when
     * there is one, with the platform's certificate and host checks.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(config: OkHttpClientConfig): OkHttpClient {
        // Connect, read and write each get 30 s.
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        // With null proxy data, connections go direct. The config's useProxy flag plays no part in
        // this method.
        config.proxyData?.let { proxy ->
            builder.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(proxy.host, proxy.port)))
        }
        // build() fixes the settings, so the proxy must be set before this line.
        return builder.build()
    }

    /** A plain client that trusts any certificate, for checking an API URL the user typed in. */
    @Provides
    @Named("simpleUnsafe")
    fun provideSimpleUnsafeOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .trustAllCertificates()
            .build()

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private fun OkHttpClient.Builder.trustAllCertificates(): OkHttpClient.Builder {
        val trustManager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
        }
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        return sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier { _, _ -> true }
    }
}
