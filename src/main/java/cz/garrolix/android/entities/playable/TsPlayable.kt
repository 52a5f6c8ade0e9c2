/*
 * Playable for one program on a channel; the program is always present, so times, ids and duration
 * are non-null. Playability comes from isTsPlayable given the program, channel and now, and pause,
 * resume, seek and interaction-free playback all follow it. usesTsOverrun is fixed at
 * construction, passed on by clone, and decides whether the stream window is widened by the
 * channel's margins. Equality and hashing use the program alone.
 */
package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime
import org.joda.time.Duration

class TsPlayable(
    override val playableData: TsPlayableData,
    private val usesTsOverrun: Boolean,
    timeInfo: TimeInfo
) : BroadcastPlayable(timeInfo) {

    override val program: Program = playableData.program

    override val canBePlayed: Boolean
        get() = isTsPlayable(program, channel, now)

    /**
     * A program without a duration reports Duration.ZERO instead of null.
     */
    override val duration: Duration
        get() = super.duration ?: Duration.ZERO

    override val canBePaused: Boolean
        get() = canBePlayed

    override val canBeResumed: Boolean
        get() = canBePlayed

    override val canBeSeeked: Boolean
        get() = canBePlayed

    override val canBePlayedWithoutInteraction: Boolean
        get() = super.canBePlayedWithoutInteraction && canBePlayed

    override val isContentLive: Boolean
        get() = program.isLive(now)

    override val startTime: DateTime
        get() = program.startTime

    override val endTime: DateTime
        get() = program.endTime

    // With overrun the stream also covers the channel's timeshift margins around the event
    override val streamStartTime: DateTime
        get() = if (usesTsOverrun) startTime - channel.timeshiftBeforeEventDuration else startTime

    /**
     * For example, with overrun on, an end of 21:00 and a 10-minute after-event margin give 21:10.
     */
    override val streamEndTime: DateTime
        get() = if (usesTsOverrun) endTime + channel.timeshiftAfterEventDuration else endTime

    /**
     * For example, a 20:00–21:00 program with 5- and 10-minute margins runs from 19:55 to 21:10
     * with overrun, giving 4,500,000 ms; without overrun it is 3,600,000 ms.
     */
    override val streamDuration: Duration
        get() = Duration.millis(streamEndTime.millis - streamStartTime.millis)

    /**
     * Equality ignores usesTsOverrun and the playback offsets.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TsPlayable) return false

        if (program != other.program) return false

        return true
    }

    override fun hashCode(): Int {
        return program.hashCode()
    }

    override fun clone(): TsPlayable {
        return withClonedData(TsPlayable(playableData, usesTsOverrun, timeInfo))
    }

    override val id: String
        get() = program.eventId

    override val contentId: String
        get() = program.contentId

}
