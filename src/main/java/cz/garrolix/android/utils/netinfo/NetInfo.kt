/*
 * Reports whether the active network offers internet access, read fresh from ConnectivityManager
 * on every access.
 */
package cz.garrolix.android.utils.netinfo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Network state of the device. */
interface NetInfo {
    val isConnected: Boolean
}

/** Gives the NetInfo of the device (ConnectivityManager). */
class NetInfoProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun provideNetInfo(): NetInfo = object : NetInfo {
        override val isConnected: Boolean
            get() {
                // No ConnectivityManager, no active network or no capabilities all count as
                // disconnected.
                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    ?: return false
                val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
                // INTERNET means the network claims internet access; it does not mean the network
                // has been checked as reachable.
                return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
    }
}
