/*
 * Holds the free-seek grant of the current playable; update replaces it and reset clears it.
 */
package cz.garrolix.android.vast

import cz.garrolix.android.entities.playable.BroadcastPlayable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Free seek of a timeshift or recording: when the server grants free-seek seconds for it, the
 * viewer may seek over its ads (no pre-roll, no client ads). Reset for each new playable.
 */
@Singleton
class VastFreeSeek @Inject constructor() {
    private var playable: BroadcastPlayable? = null
    private var freeSeekSeconds: Int? = null

    /**
     * Renamed for the JVM because the getter would otherwise clash with the signature of the
     * isActive() function.
     */
    @get:JvmName("isActiveValue")
    val isActive: Boolean
        get() = isActive()

    /**
     * Null seconds count as 0, so only a positive grant with a playable set is active.
     */
    fun isActive(): Boolean = playable != null && (freeSeekSeconds ?: 0) > 0

    fun update(playable: BroadcastPlayable, freeseekSeconds: Int?) {
        this.playable = playable
        this.freeSeekSeconds = freeseekSeconds
    }

    fun reset() {
        playable = null
        freeSeekSeconds = null
    }
}
