package cz.garrolix.android.common.extensions

import org.joda.time.DateTime
import org.joda.time.Duration

/** Seconds since the epoch, with the milliseconds as fraction (e.g. 1700000000.25). */
fun DateTime.getSeconds(): Double = millis / 1000.0

/** Milliseconds as Int; overflows above about 24.8 days. */
fun Duration.getMillisInt(): Int = millis.toInt()
