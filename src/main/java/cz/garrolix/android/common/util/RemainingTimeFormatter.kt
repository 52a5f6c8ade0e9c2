/*
 * Splits whole seconds into minutes and remaining seconds; the Int overload widens and delegates.
 */
package cz.garrolix.android.common.util

import javax.inject.Inject

/**
 * Remaining time in the short form of the countdowns, e.g. 62 s gives "1m2s" and 45 s "45s";
 * negative values count as 0.
 */
class RemainingTimeFormatter @Inject constructor() {

    fun formatTimeLeft(seconds: Long): String {
        val total = seconds.coerceAtLeast(0)
        val minutes = total / 60
        val rest = total % 60
        // Seconds are not zero-padded and hours are not split out: 125 s gives "2m5s" and 3600 s
        // gives "60m0s".
        return if (minutes > 0) "${minutes}m${rest}s" else "${rest}s"
    }

    fun formatTimeLeft(seconds: Int): String = formatTimeLeft(seconds.toLong())
}
