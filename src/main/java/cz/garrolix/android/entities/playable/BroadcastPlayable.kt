/*
 * Base for playables tied to a channel and an optional program: most metadata comes from the
 * program, and the title falls back to the channel title when there is no program. Start and end
 * times set the stream window, which subclasses may widen or replace, and streamDuration is
 * derived from that window. The notify and recording checks compare against now from the inherited
 * TimeInfo, so their answers can change from one read to the next. PIN protection and
 * interaction-free playback follow the channel's lock state.
 */
package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.extensions.isAllowed
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Genre
import cz.garrolix.android.entities.playbase.Program
import org.joda.time.DateTime
import org.joda.time.Duration

sealed class BroadcastPlayable(timeInfo: TimeInfo) : Playable(timeInfo) {

    abstract override val playableData: BroadcastPlayableData

    val channel: Channel
        get() = playableData.channel

    abstract val program: Program?

    override val title: String
        get() = program?.title ?: channel.title

    override val description: String?
        get() = program?.description

    override val duration: Duration?
        get() = program?.duration

    // Only a positive numeric year is shown; anything unparsable yields null
    override val year: String?
        get() = runCatching { program?.year?.toInt()?.takeIf { it > 0 } }.getOrNull()?.toString()

    override val rating: Double?
        get() = program?.score

    override val poster: String?
        get() = program?.poster

    override val backdrop: String?
        get() = program?.backdrop

    override val genres: List<Genre>
        get() = program?.genres ?: emptyList()

    /**
     * This depends only on the channel, so it is the same with or without a program.
     */
    override val isPinProtected: Boolean
        get() = channel.isLockable

    override val ratingAge: Int?
        get() = program?.ratingAge

    open val startTime: DateTime?
        get() = program?.startTime

    open val endTime: DateTime?
        get() = program?.endTime

    open val streamStartTime: DateTime?
        get() = startTime

    open val streamEndTime: DateTime?
        get() = endTime

    /**
     * The result is null if either bound is null; for example, a start of 20:00 and an end of
     * 21:30 give 5,400,000 ms.
     */
    open val streamDuration: Duration?
        get() = streamStartTime?.let { start ->
            streamEndTime?.let { end ->
                Duration.millis(end.millis - start.millis)
            }
        }

    /**
     * Without a program this is null.
     */
    open val availableTo: DateTime?
        get() = program?.availableTo

    /**
     * A null startTime makes the comparison null, and `== true` turns that into false, so a
     * playable without a program never offers the notify action.
     */
    fun canSetNotifyAction(): Boolean {
        return channel.isAllowed && startTime?.isAfter(now) == true
    }

    // Recordable when the channel is accessible and the program is either a still available timeshift or PVR-allowed
    val canBeRecorded: Boolean
        get() = channel.locked !in setOf(Channel.Locked.NO_ACCESS, Channel.Locked.NETWORK_NOT_ALLOWED) &&
                (program?.let {
                    (it.availability == Program.Availability.TS &&
                            it.availableTo.let { availableTo -> availableTo == null || availableTo.isAfter(now) }) ||
                            it.availability == Program.Availability.PVR_ALLOWED
                } ?: false)

    val isRadio
        get() = channel.type == Channel.ChannelType.RADIO

    /**
     * A null lock state counts as unlocked, the same as Locked.NONE; any other lock value means
     * playback needs interaction.
     */
    override val canBePlayedWithoutInteraction: Boolean
        get() = channel.locked.let {
            it == null || it == Channel.Locked.NONE
        }
}
