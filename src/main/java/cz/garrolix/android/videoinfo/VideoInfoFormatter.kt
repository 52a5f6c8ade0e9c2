/*
 * Formats VideoInfo and BandwidthInfo into overlay text, with "-" for any value that is null. Both
 * formatters share formatBitrate.
 */
package cz.garrolix.android.videoinfo

import java.util.Locale
import javax.inject.Inject

/** Texts of the debug video info overlay. */
class VideoInfoFormatter @Inject constructor() {

    fun formatVideoInfo(videoInfo: VideoInfo): String = buildString {
        append("Resolution: ")
        // Shows "-" unless both width and height are known; one dimension alone is never printed.
        append(if (videoInfo.width != null && videoInfo.height != null) "${videoInfo.width}x${videoInfo.height}" else "-")
        append("\nBitrate: ")
        append(videoInfo.bitrate?.let { formatBitrate(it.toLong()) } ?: "-")
        append("\nBuffer: ")
        append(videoInfo.bufferRemainingSeconds?.let { "$it s" } ?: "-")
    }

    fun formatCodecInfo(decoderName: String, isVideo: Boolean): String =
        (if (isVideo) "Video decoder: " else "Audio decoder: ") + decoderName
}

/** Texts of the debug bandwidth line. */
class BandwidthInfoFormatter @Inject constructor() {
    /**
     * The kB count uses integer division by 1024, so 1500 bytes reads as 1 kB.
     */
    fun format(bandwidthInfo: BandwidthInfo): String =
        "Bandwidth: ${formatBitrate(bandwidthInfo.bitrateEstimate)} " +
            "(${bandwidthInfo.bytes / 1024} kB in ${bandwidthInfo.elapsedMs} ms)"
}

/**
 * 2,500,000 gives "2.50 Mbit/s", and 999,999 gives "999 kbit/s" because the division truncates.
 * Locale.US keeps the decimal point a dot on every device.
 */
internal fun formatBitrate(bitsPerSecond: Long): String =
    if (bitsPerSecond >= 1_000_000) String.format(Locale.US, "%.2f Mbit/s", bitsPerSecond / 1_000_000.0)
    else String.format(Locale.US, "%d kbit/s", bitsPerSecond / 1000)
