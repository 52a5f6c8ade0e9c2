/*
 * Watches the default network through a ConnectivityManager callback and fires a one-shot callback
 * on the main thread when a network becomes available. The stored callback is both the "started"
 * flag and an identity token, so only the latest registration can fire. The factory supplies the
 * application context.
 */
package cz.garrolix.android.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

/**
 * While started, calls [onConnectionRecoverCallback] (on the main thread) when the device gets a
 * network again, then stops itself.
 */
class ConnectionRegainedObserver(
    private val context: Context,
    val useExoPlayerStateChange: Boolean,
    private val onConnectionRecoverCallback: () -> Unit
) {
    /**
     * Network callbacks arrive on a ConnectivityManager thread, so the reaction is posted to the
     * main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var callback: ConnectivityManager.NetworkCallback? = null

    /**
     * Looked up on every use; when the service is missing, the ?. calls do nothing.
     */
    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    fun start() {
        // Repeated start calls keep the single existing registration.
        if (callback != null) return
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Registering while a network is already up makes the platform call onAvailable almost
            // at once, so the callback can fire right after start.
            override fun onAvailable(network: Network) {
                Timber.d("Connection regained")
                mainHandler.post {
                    // Skips stale posts: if stop, or stop then start, ran before this post
                    // executed, callback no longer matches and nothing fires. This also fires only
                    // once when onAvailable repeats.
                    if (callback === this) {
                        // Stopping first lets onConnectionRecoverCallback call start again for a
                        // fresh watch.
                        stop()
                        onConnectionRecoverCallback()
                    }
                }
            }
        }
        callback = networkCallback
        // On a registration failure the token is cleared, so a later start can try again.
        runCatching { connectivityManager?.registerDefaultNetworkCallback(networkCallback) }
            .onFailure { Timber.w(it, "Cannot observe the network"); callback = null }
    }

    fun stop() {
        val networkCallback = callback ?: return
        // Cleared before unregistering, so any onAvailable post still queued sees the mismatch and
        // does nothing.
        callback = null
        // Unregistering a callback the platform does not know throws; runCatching drops that.
        runCatching { connectivityManager?.unregisterNetworkCallback(networkCallback) }
    }
}

/**
 * Injects the application context, so callers pass only the flag and the recovery callback.
 */
class ConnectionRegainedObserverFactory @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun create(
        useExoPlayerStateChange: Boolean,
        onConnectionRecoverCallback: () -> Unit
    ): ConnectionRegainedObserver = ConnectionRegainedObserver(context, useExoPlayerStateChange, onConnectionRecoverCallback)
}
