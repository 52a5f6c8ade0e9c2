/*
 * Wraps a single platform MediaSession that mirrors the player. setup creates the session once,
 * wires its transport callback and publishes metadata for the current playable; release tears it
 * down and reports a null token. Play and pause presses go to the UI's callback while one is
 * connected, otherwise to the controller listener's callback. While playing, a one-second
 * repeating task pulls fresh state from the listener so the reported position keeps moving, and
 * any other state cancels it. connectMediaComponentListener must run before setup,
 * updateSessionState or disconnectUI, because they read lateinit fields that only it assigns.
 */
package cz.garrolix.android.common.media.controller.session

import android.content.Context
import android.media.MediaMetadata
import android.media.Rating
import android.media.session.MediaSession
import android.media.session.PlaybackState

import com.bumptech.glide.Glide

import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable

import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class MediaSessionManager @Inject constructor(
        @ApplicationContext private val appContext: Context)
    : MediaSessionManagerContract {
    interface ButtonCallback {
        fun onPause()
        fun onPlay()
    }

    interface MediaControllerListener : ButtonCallback {
        fun onStateDataRequested(): MediaSessionStateData
    }

    /**
     * Called with the new token when a session is created and with null on release, so holders can
     * attach or drop their controllers.
     */
    override var onMediaSessionTokenUpdated: ((MediaSession.Token?) -> Unit)? = null

    private lateinit var mediaControllerCallback: MediaSession.Callback
    private var uiCallback: MediaSession.Callback? = null
    private lateinit var mediaControllerListener: MediaControllerListener
    internal var mediaSession: MediaSession? = null
    /**
     * Holds the pending poster load; it is cleared on every metadata update and on release.
     */
    private val requestDisposables = CompositeDisposable()
    /**
     * Not empty only while the periodic position update is scheduled; schedulePositionUpdate uses
     * its size as the guard.
     */
    private val stateUpdateDisposables = CompositeDisposable()

    override fun connectMediaComponentListener(listener: MediaControllerListener) {
        mediaControllerListener = listener
        mediaControllerCallback = convertButtonCallback(listener)
    }

    override fun setup(playback: Playback, isPlayerRemote: Boolean) {
        // The session is built only once; later calls only refresh the metadata.
        if (mediaSession == null) {
            Timber.d("#MediaSession initializing new session")
            val session = MediaSession(appContext, "MediaPlayer session")
            mediaSession = session
            session.apply {
                setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or
                        MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS)
                // If the UI connected before setup, its callback is used instead of the
                // controller's.
                setCallback(getCallback())
                // The session stays inactive while the player is remote.
                isActive = !isPlayerRemote
                // The first state comes from default data rather than from the listener.
                updateSessionState(DefaultMediaSessionStateData())
                onMediaSessionTokenUpdated?.invoke(sessionToken)
            }
        }
        updateMetaData(playback.playable)
    }

    override fun release() {
        Timber.d("#MediaSession releasing session")
        requestDisposables.clear()
        unschedulePositionUpdate()
        mediaSession?.release()
        onMediaSessionTokenUpdated?.invoke(null)
        mediaSession = null
    }

    override fun connectUI(buttonCallback: ButtonCallback) {
        Timber.d("#MediaSession ui connected")
        val callback = convertButtonCallback(buttonCallback)
        // With no session yet, the callback is only stored, and getCallback applies it at setup.
        mediaSession?.setCallback(callback)
        this.uiCallback = callback
    }

    override fun disconnectUI() {
        Timber.d("#MediaSession ui disconnected")
        // Restores the controller callback, which requires connectMediaComponentListener to have
        // run.
        mediaSession?.setCallback(mediaControllerCallback)
        uiCallback = null
    }

    private fun getCallback(): MediaSession.Callback {
        return uiCallback ?: mediaControllerCallback
    }

    override fun updateSessionState() {
        updateSessionState(mediaControllerListener.onStateDataRequested())
    }

    private fun updateSessionState(stateData: MediaSessionStateData) {
        // Does nothing before setup or after release.
        if (mediaSession == null) return

        // Only pausable playables advertise play, pause and play-pause. Otherwise 0 advertises no
        // actions, for example when canBePaused is false or null.
        val actions = if (stateData.playback?.playable?.canBePaused == true) {
            PlaybackState.ACTION_PLAY_PAUSE or
                    PlaybackState.ACTION_PLAY or
                    PlaybackState.ACTION_PAUSE
        } else {
            0L
        }

        Timber.d("#MediaSession changing state -> ${stateData.playerState} || ${stateData.currentPosition}")

        // PLAYING starts the one-second poll, and the size guard prevents a second timer; every
        // other state cancels it.
        if (stateData.playerState == PlayerState.PLAYING) {
            schedulePositionUpdate()
        } else {
            unschedulePositionUpdate()
        }

        // A null position is reported as PLAYBACK_POSITION_UNKNOWN, and the speed is fixed at 1.
        val state = PlaybackState.Builder()
                .setState(convertPlayerState(stateData.playerState),
                        stateData.currentPosition ?: PlaybackState.PLAYBACK_POSITION_UNKNOWN,
                        1f)
                .setActions(actions)
                .build()

        mediaSession?.setPlaybackState(state)
    }

    private fun updateMetaData(playable: Playable) {
        Timber.d("#MediaSession updating metadata")
        // Disposes any poster load still pending from the previous playable.
        requestDisposables.clear()
        val builder = MediaMetadata.Builder()
        playable.title?.let {
            builder.putString(MediaMetadata.METADATA_KEY_TITLE, it)
        }
        if (playable is BroadcastPlayable) {
            builder.putString(MediaMetadata.METADATA_KEY_ARTIST, playable.channel.title)
            builder.putString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI, playable.channel.whiteLogoUrl)
        }
        playable.rating?.let {
            // The rating becomes a five-star rating; for example, 3 becomes 3.0 of 5 stars.
            builder.putRating(MediaMetadata.METADATA_KEY_RATING, Rating.newStarRating(Rating.RATING_5_STARS, it.toFloat()))
        }
        // The year is text: "1999" becomes 1999L, while a non-numeric value is left out.
        playable.year?.toLongOrNull()?.let {
            builder.putLong(MediaMetadata.METADATA_KEY_YEAR, it)
        }
        playable.description?.let {
            builder.putString(MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, it)
        }
        playable.duration?.let {
            builder.putLong(MediaMetadata.METADATA_KEY_DURATION, it.millis)
        }
        // When there is a poster, Glide loads it blocking inside fromCallable at 512 by 512, and
        // the metadata is set only once the load ends. When the poster is null, the metadata is
        // set at once.
        playable.poster?.let { poster ->
            val single = Single.fromCallable { Glide.with(appContext).asBitmap()
                .load(poster)
                .override(512, 512)
                .submit()
                .get()
            }
            Rx.subscribeSingle(single, { bitmap ->
                builder.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, bitmap)
                mediaSession?.setMetadata(builder.build())
            }, {
                mediaSession?.setMetadata(builder.build())
            }, disposables = requestDisposables)
        } ?: mediaSession?.setMetadata(builder.build())
    }

    /**
     * The when is exhaustive, so each new PlayerState value needs a branch here.
     */
    private fun convertPlayerState(playerState: PlayerState): Int {
        return when (playerState) {
            PlayerState.DOWNLOADING -> PlaybackState.STATE_CONNECTING
            PlayerState.PREPARING, PlayerState.BUFFERING -> PlaybackState.STATE_BUFFERING
            PlayerState.STOPPED, PlayerState.COMPLETED -> PlaybackState.STATE_STOPPED
            PlayerState.PLAYING -> PlaybackState.STATE_PLAYING
            PlayerState.PAUSED, PlayerState.PAUSED_LIVE -> PlaybackState.STATE_PAUSED
            PlayerState.IDLE -> PlaybackState.STATE_NONE
            PlayerState.ERROR -> PlaybackState.STATE_ERROR
        }
    }

    private fun schedulePositionUpdate() {
        // Only one timer runs at a time; its first tick comes after 1000 ms and then every 1000
        // ms, re-reading state from the listener.
        if (stateUpdateDisposables.size() == 0) {
            Rx.schedule(
                    action = { updateSessionState(mediaControllerListener.onStateDataRequested()) },
                    delay = 1000L,
                    next = 1000L,
                    disposables = stateUpdateDisposables)
        }
    }

    private fun unschedulePositionUpdate() {
        stateUpdateDisposables.clear()
    }

    /**
     * Forwards only play and pause; other transport events keep MediaSession.Callback's default
     * behaviour.
     */
    private fun convertButtonCallback(buttonCallback: ButtonCallback): MediaSession.Callback {
        return object : MediaSession.Callback() {
            override fun onPlay() {
                buttonCallback.onPlay()
            }

            override fun onPause() {
                buttonCallback.onPause()
            }
        }
    }

}
