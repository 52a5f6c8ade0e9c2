/*
 * Describes what the player plays through, along with the play context a playable starts in. Each
 * PlayContext carries three flags: whether it is PVR, whether it is a series, and whether the next
 * item comes from a queue. determinePlayContext picks a context from the playable's type. A VOD
 * entry with a parent counts as an episode and one without as a movie.
 */
package cz.garrolix.android.entities.context

import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.playable.VodTrailerPlayable

/**
 * What the player plays through, which decides what comes next: a single broadcast event (the next programme of
 * the channel), the episodes of a broadcast series, recordings (the PVR list or a recorded series), or VOD (a
 * movie or the episodes of a series). [usesQueue]: the next item comes from a queue built for the context.
 */
enum class PlayContext(val isPvr: Boolean, val isSeries: Boolean, val usesQueue: Boolean) {
    /**
     * The only context without a queue.
     */
    BROADCAST_EVENT(false, false, false),
    BROADCAST_EPISODE(false, true, true),
    PVR_EVENT(true, false, true),
    PVR_EPISODE(true, true, true),
    VOD_MOVIE(false, false, true),
    VOD_EPISODE(false, true, true)
}

/**
 * The play context a playable starts in when nothing else is known: a live channel plays as a broadcast event, as
 * the channel lists start it; null for trailers and ads, which have no queue.
 */
fun determinePlayContext(playable: Playable): PlayContext? = when (playable) {
    is LivePlayable -> PlayContext.BROADCAST_EVENT
    is TsPlayable -> PlayContext.BROADCAST_EVENT
    is PvrPlayable -> PlayContext.PVR_EVENT
    is VodTrailerPlayable -> null
    is VodPlayable -> if (playable.vodEntry.parent != null) PlayContext.VOD_EPISODE else PlayContext.VOD_MOVIE
    else -> null
}

/**
 * Gives this extension its own JVM name. Both functions would otherwise compile to a static
 * determinePlayContext(Playable) in the same class and clash.
 */
@JvmName("determinePlayContextOfPlayable")
fun Playable.determinePlayContext(): PlayContext? = determinePlayContext(this)
