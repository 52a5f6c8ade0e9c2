/*
 * Reports internet reachability, either as an Observable or as a one-off check, from the default
 * network and its INTERNET capability.
 */
package cz.garrolix.android.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Whether the device has a network: the current state first, then each change (distinct).
 */
class ConnectivityObservable @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Cold: each subscription registers its own callback, and values arrive on the
     * ConnectivityManager thread unless the subscriber adds observeOn.
     */
    fun observe(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Without the service the stream emits one false and then neither completes nor registers
        // anything.
        if (manager == null) {
            emitter.onNext(false)
            return@create
        }
        // The current state goes first, so a subscriber never waits for a change to learn it.
        emitter.onNext(isConnected(manager))
        val callback = object : ConnectivityManager.NetworkCallback() {
            // onAvailable assumes connectivity, while onLost re-checks because another network may
            // still be active. distinctUntilChanged drops the echo of the initial true that
            // registration triggers.
            override fun onAvailable(network: Network) = emitter.onNext(true)
            override fun onLost(network: Network) = emitter.onNext(isConnected(manager))
        }
        manager.registerDefaultNetworkCallback(callback)
        // Disposing the subscription unregisters its callback; the platform's exception for an
        // unknown callback is swallowed.
        emitter.setCancellable { runCatching { manager.unregisterNetworkCallback(callback) } }
    }.distinctUntilChanged()

    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return isConnected(manager)
    }

    /**
     * With no active network or no capabilities the safe call yields null, and the == true
     * comparison turns that into false.
     */
    private fun isConnected(manager: ConnectivityManager): Boolean =
        manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
