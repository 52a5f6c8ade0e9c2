/*
 * Holds one client ad's data for playback and tracking, and pairs a parsed client ad XML with its
 * wrapper's extras. Both classes are plain value holders, and the computed properties only forward
 * to constructor fields.
 */
package cz.garrolix.android.vast.model

import cz.garrolix.android.entities.playable.VastClientAdType
import org.joda.time.DateTime

/**
 * An ad played by the app itself in place of (part of) a main ad.
 */
data class VastClientAd(
    val id: String,
    val title: String,
    val mainAdStartTime: DateTime,
    val url: String,
    val durationMs: Long,
    val isSkippable: Boolean,
    /** ms into the ad from which it may be skipped; null: when the player allows. */
    val skipAfterMs: Long?,
    /** Skippable at once because the skip budget of the break is used up. */
    val isAdReal: Boolean,
    val clickThrough: String?,
    val trackingEvents: List<VastEvent>,
    val type: VastClientAdType,
    val akaCode: String?,
    val adCategory: Int?,
) {
    /**
     * Forwards to url on each access, so the two values can never differ.
     */
    val mediaUrl: String get() = url

    /**
     * Likewise returns the trackingEvents list itself, not a copy.
     */
    val events: List<VastEvent> get() = trackingEvents

    /** Skipping such an ad ends the whole run of client ads of the break. */
    val skipAllAfterSkipButton: Boolean get() = isAdReal
}

/** A client ad XML with what its wrapper adds: tracking events and the ad description. */
data class XmlAdWithMetaData(
    val ad: cz.garrolix.android.vast.xml.XmlAd,
    val trackingEvents: List<VastEvent>,
    val description: cz.garrolix.android.vast.xml.VastDescription?,
)
