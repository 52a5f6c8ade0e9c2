/*
 * Supplies a NielsenCollector whose every callback returns at once without effect, so code holding
 * a collector needs no feature or null checks before calling it.
 */
package cz.garrolix.android.vast.nielsen

import android.app.Activity
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.vast.model.VastContext
import cz.garrolix.android.vast.nielsen.utils.NielsenEventEnum
import javax.inject.Inject

/** A collector that measures nothing, for builds without audience measurement. */
class DummyNielsenCollectorImpl @Inject constructor() : NielsenCollector() {
    /**
     * No reference to the activity is kept, so release has nothing to free.
     */
    override fun init(activity: Activity) {}
    override fun release() {}
    override fun onSessionStart() {}
    override fun setUserData(userId: String?, deviceId: String?, profileId: String?, email: String?) {}
    override fun onSendEvent(adScriptEventEnum: NielsenEventEnum) {}
    override fun onClientAdContentChanged(playable: AdPlayable) {}
    /**
     * Both content-change overloads, like the mute, volume, fullscreen and size callbacks, ignore
     * their arguments.
     */
    override fun onMainContentChanged(vastContext: VastContext?) {}
    override fun onMainContentChanged(playable: BroadcastPlayable) {}
    override fun onMute() {}
    override fun onUnMute() {}
    override fun onVolumeChanged(currentVolumePercentages: Int) {}
    override fun onFullScreenActive() {}
    override fun onFullScreenInactive() {}
    override fun onPlayerSurfaceDimensionsChanged(width: Int, height: Int) {}
}
