/*
 * Keeps at most one delayed callback on the given looper. Each post drops earlier messages, and
 * the saved callback can be run early with invokeCallback or dropped with remove.
 */
package cz.garrolix.androidtv.channel.list.scroll

import android.os.Handler
import android.os.Looper

class KeyUpHandler(looper: Looper) {

    private val handler = Handler(looper)
    private var savedCallback: (() -> Unit)? = null

    @Synchronized
    fun postDelayed(callback: () -> Unit, delay: Long) {
        handler.removeCallbacksAndMessages(null) // Any old messages will not be executed.
        savedCallback = callback
        handler.postDelayed({
            // The saved copy is cleared before the callback runs, so hasCallback turns false once
            // it fires.
            savedCallback = null
            callback()
        }, delay)
    }

    @Synchronized
    fun remove() {
        savedCallback = null
        handler.removeCallbacksAndMessages(null)
    }

    @Synchronized
    fun hasCallback(): Boolean {
        return savedCallback != null
    }

    fun invokeCallback() {
        savedCallback?.invoke()
    }
}
