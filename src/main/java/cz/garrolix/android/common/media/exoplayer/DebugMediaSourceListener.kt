package cz.garrolix.android.common.media.exoplayer

import androidx.media3.common.C
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

/**
 * Remembers the media chunks loaded (their time range and bitrate), so the debug overlay can show
 * the bitrate of what is playing at a position.
 */
class DebugMediaSourceListener @Inject constructor() : MediaSourceEventListener {

    /** A loaded chunk: [startMs]..[endMs] of the period, at [bitrate] bit/s. */
    class ChunkInfo(val startMs: Long, val endMs: Long, private val bitrate: Int) {
        fun getBitrate(): Int = bitrate
    }

    private val chunks = CopyOnWriteArrayList<ChunkInfo>()

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        val format = mediaLoadData.trackFormat ?: return
        if (mediaLoadData.trackType != C.TRACK_TYPE_VIDEO && mediaLoadData.trackType != C.TRACK_TYPE_DEFAULT) return
        if (mediaLoadData.mediaStartTimeMs == C.TIME_UNSET || mediaLoadData.mediaEndTimeMs == C.TIME_UNSET) return
        val bitrate = if (format.bitrate != androidx.media3.common.Format.NO_VALUE) format.bitrate else return
        chunks.add(ChunkInfo(mediaLoadData.mediaStartTimeMs, mediaLoadData.mediaEndTimeMs, bitrate))
        while (chunks.size > MAX_CHUNKS) chunks.removeAt(0)
    }

    /** The latest chunk covering [positionMs], or null. */
    fun getChunkInfo(positionMs: Long): ChunkInfo? =
        chunks.lastOrNull { positionMs >= it.startMs && positionMs < it.endMs }

    fun clearChunkInfoCache() {
        chunks.clear()
    }

    companion object {
        private const val MAX_CHUNKS = 200
    }
}
