/*
 * Runs one task on the main looper after a delay and then every period, until cancel or the next
 * start.
 */
package cz.garrolix.android.utils

import android.os.Handler
import android.os.Looper
import javax.inject.Inject

/**
 * One repeating task on the main thread; starting it again replaces the previous one.
 */
class ScheduledTask @Inject constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var current: Runnable? = null

    fun runDelayedRepeating(delayMs: Long, periodMs: Long, task: Runnable) {
        cancel()
        val repeating = object : Runnable {
            override fun run() {
                task.run()
                // Reschedules only while it is still the current runnable, so a run cancelled or
                // replaced during task.run() stops there.
                if (current === this) handler.postDelayed(this, periodMs)
            }
        }
        current = repeating
        handler.postDelayed(repeating, delayMs)
    }

    fun cancel() {
        current?.let { handler.removeCallbacks(it) }
        current = null
    }
}
