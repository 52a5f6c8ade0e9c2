package cz.garrolix.android.common.media

import cz.garrolix.android.drm.DrmInfo
import javax.inject.Inject
import timber.log.Timber

/**
 * A player that refuses DRM streams while the device's DRM registration is not known yet (instead
 * of failing inside the player); everything else goes to [player].
 */
class DrmPlayerDecorator(
    private val player: MediaPlayer,
    private val drmInfo: DrmInfo
) : MediaPlayer by player {

    override fun play(
        url: String,
        seekToMs: Int?,
        hasDrm: Boolean,
        clearAudioTrackSelection: Boolean,
        playback: Any?
    ): PlayResult {
        if (hasDrm && drmInfo.drmRegistrationResult == null) {
            Timber.w("DRM stream without DRM registration info: $url")
            return PlayResult.Failure(PlayResultError.DRM_REGISTRATION_INFO_NOT_AVAILABLE)
        }
        return player.play(url, seekToMs, hasDrm, clearAudioTrackSelection, playback)
    }

    override fun releasePlayback() = player.releasePlayback()

    override fun isRemote(): Boolean = player.isRemote

    class Factory @Inject constructor(private val drmInfo: DrmInfo) {
        fun create(player: MediaPlayer): MediaPlayer = DrmPlayerDecorator(player, drmInfo)
    }
}
