/*
 * Looks up which programme a channel airs at a given time, returning null when none is known.
 */
package cz.garrolix.android.entities.playable

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime

/**
 * Gives a live playable what is on its channel at a time (from the EPG the app holds).
 */
interface PlayableLiveDataProvider {
    fun getProgram(channel: Channel, time: DateTime): Program?
}
