/*
 * Defines the contract for reporting playback analytics events and user identity, and supplies a
 * shared helper for turning an e-mail address into a UUID-based identifier. Subclasses receive
 * lifecycle calls (init, release, session start), content changes for main programmes and client
 * ads, and player-state changes such as mute, volume, fullscreen and surface size. hashMail
 * normalises the address in a fixed order (Gmail dots, then plus-suffix, then lower case) before
 * passing it to uuid5, so different spellings of one mailbox give the same value.
 */
package cz.garrolix.android.vast.nielsen

import android.app.Activity
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.vast.model.VastContext
import cz.garrolix.android.vast.nielsen.utils.NielsenEventEnum
import cz.garrolix.android.vast.nielsen.utils.uuid5
import org.json.JSONException
import timber.log.Timber

abstract class NielsenCollector {

    abstract fun init(activity: Activity)
    abstract fun release()
    abstract fun onSessionStart()
    abstract fun setUserData(userId:String?, deviceId:String?, profileId:String?, email:String?)
    abstract fun onSendEvent(adScriptEventEnum : NielsenEventEnum)
    abstract fun onClientAdContentChanged(playable : AdPlayable)
    @Throws(JSONException::class)
    abstract fun onMainContentChanged(vastContext : VastContext?)
    abstract fun onMainContentChanged(playable: BroadcastPlayable)
    abstract fun onMute()
    abstract fun onUnMute()
    abstract fun onVolumeChanged(currentVolumePercentages: Int)
    abstract fun onFullScreenActive()
    abstract fun onFullScreenInactive()
    abstract fun onPlayerSurfaceDimensionsChanged(width: Int, height: Int)

    protected fun hashMail(email:String?) : String?{
        if(email.isNullOrEmpty())
            return null

        return runCatching {
            email
                .formatGoogleMail()
                .formatPlusMailVariants()
                .lowercase()
                .uuid5()
                ?.toString()
        }.onFailure { Timber.e(it) }.getOrNull()
    }

    private fun String.formatPlusMailVariants() : String {
        return this.replace(regexRemovePlusMailVariants, "$1@$2")
    }

    private fun String.formatGoogleMail() : String {
        if (!this.contains("@gmail"))
            return this

        val splitMail = this.split("@")
        val name = splitMail[0]
        val domain = splitMail[1]
        val formattedName = name.replace(".","")

        return "$formattedName@$domain"
    }
}
