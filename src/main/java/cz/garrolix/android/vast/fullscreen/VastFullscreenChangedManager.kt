/*
 * Maps the activity's picture-in-picture changes to fullscreen events for the VastManager and the
 * audience measurement collector. Entering picture-in-picture means fullscreen off, and leaving it
 * means fullscreen on.
 */
package cz.garrolix.android.vast.fullscreen

import androidx.activity.ComponentActivity
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import cz.garrolix.android.vast.VastManager
import cz.garrolix.android.vast.nielsen.NielsenCollector
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reports leaving and re-entering full screen (picture-in-picture on and off) of the player's
 * activity as VAST fullscreen events and to audience measurement.
 */
@Singleton
class VastFullscreenChangedManager @Inject constructor(
    private val vastManager: VastManager,
    private val nielsenCollector: NielsenCollector
) {
    /**
     * One listener instance for the singleton, so remove finds the same object that add
     * registered.
     */
    private val listener = Consumer<PictureInPictureModeChangedInfo> { info ->
        if (info.isInPictureInPictureMode) {
            vastManager.onFullscreenModeDisabled()
            nielsenCollector.onFullScreenInactive()
        } else {
            vastManager.onFullscreenModeEnabled()
            nielsenCollector.onFullScreenActive()
        }
    }

    fun register(activity: ComponentActivity) {
        // Removing first stops a second register on the same activity from adding the listener
        // twice.
        activity.removeOnPictureInPictureModeChangedListener(listener)
        activity.addOnPictureInPictureModeChangedListener(listener)
    }

    fun unregister(activity: ComponentActivity) {
        activity.removeOnPictureInPictureModeChangedListener(listener)
    }
}
