/*
 * Playable for a recording: the record supplies both the program and the RecordInfo, whose start,
 * end and expiry control playback. The stream bounds always come from RecordInfo, and the
 * program's start and end fall back to them when the program lacks times. canBePlayed and
 * playabilityType both check against now whether the recording has started, has not expired and is
 * enabled. Pause, resume and seek all follow canBePlayed, and equality and hashing use the record
 * alone.
 */
package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.extensions.isEqualOrBefore
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.pvr.RecordInfo
import org.joda.time.DateTime
import org.joda.time.Duration

class PvrPlayable(
    override val playableData: PvrPlayableData,
    timeInfo: TimeInfo
) : BroadcastPlayable(timeInfo) {

    val record: Record = playableData.record
    val recordInfo: RecordInfo = playableData.record.recordInfo

    override val program
        get() = record.program

    /**
     * The type is non-null because a missing program time falls back to the RecordInfo start;
     * endTime does the same with the RecordInfo end.
     */
    override val startTime: DateTime
        get() = super.startTime ?: streamStartTime

    override val endTime: DateTime
        get() = super.endTime ?: streamEndTime

    override val streamStartTime: DateTime
        get() = recordInfo.startTime

    override val streamEndTime: DateTime
        get() = recordInfo.endTime

    override val streamDuration: Duration
        get() = Duration.millis(streamEndTime.millis - streamStartTime.millis)

    val expires: DateTime
        get() = recordInfo.expires

    /**
     * For example, a recording that has started, expires tomorrow and is enabled is playable;
     * failing any one of these checks blocks it.
     */
    override val canBePlayed: Boolean
        get() = startTime.isEqualOrBefore(now)
                && expires.isAfter(now)
                && recordInfo.enabled

    /**
     * The branches are checked in order, so a recording that has not started and is also disabled
     * reports NOT_STARTED_YET, and an expired recording that is disabled reports EXPIRED.
     */
    val playabilityType: PvrPlayabilityType
        get() = when {
            startTime.isAfter(now) -> PvrPlayabilityType.NOT_STARTED_YET
            expires.isEqualOrBefore(now) -> PvrPlayabilityType.EXPIRED
            !recordInfo.enabled -> PvrPlayabilityType.NOT_ENABLED
            else -> PvrPlayabilityType.PLAYABLE
        }

    override val canBePaused: Boolean
        get() = canBePlayed

    override val canBeResumed: Boolean
        get() = canBePlayed

    override val canBeSeeked: Boolean
        get() = canBePlayed

    override val canBePlayedWithoutInteraction: Boolean
        get() = super.canBePlayedWithoutInteraction && canBePlayed

    /**
     * Without a program the recording is never treated as live.
     */
    override val isContentLive: Boolean
        get() = program?.isLive(now) ?: false

    /**
     * Two instances holding equal records are equal even when their offsets or skipInitialAds
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PvrPlayable) return false

        if (record != other.record) return false

        return true
    }

    override fun hashCode(): Int {
        return record.hashCode()
    }

    override fun clone(): PvrPlayable {
        return withClonedData(PvrPlayable(playableData, timeInfo))
    }

    /**
     * The program's eventId is used when there is a program; otherwise the RecordInfo id is turned
     * into a string.
     */
    override val id: String
        get() = program?.eventId ?: recordInfo.id.toString()

    /**
     * For example, a RecordInfo id of 42 gives "pvrRecording:42".
     */
    override val contentId: String
        get() = "pvrRecording:${recordInfo.id}"

}
