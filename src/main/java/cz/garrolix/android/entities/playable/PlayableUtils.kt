package cz.garrolix.android.entities.playable

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime

/**
 * An event can be played back (timeshift) when it has started, is still kept (availableTo) and its channel may
 * be watched.
 */
fun isTsPlayable(program: Program, channel: Channel, now: DateTime): Boolean =
    channel.isAllowed &&
            program.availability == Program.Availability.TS &&
            !program.startTime.isAfter(now) &&
            program.availableTo.let { it == null || it.isAfter(now) }
