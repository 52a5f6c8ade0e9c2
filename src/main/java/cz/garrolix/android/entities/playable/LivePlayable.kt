/*
 * Models a channel's live stream as a broadcast playable that can be played only when the channel
 * is allowed, and can never be paused, resumed or seeked. Its programme is asked of the live data
 * provider on every read, so it follows the schedule as time passes.
 */
package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playbase.Program

/**
 * The live stream of a channel; [program] is what is on air now.
 */
class LivePlayable(
    override val playableData: LivePlayableData,
    private val liveDataProvider: PlayableLiveDataProvider,
    timeInfo: TimeInfo
) : BroadcastPlayable(timeInfo) {

    override val program: Program?
        get() = liveDataProvider.getProgram(channel, now)

    override val canBePlayed: Boolean
        get() = channel.isAllowed

    override val canBePaused: Boolean
        get() = false

    override val canBeResumed: Boolean
        get() = false

    override val canBeSeeked: Boolean
        get() = false

    override val isContentLive: Boolean
        get() = true

    override val id: String
        get() = channel.id

    /** The programme on air, whose actions (record, ...) the player offers; the channel when none is known. */
    override val contentId: String
        get() = program?.contentId ?: "channel:${channel.id}"

    /**
     * The copy is built on the same playableData instance, so it shares this playable's offsets.
     */
    override fun clone(): LivePlayable = withClonedData(LivePlayable(playableData, liveDataProvider, timeInfo))

    /**
     * Equality and hash use only the channel id, so two live playables of one channel are equal
     * whatever their offsets.
     */
    override fun equals(other: Any?): Boolean = other is LivePlayable && other.channel.id == channel.id

    override fun hashCode(): Int = channel.id.hashCode()
}
