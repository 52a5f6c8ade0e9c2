/*
 * Holds the server offset and zone written by TimeUtil and derives every app timestamp from them;
 * before synchronisation the offset is 0 and the device zone applies.
 */
package cz.garrolix.android.common.time

import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration

/**
 * The app's clock: the device clock corrected by the offset to the server time, once [TimeUtil]
 * has synchronised it, in the server's zone when known.
 */
@Singleton
class TimeInfo @Inject constructor() {

    /**
     * Volatile because TimeUtil writes it on one thread while readers on other threads call
     * getNow.
     */
    @Volatile
    internal var offsetMs: Long = 0L

    @Volatile
    internal var zone: DateTimeZone? = null

    /**
     * Renamed getter: the property's default JVM getter getNow would clash with the getNow()
     * function below.
     */
    @get:JvmName("nowValue")
    val now: DateTime
        get() = getNow()

    fun getNow(): DateTime {
        // E.g. device clock 10:00:00.000 with offsetMs 5000 gives 10:00:05.000.
        val millis = System.currentTimeMillis() + offsetMs
        return zone?.let { DateTime(millis, it) } ?: DateTime(millis)
    }

    /** Time left until [time]; negative once it has passed. */
    fun getRemainingTime(time: DateTime): Duration = Duration(now, time)
}
