package cz.garrolix.android.common.media.controller.session

import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.media.model.Playback

/** What the platform media session shows: the playback, its position (ms) and the player state. */
open class MediaSessionStateData(
    val playback: Playback?,
    val currentPosition: Long?,
    val playerState: PlayerState
)

/** State of a fresh session: nothing playing yet. */
class DefaultMediaSessionStateData : MediaSessionStateData(null, null, PlayerState.IDLE)
