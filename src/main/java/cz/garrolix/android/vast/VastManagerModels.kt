/*
 * Small types shared around the VastManager: a cache key by event and URL, an event's ads both as
 * listed and ordered by start time in a TreeMap, and the listener the player UI implements.
 */
package cz.garrolix.android.vast

import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd
import cz.garrolix.android.vast.model.VastContext
import java.util.TreeMap
import org.joda.time.DateTime

/** Cache key of an event's ads: the event and the VAST URL they were loaded from. */
data class VastCacheKey(val eventId: String, val url: String)

/** The ads of one event: as loaded, by start time, and the event's programme context. */
class EventAdData(
    val adList: List<VastAd>,
    val adMap: TreeMap<DateTime, VastAd>,
    val context: VastContext?
)

/** What the player UI hears from the VastManager (on the main thread). */
interface AdPlaybackListener {
    /** The main ads of the event ([eventId] null: no ads). */
    fun adDataLoaded(eventId: String?, ads: List<VastAd>) {}
    /**
     * Every method has an empty default, so a listener overrides only the calls it needs.
     */
    fun clientAdsLoaded(mainAd: VastAd, clientAds: List<VastClientAd>) {}
    fun adStart(vastAd: VastAd, vastManager: VastManager) {}
    fun adStop() {}
    /** Seconds until the current ad can be skipped; null when it has no skip offset. */
    fun skipTimeChanged(remainingSkipTimeS: Double?) {}
}
