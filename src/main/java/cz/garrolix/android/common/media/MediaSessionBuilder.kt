package cz.garrolix.android.common.media

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Builds the Media3 session for a player (one session at a time, see MediaController). */
class MediaSessionBuilder @Inject constructor(
    @ApplicationContext private val appContext: Context
) {
    fun build(player: Player): MediaSession = MediaSession.Builder(appContext, player)
        .setId("MediaController-" + System.nanoTime())
        .build()
}
