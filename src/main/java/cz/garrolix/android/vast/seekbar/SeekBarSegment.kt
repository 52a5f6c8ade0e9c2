/*
 * Converts the ads' wall-clock start and end times into millisecond ranges on a stream's seek bar.
 */
package cz.garrolix.android.vast.seekbar

import cz.garrolix.android.vast.model.VastAd
import javax.inject.Inject
import org.joda.time.DateTime

/** An ad range on the seek bar, in ms of the stream. */
data class SeekBarSegment(
    val startMs: Long,
    val endMs: Long,
    val canBeSkipped: Boolean,
)

/** Places ads (wall clock) on the seek bar of a stream that started at a given time. */
class SeekBarSegmentConverter @Inject constructor() {

    /**
     * The ads' ranges relative to [streamStartTime], cut to 0..[durationMs]; ads wholly outside are
     * left out.
     */
    fun convert(ads: List<VastAd>, streamStartTime: DateTime, durationMs: Long): List<SeekBarSegment> =
        ads.mapNotNull { ad ->
            val start = (ad.startTime.millis - streamStartTime.millis).coerceAtLeast(0)
            // An ad running from 10 s before the stream start to 30 s after it, with durationMs
            // 20000, becomes 0..20000.
            val end = (ad.endTime.millis - streamStartTime.millis).coerceAtMost(durationMs)
            // Empty or inverted ranges, such as an ad that ends before the stream starts, are
            // dropped.
            if (end <= start) null else SeekBarSegment(start, end, ad.canBeSkipped)
        }
}
