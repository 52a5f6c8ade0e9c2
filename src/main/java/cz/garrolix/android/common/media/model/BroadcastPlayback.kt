/*
 * Models the three broadcast playbacks on a shared base. The base reads ads, timed data and audio
 * from the timeshift when there is one and from the channel otherwise, and always takes DRM from
 * the channel. The subclasses differ in which stream they play (channel or timeshift), the
 * position the URL is requested for and the end of what can be played. Clones copy the playable
 * and keep the same timeshift instance, start position and URL suffix.
 */
package cz.garrolix.android.common.media.model

import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playbase.PlayBase
import cz.garrolix.android.entities.playbase.TimeShift

/**
 * Playback of a channel's broadcast: live, timeshift of an event, or a recording.
 */
sealed class BroadcastPlayback(
    override val playable: BroadcastPlayable,
    timeShift: TimeShift?
) : Playback(playable, timeShift) {

    /**
     * Reads the overridable timeShift property, so once LivePlayback receives its timeshift these
     * values switch from the channel's to the timeshift's.
     */
    override val vastUrl: String?
        get() = timeShift?.vastUrl ?: playable.channel.vastUrl

    override val timedDataUrl: String?
        get() = timeShift?.timedDataUrl ?: playable.channel.timedDataUrl

    /**
     * A timeshift whose audio list is null falls back to the channel, and a channel without one
     * gives an empty list.
     */
    override val audioList: List<String>
        get() = timeShift?.audio ?: playable.channel.audio.orEmpty()

    /**
     * DRM depends only on the channel, even when its timeshift is played.
     */
    override fun hasDrm(): Boolean = playable.channel.hasDrm

    override val positionForPlaybackUrl: Long
        get() = startPositionMs

    /** Length of the stream: from the stream start to its end. */
    override val durationMs: Long?
        get() = playable.streamDuration?.millis
}

/**
 * The live stream of a channel. Its timeshift (for pausing and seeking back) is fetched once
 * playing; until then [isTimeShiftInitialized] is false.
 */
class LivePlayback @JvmOverloads constructor(
    override val playable: cz.garrolix.android.entities.playable.LivePlayable,
    timeShift: TimeShift? = null
) : BroadcastPlayback(playable, timeShift) {

    /** Fetched once the live stream plays (MediaController). */
    override var timeShift: TimeShift? = timeShift

    var isTimeShiftInitialized: Boolean = false

    override val playBase: PlayBase
        get() = playable.channel

    override fun getPlaybackUrl(deviceType: cz.garrolix.android.common.media.DeviceType): String? =
        playable.channel.url?.takeIf { it.isNotBlank() }?.let { withUrlSuffix(it) }

    /**
     * Live requests the URL at position 0, whatever startPositionMs holds.
     */
    override val positionForPlaybackUrl: Long
        get() = 0L

    override val durationMs: Long?
        get() = null

    /** The live edge: time since the stream start. */
    override val secondaryPositionMs: Long?
        get() = playable.streamStartTime?.let { playable.now.millis - it.millis }

    /**
     * The same event as timeshift, starting at [startPositionMs]; null without a timeshift or
     * without a running program.
     */
    fun convertToTsPlayback(
        playableConverter: cz.garrolix.android.entities.playable.PlayableConverter,
        startPositionMs: Long
    ): TsPlayback? {
        // Both the timeshift and a converted playable are needed; if either is missing, the result
        // is null.
        val timeShift = timeShift ?: return null
        val tsPlayable = playableConverter.convertLivePlayableToTsPlayable(playable) ?: return null
        // Only the start position is set on the new playback; the URL suffix is not carried over.
        return TsPlayback(tsPlayable, timeShift).also { it.startPositionMs = startPositionMs }
    }

    /**
     * Unlike the other clones, this one also copies isTimeShiftInitialized.
     */
    override fun clone(): LivePlayback =
        LivePlayback(playable.clone(), timeShift)
            .withStateOf(this)
            .also { it.isTimeShiftInitialized = isTimeShiftInitialized }
}

/**
 * Timeshift of an event: played from its [timeShift] stream, which starts [beginningOffsetMs]
 * before the event itself (the channel's lead-in).
 */
class TsPlayback(
    override val playable: cz.garrolix.android.entities.playable.TsPlayable,
    override val timeShift: TimeShift
) : BroadcastPlayback(playable, timeShift) {

    override val playBase: PlayBase
        get() = timeShift

    /** Offset of the event start in the stream, null when the stream starts with the event. */
    val beginningOffsetMs: Long?
        get() {
            // Example: a stream from 19:55 and an event from 20:00 give 300000 ms; a stream
            // starting at or after the event gives null.
            val streamStart = playable.streamStartTime
            val offset = playable.startTime.millis - streamStart.millis
            return offset.takeIf { it > 0 }
        }

    /** The event is still being broadcast, so the stream ends at the live edge. */
    val isStartOver: Boolean
        get() = playable.isContentLive

    /**
     * While the event runs, the end moves with the clock: a stream start of 20:00 and now at 20:30
     * give 1800000 ms.
     */
    override val secondaryPositionMs: Long?
        get() = if (isStartOver) {
            playable.now.millis - playable.streamStartTime.millis
        } else {
            durationMs
        }

    override fun clone(): TsPlayback = TsPlayback(playable.clone(), timeShift).withStateOf(this)
}

/** Playback of a recording, from its timeshift stream. */
class PvrPlayback(
    override val playable: cz.garrolix.android.entities.playable.PvrPlayable,
    override val timeShift: TimeShift
) : BroadcastPlayback(playable, timeShift) {

    override val playBase: PlayBase
        get() = timeShift

    override val secondaryPositionMs: Long?
        get() = durationMs

    override fun clone(): PvrPlayback = PvrPlayback(playable.clone(), timeShift).withStateOf(this)
}
