/*
 * Adapts the NielsenCollector contract onto a single AdScriptCollector. Content callbacks build an
 * AdScriptDataObject in contentData, and player-state callbacks mutate one shared
 * AdScriptPlayerState that is reassigned to the collector on every change. onSendEvent pushes the
 * mapped event with whatever contentData holds; until a main programme or ad has been set, events
 * are dropped. The broadcast onMainContentChanged has to run before the VastContext overload,
 * which only enriches an existing contentData.
 */
package cz.garrolix.android.vast.nielsen

import android.app.Activity
import android.content.res.Resources
import com.ralsaro.adscriptapiclient.AdScriptCollector
import com.ralsaro.adscriptapiclient.AdScriptDataObject
import com.ralsaro.adscriptapiclient.AdScriptEventEnum
import com.ralsaro.adscriptapiclient.AdScriptI12n
import com.ralsaro.adscriptapiclient.AdScriptPlayerState
import com.ralsaro.adscriptapiclient.AdScriptRunnable
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.VastClientAdType
import cz.garrolix.android.vast.model.VastContext
import cz.garrolix.android.vast.nielsen.utils.NielsenEventEnum
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlin.ranges.coerceAtMost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * AdScript event collector
 *
 */
@Singleton
class NielsenCollectorImpl @Inject constructor(
    @Named("nielsenTrackingId") private val nielsenTrackingId: String
) : NielsenCollector() {
    private val collector = AdScriptCollector(nielsenTrackingId)
    /**
     * A SupervisorJob keeps one failing child from cancelling the scope; release cancels only the
     * children, so init can launch again afterwards.
     */
    private val jobs = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + jobs)
    /**
     * One instance is shared across all callbacks, so every field set earlier (volume, muted,
     * width…) stays in place until overwritten.
     */
    private val playerState = AdScriptPlayerState().apply {
        set("normalSpeed", 1)
    }

    /**
     * Set only on main-content changes, so during an ad the collector keeps the programme's
     * metadata while contentData holds the ad.
     */
    private var contentMetadata: AdScriptDataObject? = null
    private var contentData : AdScriptDataObject? = null
    /**
     * Held only to enrich Sentry breadcrumbs when a push fails.
     */
    private var debugData : DebugData? = null

    /**
     * Runs AdScriptRunnable on Dispatchers.Default; the coroutine keeps the activity reference
     * until it finishes or release cancels it.
     */
    override fun init(activity: Activity) {
        scope.launch {
            AdScriptRunnable(collector, activity).run()
        }
    }

    override fun release() {
        jobs.children.forEach { job: Job ->
            job.cancel()
        }
    }

    override fun onSessionStart() {
        collector.sessionStart()
    }

    /**
     * A new AdScriptI12n replaces the previous one on each call, so a value passed as null now is
     * dropped even if an earlier call set it; slots 1, 2, 3 and 5 are filled, slot 4 never.
     */
    override fun setUserData(userId:String?, deviceId:String?, profileId:String?, email:String?) {
        val i12n = AdScriptI12n().apply {
            /**
             * User id
             */
            if(userId != null)
                set(1, userId)

            /**
             * Device id
             */
            if(deviceId != null)
                set(2, deviceId)

            /**
             * User's current profile id
             */
            if(profileId != null)
                set(3, profileId)

            hashMail(email)?.let {
                /**
                 * Hash of the user's e-mail address
                 */
                set(5, it)
            }
        }

        collector.i12n = i12n
    }

    /**
     * Copying contentData into a local means the null check and the push use the same object even
     * if a content callback replaces the field meanwhile.
     */
    override fun onSendEvent(adScriptEventEnum : NielsenEventEnum) {
        val metaData = contentData
        // Mapping is by ordinal, outside runCatching, so the two enums must declare matching
        // entries in the same order or first throws here.
        val eventEnum = adScriptEventEnum.toAdScriptEventEnum()
        Timber.d("[AdScript] Metadata: ${collector.contentMetadata}")
        Timber.d("[AdScript] PlayerState: ${collector.playerState}")
        Timber.d("[AdScript] UserData: ${collector.i12n}")
        if(metaData != null) {
            // Push failures go to Sentry with breadcrumbs instead of propagating to the player.
            runCatching {
                contentMetadata?.let {
                    collector.contentMetadata = it
                }
                collector.playerState = playerState
                collector.push(eventEnum, metaData)
            }.onFailure {
                logPushError(it)
            }
        }
    }

    /**
     * debugData is refreshed even without a programme, but contentData is left as it was when
     * program is null. Live content reports LIVE_DURATION and "1"; otherwise the duration in whole
     * seconds, e.g. a 45-minute programme gives "2700" and "0".
     */
    override fun onMainContentChanged(playable: BroadcastPlayable) {
        setDebugData(playable)
        playable.program?.let { program ->
            val (live, length) = if(playable is LivePlayable)
                "1" to LIVE_DURATION
            else
                "0" to program.duration.standardSeconds.toString()

            setPlayerStateValue("triggeredByUser", 1)

            contentData = AdScriptDataObject().apply {
                set("assetId", program.eventId)
                set("type","content")
                set("length", length)
                set("livestream", live)
                set("attribute", 1)
            }
            // Both fields point to the same object, so keys later added by the VastContext
            // overload appear in the collector's metadata too.
            contentMetadata = contentData
            collector.contentMetadata = contentMetadata
        }
    }

    @Throws(JSONException::class)
    override fun onMainContentChanged(vastContext: VastContext?) {
        if(vastContext == null || contentData == null)
            return

        vastContext.crossId?.let { contentData?.set("crossId", it) }
        vastContext.channelId?.let { contentData?.set("channelId", it) }
        vastContext.program?.let { contentData?.set("program", it) }
        vastContext.title?.let { contentData?.set("title", it) }

        contentMetadata = contentData
        collector.contentMetadata = contentMetadata
    }

    /**
     * JINGLE is reported as "static", attribute falls back to 2 when adCategory is null, and a
     * missing akaCode is sent as "". contentMetadata is not touched here.
     */
    override fun onClientAdContentChanged(playable : AdPlayable) {
        val type = when(playable.type) {
            VastClientAdType.MIDROLL -> "midroll"
            VastClientAdType.PREROLL -> "preroll"
            VastClientAdType.JINGLE -> "static"
        }

        setPlayerStateValue("triggeredByUser", 0)
        val attribute = playable.adCategory ?: 2
        val contentGroup = AdScriptDataObject().apply {
            set("assetId", playable.id)
            set("type", type)
            set("length", playable.duration.standardSeconds)
            set("title", playable.secondaryTitle)
            set("asmea", playable.akaCode ?: "")
            set("attribute", attribute)
        }

        contentData = contentGroup

    }

    /**
     * Mutating the shared instance and then reassigning it keeps the collector's player state
     * equal to the accumulated fields.
     */
    private fun setPlayerStateValue(fieldName: String, fieldValue: Int) {
        collector.playerState = playerState.apply {
            set(fieldName, fieldValue)
        }
    }

    override fun onMute() = setPlayerStateValue("muted", 1)

    override fun onUnMute() = setPlayerStateValue("muted", 0)

    override fun onVolumeChanged(currentVolumePercentages: Int) = setPlayerStateValue("volume", currentVolumePercentages)

    override fun onFullScreenActive() = setPlayerStateValue("fullscreen", 1)

    override fun onFullScreenInactive() = setPlayerStateValue("fullscreen", 0)

    override fun onPlayerSurfaceDimensionsChanged(width: Int, height: Int) {
        // Visibility is computed from the new size before width and height are stored; a
        // non-positive size still updates width and height but leaves visibility unchanged.
        onPlayerSurfaceVisibilityChanged(width, height)
        setPlayerStateValue("width", width)
        setPlayerStateValue("height", height)
    }

    /**
     * Percentage of the player area that fits within the full display size. Example: display
     * 1080×1920, player 1080×2400: visible 2073600, total 2592000, so 100 − (518400/2592000)·100 =
     * 80.
     */
    private fun onPlayerSurfaceVisibilityChanged(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels

            val visibleWidth = width.coerceAtMost(screenWidth)
            val visibleHeight = height.coerceAtMost(screenHeight)

            val visibleArea = visibleWidth * visibleHeight
            val areaToggle = (width * height).toFloat()
            val visibility = 100f - ((areaToggle - visibleArea) / areaToggle) * 100

            setPlayerStateValue("visibility", visibility.toInt())
        } else {
            Timber.e("Invalid width or height.")
        }
    }

    // region private helpers

    private fun NielsenEventEnum.toAdScriptEventEnum() : AdScriptEventEnum {
        return AdScriptEventEnum.entries.first { this.ordinal == it.ordinal }
    }

    /**
     * Breadcrumbs are added before captureException so they are attached to that captured event.
     */
    private fun logPushError(throwable: Throwable){
        Sentry.addBreadcrumb(createErrorBreadcrumb("debugData: $debugData"))
        Sentry.addBreadcrumb(createErrorBreadcrumb("contentMetadata is null: ${contentMetadata == null}"))
        Sentry.addBreadcrumb(createErrorBreadcrumb("collector.contentMetadata is null: ${collector.contentMetadata == null}"))
        Sentry.captureException(throwable)
    }

    private fun createErrorBreadcrumb(logMessage: String): Breadcrumb {
        return Breadcrumb().apply {
            category = "custom"
            message = "NielsenCollectorImpl: $logMessage"
            level = SentryLevel.INFO
        }
    }

    /**
     * Stores channel, event id and the runtime class name (e.g. whether it was a LivePlayable).
     */
    private fun setDebugData(playable: BroadcastPlayable) {
        debugData = DebugData(
            playable.program?.channelId,
            playable.program?.eventId,
            playable.javaClass.simpleName
        )
    }

    private data class DebugData(val channelId: String?, val eventId: String?, val type: String?)
    // endregion
}
