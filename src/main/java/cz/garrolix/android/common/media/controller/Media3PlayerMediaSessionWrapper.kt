package cz.garrolix.android.common.media.controller

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.entities.playable.BroadcastPlayable

/**
 * The Media3 player as the media session sees it: play/pause go through the MediaController (so
 * pausing live turns into timeshift), and the metadata comes from the current playable.
 */
class Media3PlayerMediaSessionWrapper(
    player: Player,
    private val mediaController: MediaController,
    private val liveString: String,
) : ForwardingPlayer(player) {

    private var metadata: MediaMetadata = buildMetadata()

    override fun play() {
        mediaController.resume()
    }

    override fun pause() {
        mediaController.pause()
    }

    override fun getMediaMetadata(): MediaMetadata = metadata

    /** Rebuilds the metadata after the playable changed (e.g. the next live program). */
    fun refreshMetadata() {
        metadata = buildMetadata()
    }

    private fun buildMetadata(): MediaMetadata {
        val playback = mediaController.playback ?: return MediaMetadata.EMPTY
        val playable = playback.playable
        val builder = MediaMetadata.Builder()
            .setTitle(playable.title)
            .setDescription(playable.description)
        if (playable is BroadcastPlayable) {
            builder.setArtist(playable.channel.title)
            if (playback is LivePlayback) {
                builder.setSubtitle(liveString)
            }
        }
        playable.poster?.let { builder.setArtworkUri(android.net.Uri.parse(it)) }
        return builder.build()
    }
}
