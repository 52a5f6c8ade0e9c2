/*
 * Carries playback stats for the debug overlay. Width and height, bitrate and buffer level arrive
 * as separate updates into LastVideoInfoContainer, and getVideoInfo turns them into one VideoInfo
 * for listeners.
 */
package cz.garrolix.android.videoinfo

/** What the debug overlay shows about the playing video. */
data class VideoInfo(
    val width: Int?,
    val height: Int?,
    /** bits per second of the chunk being played */
    val bitrate: Int?,
    val bufferRemainingSeconds: Int?,
)

fun interface VideoInfoChangeListener {
    fun onVideoInfoChange(videoInfo: VideoInfo)
}

/** One bandwidth measurement of the player: bytes loaded in elapsedMs, and the estimate (bit/s). */
data class BandwidthInfo(
    val elapsedMs: Int,
    val bytes: Long,
    val bitrateEstimate: Long,
)

interface BandwidthInfoListener {
    fun onBandwidthSample(bandwidthInfo: BandwidthInfo)
}

/** The latest values of each video info field, as they arrive separately. */
class LastVideoInfoContainer {
    private var width: Int? = null
    private var height: Int? = null
    private var bitrate: Int? = null
    private var bufferRemainingSeconds: Int? = null

    fun setDimensions(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun setBitrate(bitrate: Int) {
        this.bitrate = bitrate
    }

    fun setBufferRemainingSeconds(seconds: Int) {
        bufferRemainingSeconds = seconds
    }

    /**
     * Builds a new snapshot on each call; any field not set since creation or the last clear() is
     * null.
     */
    fun getVideoInfo(): VideoInfo = VideoInfo(width, height, bitrate, bufferRemainingSeconds)

    /**
     * Resets every field, so the next snapshot shows nothing left over from the previous video.
     */
    fun clear() {
        width = null
        height = null
        bitrate = null
        bufferRemainingSeconds = null
    }
}
