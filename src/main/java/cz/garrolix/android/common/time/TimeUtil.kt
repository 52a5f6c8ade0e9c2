/*
 * Stores the difference between the server clock and the device clock in TimeInfo, so every later
 * getNow follows the server.
 */
package cz.garrolix.android.common.time

import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

/**
 * Sets the app clock ([TimeInfo]) from the server time.
 */
@Singleton
class TimeUtil @Inject constructor(
    private val timeInfo: TimeInfo
) {
    private var synchronized = false

    fun synchronizeTime(serverTime: DateTime, dateTimeZone: DateTimeZone?) {
        // Example: server 12:00:03 against device 12:00:00 at this call gives offsetMs 3000; any
        // network delay before the call is not subtracted.
        timeInfo.offsetMs = serverTime.millis - System.currentTimeMillis()
        // A null zone leaves the previously set zone in place.
        dateTimeZone?.let { timeInfo.zone = it }
        synchronized = true
        Timber.d("Time synchronized, offset ${timeInfo.offsetMs} ms, zone $dateTimeZone")
    }

    /**
     * Stays true after the first synchronisation; nothing here resets it.
     */
    fun isTimeSynchronized(): Boolean = synchronized
}
