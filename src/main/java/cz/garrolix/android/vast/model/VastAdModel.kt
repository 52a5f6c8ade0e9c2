/*
 * Data types parsed from VAST: the main ad with its time range, events, icons, clicks, seek-over
 * rules and wrapper data, plus the enums and small records it holds. VastAd derives its duration
 * from its two times. An explicit seekOver flag decides whether the ad can be skipped, and without
 * one a skip offset does. Two ads are equal by id and time range alone.
 */
package cz.garrolix.android.vast.model

import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.ISODateTimeFormat

/**
 * A main ad of a broadcast: a time range of the stream (startTime..endTime, wall clock) with its
 * tracking events, icons and, through its wrapper, the client ads that may replace it.
 */
class VastAd(
    val id: String,
    val title: String? = null,
    val startTime: DateTime,
    val endTime: DateTime,
    val skipOffset: Duration? = null,
    val events: List<VastEvent> = emptyList(),
    val icons: List<VastIcon> = emptyList(),
    val videoClicks: VastVideoClicks? = null,
    val seekOver: VastSeekOver? = null,
    val triggers: List<String>? = null,
    mode: VastMode = VastMode.PRIMA,
    val vastAdTagUri: String? = null,
    wrapperEvents: List<VastEvent> = emptyList(),
    val wrapperSkipOffset: Duration? = null,
    val transitionWrapper: VastTransition? = null,
    val contextWrapper: VastContext? = null,
    val ignoreMode: IgnoreMode? = null,
) {
    /** The pre-roll mock's form (see createVastAdPreRollMock). */
    constructor(
        id: String,
        startTime: DateTime,
        endTime: DateTime,
        events: List<VastEvent>,
        icons: List<VastIcon>,
        ignoreMode: IgnoreMode?,
        vastMode: VastMode,
        vastUrl: String?,
        skipOffset: Duration?,
        eventsWrapper: List<VastEvent>,
        contextWrapper: VastContext?,
    ) : this(
        id = id,
        startTime = startTime,
        endTime = endTime,
        skipOffset = skipOffset,
        events = events,
        icons = icons,
        mode = vastMode,
        vastAdTagUri = vastUrl,
        wrapperEvents = eventsWrapper,
        wrapperSkipOffset = skipOffset,
        contextWrapper = contextWrapper,
        ignoreMode = ignoreMode,
    )

    /**
     * mode and wrapperEvents are plain constructor parameters, kept under the names vastMode and
     * eventsWrapper.
     */
    val vastMode: VastMode = mode

    /** Tracking events of the wrapper, sent together with the client ads' own events. */
    val eventsWrapper: List<VastEvent> = wrapperEvents

    /**
     * Computed on every access. Example: start S and end S + 30 s give 30 000 ms; an end before
     * the start gives a negative duration.
     */
    val duration: Duration
        get() = Duration(startTime, endTime)

    /** How long the ad must play before it may be skipped. */
    val buffer: Duration?
        get() = skipOffset

    /** Whether the viewer may seek over the ad. */
    val canBeSkipped: Boolean
        get() = seekOver?.allowed ?: (skipOffset != null)

    /**
     * True only for an ad whose id equals VAST_PREROLL_MOCK_ID.
     */
    fun isPreRoll(): Boolean = id == VAST_PREROLL_MOCK_ID

    /**
     * Lists the counts of events and icons, not their contents, to keep logs short.
     */
    override fun toString(): String =
        "VastAd(id=$id, title=$title, start=${startTime.format()}, end=${endTime.format()}, mode=$vastMode, " +
            "events=${events.size}, icons=${icons.size}, canBeSkipped=$canBeSkipped)"

    /**
     * Title, events, icons and every other field are ignored, so two parses of the same ad with
     * different tracking compare equal; hashCode uses the same three fields.
     */
    override fun equals(other: Any?): Boolean =
        other is VastAd && other.id == id && other.startTime == startTime && other.endTime == endTime

    override fun hashCode(): Int = (id.hashCode() * 31 + startTime.hashCode()) * 31 + endTime.hashCode()
}

