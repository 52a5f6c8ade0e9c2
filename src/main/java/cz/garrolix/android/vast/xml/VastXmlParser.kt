/*
 * Turns VAST XML into main-ad models and the client ads played inside them. Raw text is read into
 * XmlVast by parseRawString. parse then builds one VastAd per daterange window of each inline ad,
 * pairs it with the wrapper whose inLineAdId matches, sorts the result by start time and appends a
 * pre-roll mock. createClientAds later expands a main ad's client XML ads, carrying the wrapper
 * skip offset from one ad to the next. Percent offsets are resolved against the current AdRange.
 * The only state kept is the injected stream quality, which decides which media file is picked.
 */
package cz.garrolix.android.vast.xml

import com.tickaroo.tikxml.TikXml
import cz.garrolix.android.common.time.DateTimeParser
import cz.garrolix.android.common.util.lowerCaseUsingDefaultLocale
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.android.entities.playable.VastClientAdType
import cz.garrolix.android.vast.TransitionJingle
import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd
import cz.garrolix.android.vast.model.VastContext
import cz.garrolix.android.vast.model.VastEvent
import cz.garrolix.android.vast.model.VastEventType
import cz.garrolix.android.vast.model.VastIcon
import cz.garrolix.android.vast.model.VastMode
import cz.garrolix.android.vast.model.VastSeekOver
import cz.garrolix.android.vast.model.VastTransition
import cz.garrolix.android.vast.model.VastVideoClicks
import cz.garrolix.android.vast.model.XmlAdWithMetaData
import cz.garrolix.android.vast.model.createVastAdPreRollMock
import cz.garrolix.android.vast.model.isPreRoll
import cz.garrolix.android.vast.xml.wrappers.ClientVastModelWrapper
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.roundToInt
import okio.buffer
import okio.source
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.PeriodFormatterBuilder
import timber.log.Timber

