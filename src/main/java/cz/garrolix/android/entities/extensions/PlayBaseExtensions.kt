/*
 * Small predicates on channels and programs that decide whether something may be played, is behind
 * the parental PIN, or is on air at a given instant.
 */
package cz.garrolix.android.entities.extensions

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime

/**
 * The channel is in the user's subscription and may be played on this network.
 */
fun Channel.isAllowed(): Boolean = isAllowed

/**
 * The channel is behind the parental lock and the PIN has not been entered in this session.
 */
fun Channel.isLocked(pinInfo: PinInfo): Boolean = locked == Channel.Locked.PIN && !pinInfo.isPinUnlocked

/**
 * The event is on air at [now]: started (inclusive) and not yet ended.
 */
fun Program.isLive(now: DateTime): Boolean = !startTime.isAfter(now) && endTime.isAfter(now)

/**
 * Reads the instant from timeInfo.now and applies the same half-open check: a program running
 * 20:00–21:00 is live at 20:00 but not at 21:00.
 */
fun Program.isLive(timeInfo: TimeInfo): Boolean = isLive(timeInfo.now)