/** Start the pre-roll mock is keyed under in an event's ad map. */
val preRollStartTime: DateTime = getPreRollStartTime()

/** Wall-clock ms from which the ad may be skipped over (see getAdSkipTimeMs). */
val VastAd?.adSkipTimeMs: Long?
    get() = getAdSkipTimeMs()

/**
 * Prints the ISO-8601 form with milliseconds and the offset of the DateTime's own zone.
 */
fun DateTime.format(): String = ISODateTimeFormat.dateTime().print(this)

/**
 * PRIMA is the default mode of a VastAd.
 */
enum class VastMode {
    /** Dynamic ad insertion: ads are part of the stream. */
    DAI,
    PRIMA,
}

/** Where a pre-roll is not played. */
enum class IgnoreMode {
    LIVE,
    NON_LIVE,
}

/**
 * Equality covers type, URL and offset, which is how sets of sent events recognise duplicates.
 */
data class VastEvent(
    val type: VastEventType,
    val url: String,
    /** For progress events: the share of the ad (0..100) at which it is sent. */
    val offsetPercent: Double? = null,
)

/**
 * xmlName is the event name as written in VAST tracking elements.
 */
enum class VastEventType(val xmlName: String) {
    CREATIVE_VIEW("creativeView"),
    START("start"),
    FIRST_QUARTILE("firstQuartile"),
    MIDPOINT("midpoint"),
    THIRD_QUARTILE("thirdQuartile"),
    COMPLETE("complete"),
    PROGRESS("progress"),
    MUTE("mute"),
    UNMUTE("unmute"),
    PAUSE("pause"),
    RESUME("resume"),
    REWIND("rewind"),
    SKIP("skip"),
    FULL_SCREEN("fullscreen"),
    EXIT_FULL_SCREEN("exitFullscreen"),
    IMPRESSION("impression"),
    ERROR("error");

    /**
     * Example: " MidPoint " is trimmed and matched ignoring case to MIDPOINT; a null name never
     * matches and gives null.
     */
    companion object {
        /** The type of a VAST tracking event name (case-insensitive); null for unknown names. */
        fun createFromName(name: String?): VastEventType? =
            values().firstOrNull { it.xmlName.equals(name?.trim(), ignoreCase = true) }
    }
}

/**
 * Start and end are wall-clock times, compared with the broadcast position to decide when the icon
 * shows.
 */
data class VastIcon(
    val id: Int,
    val width: Int,
    val height: Int,
    val resourceUrl: String,
    val offsetX: PositionX,
    val offsetY: PositionY,
    val startTime: DateTime,
    val endTime: DateTime,
    val clickTrackings: List<String>,
    val clickThrough: String?,
) {
    val url: String get() = resourceUrl

    /**
     * Left and Right hold no data and compare by identity, while Pixels compares by its value.
     */
    sealed class PositionX {
        class Left : PositionX()
        class Right : PositionX()
        data class Pixels(val value: Int) : PositionX()
    }

    /**
     * Same rule as PositionX: Top and Bottom compare by identity.
     */
    sealed class PositionY {
        class Top : PositionY()
        class Bottom : PositionY()
        data class Pixels(val value: Int) : PositionY()
    }
}

/**
 * A click-through target plus the URLs to call on a click.
 */
data class VastVideoClicks(
    val clickThrough: String?,
    val trackingUrls: List<String>,
)

/** The seekOver extension: whether (and until when) the ad may be seeked over, and where to. */
data class VastSeekOver(
    val allowed: Boolean,
    val expires: DateTime?,
    val skipToTime: DateTime?,
    val autoskip: Boolean,
    val playToTime: DateTime?,
) {
    /**
     * skipTo and playTo are aliases of the two fields above.
     */
    val skipTo: DateTime? get() = skipToTime
    val playTo: DateTime? get() = playToTime
}

/** A jingle played between the client ads and the return into the stream. */
data class VastTransition(
    val url: String,
    /** ms */
    val duration: Long,
)

/** Programme data of the event the ads belong to (for audience measurement). */
data class VastContext(
    val crossId: String?,
    val channelId: String?,
    val program: String?,
    val title: String?,
)