class VastXmlParser @Inject constructor(
    private val moshiParser: MoshiParser,
    private val dateTimeParser: DateTimeParser,
    @Named("streamQuality") private val streamQuality: Int
) {

    /**
     * One wall-clock window of a main ad, built from a daterange extension. Its duration is fixed
     * at construction, and percent offsets and icon timing are scaled and clamped against it.
     */
    private data class AdRange(val startTime: DateTime, val endTime: DateTime) {
        val duration = Duration(startTime, endTime)
    }

    /**
     * Any Throwable raised while building models is logged and turned into null. A null result
     * therefore means failure, while an empty list means no ad produced a model.
     */
    fun parse(
        xmlVast: XmlVast?,
        wrappedXmlVasts: List<ClientVastModelWrapper>?
    ): List<VastAd>? = try {
        val ads = createModels(xmlVast, wrappedXmlVasts)
        Timber.d("#VAST #MATCHER Matched ad count: ${ads.size}")
        ads
    } catch (e: Throwable) {
        Timber.d("#VAST #PARSER Parsing failed")
        e.printStackTrace()
        null
    }

    fun parseRawString(xml: String): XmlVast? {
        return runCatching {
            // With exceptionOnUnreadXml(false), unknown elements and attributes are skipped
            // instead of failing the read. Any other read error becomes null through runCatching.
            val tikXml = TikXml.Builder().exceptionOnUnreadXml(false).build()
            val source = xml.toByteArray(Charsets.UTF_8).inputStream().source().buffer()
            tikXml.read(source, XmlVast::class.java)
        }.getOrNull()
    }


    /**
     * Returns the first CDATA body found, or the input unchanged when no marker matches. For
     * example, "<![CDATA[abc]]>" gives "abc". An empty CDATA section does not match the pattern,
     * so the whole marker text comes back.
     */
    private fun extractCData(cData: String?): String? {
        if (cData == null) return null
        val match = CDATA_PATTERN.find(cData)
        return match?.groupValues?.getOrNull(1) ?: cData
    }

    /**
     * The percentage is computed only when a range is given. Wrapper and client-ad events pass
     * null, so their percentage stays null. The event is dropped when its name is unknown or its
     * URL is missing.
     */
    private fun convertTrackingToEvent(tracking: XmlTracking, mainAdRange: AdRange?): VastEvent? {
        val percentage = if (mainAdRange == null) {
            null
        } else {
            parseOffsetToPercent(tracking.offset, mainAdRange)
        }

        val eventType = VastEventType.createFromName(tracking.event) ?: return null
        val url = extractCData(tracking.eventUrl) ?: return null

        return VastEvent(eventType, url, percentage)
    }

    /**
     * A value ending in "%" is scaled by the range duration. For example, "25%" of a 120 s range
     * gives 30000 ms. Non-numeric percentages and values outside 0..100 give null. Any other text
     * is parsed as a clock duration.
     */
    private fun parseOffsetToDuration(offset: String?, mainAdRange: AdRange): Duration? {
        if (offset == null) return null

        return if (offset.last() == '%') {
            val pctValue = offset.dropLast(1).toDoubleOrNull()

            if (pctValue == null || pctValue !in 0.0..100.0)
                return null

            Duration.millis(((mainAdRange.duration.millis / 100.0) * pctValue).roundToInt().toLong())
        } else {
            parseDuration(offset)
        }
    }

    /**
     * Tries "H:M:S" first and then "H:M:S.mmm". A formatter that cannot consume the whole string
     * throws, and the next one is tried. For example, "00:00:15.500" fails the first formatter and
     * gives 15500 ms from the second. Null is returned when both fail.
     */
    fun parseDuration(duration: String): Duration? {
        return runCatching { PERIOD_FORMATTER_1.parsePeriod(duration).toStandardDuration() }.getOrNull()
            ?: runCatching { PERIOD_FORMATTER_2.parsePeriod(duration).toStandardDuration() }.getOrNull()
    }

    /**
     * Expresses the offset as a percentage of the range. For example, a 120000 ms range with a
     * 30000 ms offset gives 100 / (120000 / 30000) = 25.0. A zero range or a zero offset
     * short-circuits to 0.0, which avoids dividing by zero.
     */
    private fun parseOffsetToPercent(offset: String?, mainAdRange: AdRange): Double? {
        val duration = parseOffsetToDuration(offset, mainAdRange)

        return when {
            duration == null -> null
            mainAdRange.duration == Duration.ZERO || duration == Duration.ZERO -> 0.0
            else -> 100.0 / (mainAdRange.duration.millis.toDouble() / duration.millis)
        }
    }

    /**
     * The skip offset follows the same rules, so "50%" means half of this particular range.
     */
    private fun parseSkipDuration(offset: String?, mainAdRange: AdRange): Duration? {
        return parseOffsetToDuration(offset, mainAdRange)
    }

    /**
     * Only the first creative's linear element is consulted, for tracking, skip offset, icons and
     * clicks.
     */
    private fun getMainAdCreative(xmlAd: XmlAd): XmlLinear? {
        return xmlAd.inLine?.creatives?.creatives?.firstOrNull()?.linear
    }

    private fun getWrapperCreative(xmlAd: XmlAd): XmlLinear? {
        return xmlAd.wrapper?.creatives?.creatives?.firstOrNull()?.linear
    }

    /**
     * Builds, in this order, the first creative's tracking events with non-empty URLs, then the
     * inline impressions, then one ERROR event from the inline error element. createClientAds also
     * calls this with a null range, which leaves every percentage null.
     */
    private fun parseMainAdEvents(xmlAd: XmlAd, mainAdRange: AdRange?): List<VastEvent> {
        val mainAdCreative = getMainAdCreative(xmlAd)
        val events = mainAdCreative?.trackingEvents?.trackings?.mapNotNull { convertTrackingToEvent(it, mainAdRange) }
            ?.filter { event -> event.url.isNotEmpty() }?.toMutableList() ?: mutableListOf()
        xmlAd.inLine?.impressions?.let { events.addAll(process(it)) }

        xmlAd.inLine?.error?.let { cdata ->
            extractCData(cdata)?.let { events.add(VastEvent(VastEventType.ERROR, it)) }
        }
        return events
    }

    /**
     * Wrapper tracking has no range, so its events carry no percentage. Unlike main-ad events, no
     * error event is added here.
     */
    fun parseWrapperEvents(xmlAd: XmlAd): List<VastEvent> {
        val wrapperCreative = getWrapperCreative(xmlAd)

        val events =
            wrapperCreative?.trackingEvents?.trackings?.mapNotNull { convertTrackingToEvent(it, null) }
            ?.filter { it.url.isNotEmpty() }?.toMutableList() ?: mutableListOf()
        xmlAd.wrapper?.impressions?.let { events.addAll(process(it)) }
        return events
    }

    /**
     * Impressions whose URL is missing or empty after CDATA extraction are dropped.
     */
    private fun process(impressions: List<XmlImpression>): List<VastEvent> {
        return impressions.mapNotNull { extractCData(it.impressionUrl) }
            .filter { it.isNotEmpty() }
            .map { VastEvent(VastEventType.IMPRESSION, it) }
    }

    /**
     * Icon ids are 1-based positions in the source list. Because mapIndexedNotNull keeps the
     * original index, a dropped icon leaves a gap in the ids.
     */
    private fun parseIcons(xmlAd: XmlAd, mainAdRange: AdRange): List<VastIcon> {
        val mainAdCreative = getMainAdCreative(xmlAd)
        return mainAdCreative?.icons?.icons?.mapIndexedNotNull { idx, xmlIcon ->
            parseIcon(idx + 1, xmlIcon, mainAdRange)
        }.orEmpty()
    }

    /**
     * The icon starts at the range start plus its offset, or at the range start when no offset is
     * given.
     */
    private fun parseIcon(id: Int, xmlIcon: XmlIcon, mainAdRange: AdRange): VastIcon? {
        val startTime = xmlIcon.offset
            ?.let { parseOffsetToDuration(it, mainAdRange) }
            ?.let { mainAdRange.startTime.plus(it) }
            ?: mainAdRange.startTime

        // The icon ends at its start plus its duration, clamped to the range end, or at the range
        // end when no duration is given. For example, with a 10:00:00–10:00:30 range, offset
        // "00:00:05" and duration "00:00:40", the icon runs from 10:00:05 to 10:00:45 clamped to
        // 10:00:30.
        val endTime = xmlIcon.duration
            ?.let { parseOffsetToDuration(it, mainAdRange) }
            ?.let { startTime.plus(it) }
            ?.let { if (it.isAfter(mainAdRange.endTime)) mainAdRange.endTime else it }
            ?: mainAdRange.endTime

        // A missing size, resource URL or unparsable position drops the whole icon.
        val width = xmlIcon.width ?: return null
        val height = xmlIcon.height ?: return null
        val resourceUrl = xmlIcon.staticResource?.resourceUrl ?: return null
        val offsetX = xmlIcon.xPosition?.let(::parseIconX) ?: return null
        val offsetY = xmlIcon.yPosition?.let(::parseIconY) ?: return null
        val clickTracking = xmlIcon.iconClicks?.clickTrackings ?.mapNotNull { it.clickTracking } ?: emptyList()
        val clickThrough = xmlIcon.iconClicks?.clickThrough

        return VastIcon(id, width, height, resourceUrl, offsetX, offsetY, startTime, endTime, clickTracking, clickThrough)
    }

    /**
     * Keywords are compared in lowercase, so "LEFT" works. Numbers are read from the original
     * string: "12" gives Pixels(12), while "12px" gives null and the icon is dropped.
     */
    private fun parseIconX(x: String): VastIcon.PositionX? {
        val formattedX = x.lowerCaseUsingDefaultLocale()
        return when {
            formattedX == "left" -> VastIcon.PositionX.Left()
            formattedX == "right" -> VastIcon.PositionX.Right()
            else -> x.toIntOrNull()?.let { VastIcon.PositionX.Pixels(it) }
        }
    }

    /**
     * Follows the same rules as parseIconX, using top and bottom as the keywords.
     */
    private fun parseIconY(y: String): VastIcon.PositionY? {
        val formattedY = y.lowerCaseUsingDefaultLocale()
        return when {
            formattedY == "top" -> VastIcon.PositionY.Top()
            formattedY == "bottom" -> VastIcon.PositionY.Bottom()
            else -> y.toIntOrNull()?.let { VastIcon.PositionY.Pixels(it) }
        }
    }

    /**
     * Returns null only when the first creative has no videoClicks. Click-tracking entries without
     * a URL are skipped.
     */
    private fun parseVideoClicks(xmlAd: XmlAd): VastVideoClicks? {
        val videoClicks = getMainAdCreative(xmlAd)?.videoClicks ?: return null
        val clickThrough = videoClicks.clickThrough
        val trackingUrls = videoClicks.clickTrackings?.mapNotNull { it.trackingUrl } ?: emptyList()

        return VastVideoClicks(clickThrough, trackingUrls)
    }

    /**
     * Only the first extension of type "seekOver" is used. Missing booleans default to false, and
     * the three times go through dateTimeParser.
     */
    private fun parseSeekOver(xmlAd: XmlAd): VastSeekOver? {
        val extensions = xmlAd.inLine?.extensions?.extensions ?: emptyList()

        val seekOver = extensions
            .firstOrNull { it.type == "seekOver" }
            ?.seekOver ?: return null

        return VastSeekOver(
            allowed = seekOver.allowed ?: false,
            expires = dateTimeParser.parse(seekOver.expires),
            skipToTime = dateTimeParser.parse(seekOver.skipTo),
            autoskip = seekOver.autoskip ?: false,
            playToTime = dateTimeParser.parse(seekOver.playTo)
        )
    }

    /**
     * The mode is DAI when any extension type starts with "VPAdServerExtension". An ad with no
     * extensions counts as PRIMA.
     */
    private fun parseVastMode(xmlAd: XmlAd): VastMode {
        val extensions = xmlAd.inLine?.extensions?.extensions ?: emptyList()
        val dai = extensions
            .any { it.type?.startsWith("VPAdServerExtension") == true }

        return if (dai) VastMode.DAI else VastMode.PRIMA
    }

    /**
     * Each complete daterange extension yields one range. The duration is in seconds and is
     * truncated to whole milliseconds, so a start of 12:00:00 with duration 30.5 ends at
     * 12:00:30.500. Incomplete entries are skipped. An empty result becomes null so that
     * getAdRanges can log and skip the ad.
     */
    private fun extractAdRangesFromExtension(xmlAd: XmlAd): List<AdRange>? {
        val extensions = xmlAd.inLine?.extensions?.extensions ?: emptyList()

        return extensions
            .filter { it.type == "daterange" }
            .mapNotNull { ext ->
                val dateTime = ext.dateRange ?: return@mapNotNull null
                val start = dateTimeParser.parse(dateTime.start) ?: return@mapNotNull null
                val durationInMillis = dateTime.duration?.let { (it * 1000).toInt() }
                    ?: return@mapNotNull null
                val end = start.plusMillis(durationInMillis)

                AdRange(start, end)
            }.takeIf { it.isNotEmpty() }
    }

    private fun createModels(
        xmlVast: XmlVast?,
        wrappedXmlVasts: List<ClientVastModelWrapper>?
    ): List<VastAd> {
        val result = mutableListOf<VastAd>()

        // Wrapper ads produce no models themselves. Each inline ad is paired with the first
        // wrapper whose inLineAdId equals its id, and all of that wrapper's fields stay null when
        // none matches.
        xmlVast?.ads?.filter { it.wrapper == null }?.forEach { ad ->
            val wrapper = wrappedXmlVasts
                ?.firstOrNull { it.inLineAdId == ad.id }

            getAdRanges(ad)?.forEach { mainAdRange ->
                if (mainAdRange.duration.isShorterThan(Duration.standardSeconds(1))) {
                    return@forEach
                }

                val vastAd = createVastAd(
                    ad,
                    mainAdRange,
                    wrapper?.vastAdTagURI,
                    wrapper?.skipOffset,
                    wrapper?.eventsWrapper ?: emptyList(),
                    wrapper?.transitionWrapper,
                    wrapper?.contextWrapper,
                )

                if (vastAd != null) {
                    result.add(vastAd)
                }
            }
        }

        // Sorting happens before the pre-roll mock is appended, so the mock always ends up last
        // whatever its start time.
        result.sortBy { it.startTime }

        // The mock is built only when a wrapper keyed "preroll" exists and has a tag URI.
        val prerollWrapper = wrappedXmlVasts?.firstOrNull { it.inLineAdId == "preroll" }
        val vastAdPreRollMock = prerollWrapper?.vastAdTagURI?.let {
            createVastAdPreRollMock(prerollWrapper) }

        return if (vastAdPreRollMock != null) {
            result + vastAdPreRollMock
        } else{
            result
        }
    }

    private fun getAdRanges(xmlAd: XmlAd): List<AdRange>? {
        val daterangeExtension = extractAdRangesFromExtension(xmlAd)

        if (daterangeExtension == null) {
            Timber.d("#VAST #MATCHER ad ${xmlAd.id} Range is not known. Skipping")
            return null
        }

        return daterangeExtension
    }

    /**
     * Media files are collected from every creative, while duration and click-through elsewhere
     * come from the first creative only.
     */
    private fun getMediaFile(xmlAd: XmlAd): XmlMediaFile? {
        val linearAds = xmlAd.inLine?.creatives?.creatives ?: return null
        val files = linearAds.flatMap { creative ->
            creative.linear?.mediaFiles?.mediaFiles ?: return@flatMap emptyList()
        }
        return selectMediaFileByQuality(*files.toTypedArray())
    }

    /**
     * Only files with a URL and a supported type are kept. The highest or lowest bitrate is then
     * chosen, with a missing bitrate counting as 0. Null is returned when no file qualifies.
     */
    fun selectMediaFileByQuality(vararg xmlMediaFile: XmlMediaFile?): XmlMediaFile? {
        val selectableMediaFiles = xmlMediaFile
            .filterNotNull()
            .filter {
                it.url != null && it.type in supportedClientAdFormats
            }
        return if (isHighQualityClientAdsActive()) {
            selectableMediaFiles.maxByOrNull { it.bitrate ?: 0 }
        } else {
            selectableMediaFiles.minByOrNull { it.bitrate ?: 0 }
        }
    }

    private fun isHighQualityClientAdsActive(): Boolean {
        // Quality values above 30 select the highest bitrate; 30 itself selects the lowest.
        return streamQuality > 30
    }

    /**
     * Returns null only when the ad has no id. Every time-dependent field is derived from the same
     * range, so one inline ad with two windows yields two ads with separately scaled offsets.
     */
    private fun createVastAd(
        xmlAd: XmlAd,
        mainAdRange: AdRange,
        vastAdTagUri: String?,
        wrapperSkipOffset: Duration?,
        eventsWrapper: List<VastEvent>,
        transitionWrapper: VastTransition?,
        contextWrapper: VastContext?
    ): VastAd? {
        val id = xmlAd.id ?: return null
        val title = xmlAd.inLine?.adTitle
        val startTime = mainAdRange.startTime
        val endTime = mainAdRange.endTime
        val skipOffset = parseSkipDuration(getMainAdCreative(xmlAd)?.skipOffset, mainAdRange)
        val events = parseMainAdEvents(xmlAd, mainAdRange)
        val icons = parseIcons(xmlAd, mainAdRange)
        val videoClicks = parseVideoClicks(xmlAd)
        val seekOver = parseSeekOver(xmlAd)
        val vastMode = parseVastMode(xmlAd)

        return VastAd(
            id = id,
            title = title,
            startTime = startTime,
            endTime = endTime,
            skipOffset = skipOffset,
            events = events,
            icons = icons,
            videoClicks = videoClicks,
            seekOver = seekOver,
            triggers = null,
            mode = vastMode,
            vastAdTagUri =  vastAdTagUri,
            wrapperEvents = eventsWrapper,
            wrapperSkipOffset = wrapperSkipOffset,
            transitionWrapper = transitionWrapper,
            contextWrapper = contextWrapper
        )
    }

    /**
     * The jingle is never skippable, never marked real and carries no tracking.
     */
    private fun createVastClientJingleAd(mainAdStartTime: DateTime, transitionWrapper: VastTransition): VastClientAd {
        return VastClientAd(
            id = "jingle",
            title = "",
            mainAdStartTime = mainAdStartTime,
            url = transitionWrapper.url,
            durationMs = transitionWrapper.duration,
            isSkippable = false,
            skipAfterMs = null,
            isAdReal = false,
            clickThrough = null,
            trackingEvents = emptyList(),
            type = VastClientAdType.JINGLE,
            akaCode = null,
            adCategory = null
        )
    }

    /**
     * A missing or unparsable duration counts as 0 ms, which leaves the wrapper skip budget
     * unchanged.
     */
    private fun getClientAdDurationMs(xmlCreative: XmlCreative?): Long {
        val duration = xmlCreative?.linear?.duration ?: return 0
        return parseDuration(duration)?.millis ?: 0
    }

    /**
     * SKIP logic
     * ROBIN MODE (wrapper skipOffset is positive)
     *  - the duration of each client ad is subtracted from the wrapper skipOffset
     *  - while the remaining skipOffset is not negative, the client ad is not skippable
     *  - once it gets negative, the client ad is skippable where the skipOffset ran out
     * wrapper skipOffset set but not positive
     *  - client ad is skippable right away and marked as real
     * ************************************************
     * NON ROBIN MODE (no wrapper skipOffset)
     *  - skipAfter is parsed from creative element linear skipoffset
     *  - ROBIN logic does not apply
     */
    fun createClientAds(
        mainAd: VastAd,
        clientAds: List<XmlAdWithMetaData>
    ): List<VastClientAd> {
        // This offset is shared across the loop and reduced by each ad's duration, so the order of
        // clientAds decides which ads become skippable.
        var wrapperSkipOffset: Duration? = mainAd.wrapperSkipOffset
        return clientAds.mapNotNull { xmlAdWithMetaData ->
            val mediaFile = getMediaFile(xmlAdWithMetaData.ad)
            // Ads without a playable media file are dropped before the budget is touched, so they
            // consume none of it.
            if (mediaFile?.url == null) {
                return@mapNotNull null
            }
            val creative = xmlAdWithMetaData.ad.inLine?.creatives?.creatives?.firstOrNull()
            val durationMs = getClientAdDurationMs(creative)
            var adSkippable = true
            var adReal = false
            var skipAfterMs: Long? = null
            // For example, with a 20 s wrapper offset and ads of 15 s and 10 s: the first ad
            // leaves 5 s and is not skippable; the second leaves -5 s and gets skipAfterMs = -5000
            // + 10000 = 5000. standardSeconds truncates toward zero, so a remainder of -0.5 s
            // reads as 0 and that ad stays unskippable.
            if ((wrapperSkipOffset?.standardSeconds ?: 0) > 0) {
                // change skip offset
                wrapperSkipOffset = wrapperSkipOffset?.minus(durationMs)

                val adSkipOffsetSeconds = wrapperSkipOffset?.standardSeconds ?: 0
                if (adSkipOffsetSeconds >= 0) {
                    adSkippable = false // Vast client ad is not skippable
                } else {
                    skipAfterMs = TimeUnit.SECONDS.toMillis(adSkipOffsetSeconds) + durationMs
                }
            } else {
                // A creative whose skipoffset cannot be parsed is still skippable, but with a null
                // skipAfterMs.
                if (wrapperSkipOffset == null) {
                    // non robin mode
                    val skipOffset = creative?.linear?.skipOffset
                    adSkippable = skipOffset != null
                    skipAfterMs = skipOffset?.let { parseDuration(it)?.millis }
                } else {
                    // This branch is reached when the wrapper offset was zero or negative from the
                    // start, and for every ad after the budget has run out. Those ads are
                    // skippable at once and marked real.
                    skipAfterMs = 0
                    adReal = true
                }
            }


            // The ad's own events carry no percentage and are followed by the events from its
            // metadata.
            val trackingEvents = parseMainAdEvents(xmlAdWithMetaData.ad, null) + xmlAdWithMetaData.trackingEvents
            val adType = if (mainAd.isPreRoll()) {
                VastClientAdType.PREROLL
            } else {
                VastClientAdType.MIDROLL
            }
            VastClientAd(
                id = xmlAdWithMetaData.ad.id ?: "",
                title = xmlAdWithMetaData.ad.inLine?.adTitle ?: "",
                mainAdStartTime = mainAd.startTime,
                url = mediaFile.url,
                durationMs = durationMs,
                isSkippable = adSkippable,
                skipAfterMs = skipAfterMs,
                isAdReal = adReal,
                clickThrough = creative?.linear?.videoClicks?.clickThrough,
                trackingEvents = trackingEvents,
                type = adType,
                akaCode = xmlAdWithMetaData.description?.akaCode,
                adCategory = xmlAdWithMetaData.description?.adCategory,
            )
        }
    }

    fun createTransitionJingle(
        mainAd: VastAd
    ): TransitionJingle {
        return if (mainAd.transitionWrapper == null) {
            TransitionJingle.Empty
        } else {
            // Empty is returned when the main ad has no transition wrapper; otherwise the jingle
            // is keyed to the main ad's start time.
            TransitionJingle.Ready(this.createVastClientJingleAd(mainAd.startTime, mainAd.transitionWrapper))
        }
    }

    fun parseDescription(rawDescription: String): VastDescription? {
        // Any Moshi failure becomes null.
        return runCatching {
            moshiParser.parse(rawDescription, VastDescription::class.java)
        }.getOrNull()
    }

    companion object {
        private val supportedClientAdFormats = setOf(
            "video/mp4",
            "application/x-mpegURL",
            "application/dash+xml",
            "video/webm",
        )

        /**
         * Group 1 captures a non-empty body that contains no ']' character.
         */
        private val CDATA_PATTERN = Regex("<!\\[CDATA\\[([^]]+)]]>")

        /**
         * Parses durations such as "1:02:03"; this formatter is tried first.
         */
        private val PERIOD_FORMATTER_1 = PeriodFormatterBuilder()
            .appendHours().appendSuffix(":")
            .appendMinutes().appendSuffix(":")
            .appendSeconds()
            .toFormatter()

        /**
         * Adds a three-digit millisecond part after ".", as in "1:02:03.250".
         */
        private val PERIOD_FORMATTER_2 = PeriodFormatterBuilder()
            .appendHours().appendSuffix(":")
            .appendMinutes().appendSuffix(":")
            .appendSeconds().appendSuffix(".")
            .appendMillis3Digit()
            .toFormatter()
    }
}
