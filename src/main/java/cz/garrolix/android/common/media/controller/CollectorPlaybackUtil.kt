package cz.garrolix.android.common.media.controller

import cz.garrolix.android.collector.CollectorApi
import cz.garrolix.android.collector.model.Flow
import cz.garrolix.android.collector.reporter.ReporterPlaybackEvent
import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.PvrPlayback
import cz.garrolix.android.common.media.model.TsPlayback
import cz.garrolix.android.common.media.model.VodPlayback
import cz.garrolix.android.entities.playable.BroadcastPlayable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends watching reports (the "app_watch" flow of the collector) for the MediaController: start,
 * pause, resume, seek, end, audio switches. Ads are not reported.
 */
@Singleton
class CollectorPlaybackUtil @Inject constructor(
    private val collectorApi: CollectorApi
) {
    /** What a report says about the playback. */
    data class ReporterPlaybackInfo(
        val type: String,
        val id: String,
        val contentId: String?,
        val channelId: String?,
        val title: String
    ) {
        fun toMap(): Map<String, Any?> = mapOf(
            "type" to type,
            "id" to id,
            "content_id" to contentId,
            "channel_id" to channelId,
            "title" to title
        )
    }

    private var playbackAndPositionProvider: (() -> Pair<ReporterPlaybackInfo, Long?>)? = null

    fun getReporterPlaybackInfoObj(playback: Playback): ReporterPlaybackInfo? {
        val type = when (playback) {
            is AdPlayback -> return null
            is LivePlayback -> "live"
            is TsPlayback -> "timeshift"
            is PvrPlayback -> "pvr"
            is VodPlayback -> "vod"
            else -> return null
        }
        val playable = playback.playable
        return ReporterPlaybackInfo(
            type = type,
            id = playable.id,
            contentId = playable.contentId,
            channelId = (playable as? BroadcastPlayable)?.channel?.id,
            title = playable.title
        )
    }

    /** The current playback and position, read when a report needs them (e.g. a shutdown). */
    fun setPlaybackAndPositionProvider(provider: () -> Pair<ReporterPlaybackInfo, Long?>) {
        playbackAndPositionProvider = provider
    }

    fun sendStartToCollector(playback: Playback, audioLanguage: String?, positionMs: Long) {
        val info = getReporterPlaybackInfoObj(playback) ?: return
        sendFlow(info, "start", positionMs, mapOf("audio" to audioLanguage))
    }

    fun send(playback: Playback, event: ReporterPlaybackEvent) {
        val info = getReporterPlaybackInfoObj(playback) ?: return
        sendFlow(info, event.javaClass.simpleName.lowercase(), null, mapOf("detail" to event.toString()))
    }

    fun sendSwitchAudioLanguage(audioLanguage: String, positionMs: Long) {
        val (info, _) = playbackAndPositionProvider?.invoke() ?: return
        sendFlow(info, "audio_switch", positionMs, mapOf("audio" to audioLanguage))
    }

    private fun sendFlow(info: ReporterPlaybackInfo, event: String, positionMs: Long?, extra: Map<String, Any?>) {
        val data = info.toMap() + mapOf("event" to event, "position" to positionMs) + extra
        collectorApi.processMessage(Flow(Flow.APP_WATCH, data))
    }
}
