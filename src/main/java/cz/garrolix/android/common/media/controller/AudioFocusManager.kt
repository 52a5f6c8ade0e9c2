package cz.garrolix.android.common.media.controller

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Holds the audio focus while the player plays; losing it (another app plays) tells the listener,
 * which pauses.
 */
@Singleton
class AudioFocusManager @Inject constructor(
    @ApplicationContext private val appContext: Context
) {
    interface MediaComponentListener {
        fun onLoseAudioFocus()
    }

    private var listener: MediaComponentListener? = null
    private var focusRequest: AudioFocusRequest? = null

    private val audioManager: AudioManager?
        get() = appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        Timber.d("#AudioFocus change $focusChange")
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            listener?.onLoseAudioFocus()
        }
    }

    fun setMediaComponentListener(listener: MediaComponentListener) {
        this.listener = listener
    }

    fun requestAudioFocus(): Boolean {
        val manager = audioManager ?: return false
        val request = focusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build()
            )
            .setOnAudioFocusChangeListener(focusChangeListener)
            .build()
            .also { focusRequest = it }
        return manager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun releaseAudioFocus() {
        val request = focusRequest ?: return
        audioManager?.abandonAudioFocusRequest(request)
    }
}
