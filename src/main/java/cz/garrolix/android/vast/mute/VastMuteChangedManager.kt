/*
 * Turns changes of the media volume into mute, unmute and volume-level callbacks. register stores
 * the context, reads a baseline volume and attaches one shared observer to all system settings.
 * Each settings change then rereads the music-stream volume and compares it with the last value.
 * register first detaches any earlier registration, so the observer is never attached twice.
 */
package cz.garrolix.android.vast.mute

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import cz.garrolix.android.vast.VastManager
import cz.garrolix.android.vast.nielsen.NielsenCollector
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Watches the media volume while an activity is registered and reports mute / unmute (volume
 * reaching 0 or leaving it) as VAST events, and each change to audience measurement.
 */
@Singleton
class VastMuteChangedManager @Inject constructor(
    private val vastManager: VastManager,
    private val nielsenCollector: NielsenCollector
) {
    private var registeredContext: Context? = null
    private var lastVolume: Int? = null

    /**
     * The main-looper handler delivers changes on the main thread. Any settings change fires this,
     * so the volume must be compared before anything is reported.
     */
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            registeredContext?.let { onVolumeMaybeChanged(it) }
        }
    }

    fun register(context: Context) {
        unregister(context)
        registeredContext = context
        lastVolume = currentVolume(context)
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
    }

    fun unregister(context: Context) {
        if (registeredContext == null) return
        // An exception from unregistering is swallowed, so the stored context is still cleared.
        runCatching { context.contentResolver.unregisterContentObserver(observer) }
        registeredContext = null
    }

    private fun onVolumeMaybeChanged(context: Context) {
        val volume = currentVolume(context) ?: return
        val previous = lastVolume
        if (volume == previous) return
        lastVolume = volume
        // With no earlier reading, reaching 0 still counts as a mute, while a first positive
        // reading reports no unmute.
        if (volume == 0 && previous != 0) {
            vastManager.onMute()
            nielsenCollector.onMute()
        } else if (volume > 0 && previous == 0) {
            vastManager.onUnMute()
            nielsenCollector.onUnMute()
        }
        // Sent on every change, mutes included, as an integer percentage: volume 7 of 15 gives 700
        // / 15 = 46. A zero or missing maximum skips it, which avoids a division by zero.
        maxVolume(context)?.takeIf { it > 0 }?.let { max ->
            nielsenCollector.onVolumeChanged(volume * 100 / max)
        }
    }

    private fun audioManager(context: Context) = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    private fun currentVolume(context: Context): Int? = audioManager(context)?.getStreamVolume(AudioManager.STREAM_MUSIC)

    private fun maxVolume(context: Context): Int? = audioManager(context)?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
}
