/*
 * Wraps an AdPlayable as a Playback whose URL and duration come straight from the playable, while
 * timed data, VAST and audio lists stay empty.
 */
package cz.garrolix.android.common.media.model

import cz.garrolix.android.common.media.DeviceType
import cz.garrolix.android.entities.ad.AdPlayBase
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playbase.PlayBase

class AdPlayback(
    override val playable: AdPlayable,
) : Playback(playable, null) {

    override val positionForPlaybackUrl: Long
        get() = 0

    override fun getPlaybackUrl(deviceType: DeviceType): String = playable.url
    override val durationMs: Long
        get() = playable.duration.millis
    /**
     * Always equals durationMs, since both read the playable's duration.
     */
    override val secondaryPositionMs: Long?
        get() = playable.duration.millis
    override val timedDataUrl: String? = null
    override val vastUrl: String? = null
    override val audioList: List<String> = emptyList()
    /**
     * A new AdPlayBase is built on every read, so two reads never return the same instance.
     */
    override val playBase: PlayBase
        get() = AdPlayBase()

    override fun clone() = AdPlayback(playable.clone())
}
