/*
 * Models a pre-roll as a VastAd with a fixed id and a time window from epoch zero to
 * Long.MAX_VALUE millis, taking its URL, skip offset and wrappers from the client wrapper. Other
 * helpers log an ad list in chunks and choose a skip target time.
 */
package cz.garrolix.android.vast.model

import cz.garrolix.android.vast.xml.wrappers.ClientVastModelWrapper
import org.joda.time.DateTime
import org.joda.time.Duration
import timber.log.Timber

const val VAST_PREROLL_MOCK_ID = "preroll"

val VastAd.isPreRoll: Boolean
    get() {
        // A pre-roll is recognised only by this id, so any ad given the same id also counts as
        // one.
        return this.id == VAST_PREROLL_MOCK_ID
    }

fun createVastAdPreRollMock(preRollWrapper: ClientVastModelWrapper): VastAd {
    return VastAd(
        id = VAST_PREROLL_MOCK_ID,
        startTime = getPreRollStartTime(),
        endTime = getPreRollEndTime(),
        events = listOf(),
        icons = listOf(),
        ignoreMode = parseIgnoreMode(preRollWrapper.ignoreMode),
        vastMode = VastMode.PRIMA,
        vastUrl = preRollWrapper.vastAdTagURI,
        skipOffset = preRollWrapper.skipOffset,
        eventsWrapper = preRollWrapper.eventsWrapper,
        contextWrapper = preRollWrapper.contextWrapper,
    )
}

fun getPreRollStartTime() : DateTime {
    return DateTime(0L)
}

fun getPreRollEndTime() : DateTime {
    return DateTime(Long.MAX_VALUE)
}

fun Collection<VastAd>?.logAdList() {
    if (this == null) {
        Timber.d("AD collection: null")
    }
    else {
        Timber.d("AD collection size: ${this.size}")
        val chunkSize = 5
        // chunked(5) splits, for example, 12 ads into log lines #0, #1 and #2 holding 5, 5 and 2
        // ads.
        this.chunked(chunkSize).forEachIndexed { index, ads ->
            val concatenated = ads.joinToString {
                "[id=${it.id};mode=${it.vastMode};start=${it.startTime?.format()};duration=${it.duration?.millis};buffer=${it.buffer?.millis};ignoreMode=${it.ignoreMode}]"
            }
            Timber.d("AD list chunk #$index: $concatenated")
        }
    }
}

private fun parseIgnoreMode(ignoreMode: String?): IgnoreMode? {
    // Matching is exact and case-sensitive; any other string, or null, gives null.
    return when (ignoreMode) {
        "live" -> IgnoreMode.LIVE
        "non-live" -> IgnoreMode.NON_LIVE
        else -> null
    }
}

fun VastAd?.getAdSkipTimeMs(): Long? {
    // Prefers seekOver.skipTo, then seekOver.playTo, then endTime, and returns null only when the
    // ad is null or all three are missing.
    return this?.seekOver?.skipTo?.millis ?: this?.seekOver?.playTo?.millis ?: this?.endTime?.millis
}
