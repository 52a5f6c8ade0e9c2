/*
 * Plays a VOD title from the stream fetched for it. Ads, timed data, audio and DRM come from that
 * stream, the duration comes from the playable, and no timeshift applies.
 */
package cz.garrolix.android.common.media.model

import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.playbase.PlayBase
import cz.garrolix.android.entities.vod.VodEventStream

/** Playback of a VOD title from its event stream. */
class VodPlayback(
    override val playable: VodPlayable,
    val stream: VodEventStream
) : Playback(playable, null) {

    override val playBase: PlayBase
        get() = stream

    override val positionForPlaybackUrl: Long
        get() = startPositionMs

    override val durationMs: Long?
        get() = playable.duration?.millis

    /**
     * For VOD, the end of what can be played is the full duration, or null when the duration is
     * unknown.
     */
    override val secondaryPositionMs: Long?
        get() = durationMs

    override val timedDataUrl: String?
        get() = stream.timedDataUrl

    override val vastUrl: String?
        get() = stream.vastUrl

    override val audioList: List<String>
        get() = stream.audio.orEmpty()

    override fun hasDrm(): Boolean = stream.drm

    /**
     * The clone shares the stream and keeps the start position and URL suffix.
     */
    override fun clone(): VodPlayback = VodPlayback(playable.clone(), stream).withStateOf(this)
}
