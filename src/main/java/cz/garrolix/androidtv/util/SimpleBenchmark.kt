/*
 * Measures CPU speed as the number of trial-division primality tests run in a fixed time; the
 * suspend variant moves the busy loop onto the Default dispatcher so it does not block the
 * caller's thread.
 */
package cz.garrolix.androidtv.util

import javax.inject.Inject
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SimpleBenchmark @Inject constructor() {

    suspend fun cpuBenchmarkSuspend(durationMs: Long): Long = withContext(Dispatchers.Default) {
        cpuBenchmark(durationMs)
    }

    /** Counts how many numbers get a primality test within [durationMs]. */
    fun cpuBenchmark(durationMs: Long): Long {
        val endTime = System.currentTimeMillis() + durationMs
        var counter = 0L

        // A zero or negative duration returns 0; the clock is read on each pass, so its cost is
        // part of the score.
        while (System.currentTimeMillis() < endTime) {
            counter++
            isPrime(counter)
        }

        return counter
    }

    private fun isPrime(number: Long): Boolean {
        if (number <= 1) return false
        // For 2 and 3 the square root truncates to 1, so the range is empty and both count as
        // prime.
        for (i in 2..sqrt(number.toDouble()).toLong()) {
            if (number % i == 0L) return false
        }
        return true
    }
}
