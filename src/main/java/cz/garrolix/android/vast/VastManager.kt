/*
 * Follows which ad, if any, covers the current broadcast position of a connected ExoPlayer, and
 * fires the tracking URLs and playback callbacks that belong to it. Ad lists are fetched per event
 * id from a registered XML URL and cached in an LRU keyed by event id and URL. Each list is
 * indexed by start time in a TreeMap, which position lookups query with floorKey. A frame-metadata
 * callback hands every broadcast position to a single-thread pool, which calls
 * onPlayerPositionChanged; that drives the IDLE/PLAYING_CONTENT/PLAYING_AD state machine in
 * onStateChanged and feeds both frames managers. Client ads for a main ad are fetched on demand,
 * and once currentClientAdIndex is set, listener dispatch, event selection and ad reloads all
 * switch to the client-ad path; connectToExoplayer must run before positions are tracked, and
 * release tears that state down.
 */
package cz.garrolix.android.vast

import android.os.Handler
import android.os.Looper
import android.util.LruCache
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsManifest
import cz.garrolix.android.common.extensions.isIn
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.vast.eventhandler.VastEventHandler
import cz.garrolix.android.vast.exoplayer.frames_manager.AdViewedFramesManager
import cz.garrolix.android.vast.exoplayer.frames_manager.ContentViewedFramesManager
import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd
import cz.garrolix.android.vast.model.VastEvent
import cz.garrolix.android.vast.model.VastEventType
import cz.garrolix.android.vast.model.VastIcon
import cz.garrolix.android.vast.model.isPreRoll
import cz.garrolix.android.vast.model.preRollStartTime
import cz.garrolix.android.vast.nielsen.NielsenCollector
import cz.garrolix.android.vast.nielsen.utils.NielsenEventEnum
import cz.garrolix.android.vast.overlay.AdOverlayListener
import cz.garrolix.android.vast.provider.AdBlockTimes
import cz.garrolix.android.vast.provider.BlockUtil
import cz.garrolix.android.vast.provider.VastProvider
import java.net.URLEncoder
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.Duration
import timber.log.Timber

/**
 * One shared instance per injection graph, so all of its fields outlive any single player and must
 * be reset through release or resetVastConfigsForNewPlayable.
 */
@Singleton
class VastManager @Inject constructor(
    private val vastProvider: VastProvider,
    private val eventHandler: VastEventHandler,
    private val playableFactory: PlayableFactory,
    private val blockUtil: BlockUtil,
    private val vastFreeSeek: VastFreeSeek,
    private val vastPreRoll: VastPreRoll,
    @Named("supportClientAds") private val supportClientAds: Boolean,
    private val nielsenCollector: NielsenCollector
) {
    /**
     * Set from the provider in fetchClientAds, switched to InProgress by
     * setTransitionJingleInProgress and back to Empty by setTransitionJingleInProgressAsDone;
     * while InProgress, currentAdStateChanged reports no ad.
     */
    private var transitionJingle : TransitionJingle = TransitionJingle.Empty

    private enum class AdPlaybackListenerType { PLAYER_MAIN, PLAYER_CLIENT }

    /**
     * At most one listener per type; forEachAdPlaybackListener uses only the client entry while a
     * client ad is active, and every other entry otherwise.
     */
    private val adPlaybackListeners = mutableMapOf<AdPlaybackListenerType, AdPlaybackListener>()

    /**
     * While true, every timeline change of the player triggers a forced reload that bypasses the
     * cache.
     */
    var allowAutomaticUpdate = true

    /**
     * Used by updateAds when no id is passed, and selects which cached ad map position lookups
     * read.
     */
    var activeEventId: String? = null
    private var exoPlayer: ExoPlayer? = null
    internal var isInteractive = false
        private set

    /**
     * SupervisorJob keeps one failing tracking request from cancelling the others; release cancels
     * only the children, so the scope stays usable afterwards.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Listener callbacks are posted here because position updates arrive on the pool thread and
     * fetches run in GlobalScope.
     */
    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Each new fetch cancels the previous job first, so a newer request replaces an older one.
     */
    private var xmlJob: Job? = null
    private var updateWrapperJob: Job? = null

    /**
     * Paired with currentAd; onStateChanged acts only when either of the two differs from the new
     * value.
     */
    private var state = State.IDLE
    var currentAd: VastAd? = null
        private set
    /**
     * Index into the client-ad list of currentAd; a non-null value is the only thing
     * isClientAdActive checks.
     */
    var currentClientAdIndex: Int? = null
        private set

    /**
     * Event id to XML URL; a missing entry makes retrieveVastAds clear the ad data instead of
     * fetching.
     */
    private val vastUrlMap = mutableMapOf<String, String>()

    /**
     * Mid-roll blocks of the most recently emitted event, read by getAdBlock.
     */
    private val adBlocks = mutableListOf<AdBlockTimes>()

    /**
     * A single thread processes position updates one at a time and in the order the frames
     * arrived.
     */
    private var threadPool: ExecutorService? = null

    /**
     * Holds up to 25 events keyed by event id and URL; the least recently used entry is evicted
     * first.
     */
    private val vastEventCache = LruCache<VastCacheKey, EventAdData>(25)

    /**
     * Keyed by main ad id; a concurrent map because it is written from GlobalScope coroutines and
     * read from the pool and main threads.
     */
    private val clientAds = ConcurrentHashMap<String, List<VastClientAd>>()

    /**
     * Main ad id to the millisecond at which its client-ad fetch started; while an entry exists,
     * shouldSyncWrapper refuses another fetch for that id.
     */
    private var syncedClientAds = ConcurrentHashMap<String, Long>()

    /**
     * Main ad id and start time, recorded when a transition jingle starts; an id found here also
     * blocks shouldSyncWrapper.
     */
    private var mainAdsPlayedInLive = mutableSetOf<Pair<String, DateTime>>()

    private val contentViewedFramesListener = object :
        ContentViewedFramesManager.ContentViewedFramesListener {
            // Content start goes to the collector on the first frame, without checking for a
            // client ad.
            override fun onFirstFramePlayed() {
                nielsenCollector.onSendEvent(NielsenEventEnum.START)
            }

            override fun onFirstSecondPlayed() {
                // Setting the flag stops sendContentViewedEvents from feeding the manager again
                // until the active event id changes.
                lastContentEventsSent = true
                nielsenCollector.onSendEvent(NielsenEventEnum.PROGRESS1)
            }
        }

    /**
     * Gives the ad frames manager read access to the current main ad and client-ad data, and turns
     * each playback milestone it reports into tracking sends.
     */
    private val adViewedFramesListener = object : AdViewedFramesManager.AdViewedFramesListener {
        override fun getCurrentAd(): VastAd? = currentAd

        override fun getCurrentClientAdIndex(): Int? = currentClientAdIndex

        override fun getClientAds() = clientAds

        override fun onFirstSecondPlayed() {
            // Reaches the collector only while a client ad is active, because
            // sendClientAdNielsenEvent checks for that.
            sendClientAdNielsenEvent(NielsenEventEnum.PROGRESS1)
        }

        override fun onRewind() {
            sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.REWIND)
        }

        override fun onFirstQuartilePlayed() {
            // Each milestone sends the URLs of that type from getVastEventsForSend; for START
            // through COMPLETE, sendEvents also notifies the collector.
            sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.FIRST_QUARTILE)
        }

        override fun onMidpointPlayed() {
            sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.MIDPOINT)
        }

        override fun onThirdQuartilePlayed() {
            sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.THIRD_QUARTILE)
        }

        override fun onCompletelyPlayed() {
            sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.COMPLETE)
        }

        override fun onProgressDurationPlayed(event: VastEvent) {
            // The event already carries its URL, so it is sent as is, without filtering by type.
            sendEvents(events = listOf(event))
        }

        override fun onSkipTimeChanged(remainingSkipTimeS: Double?) {
            Timber.d("#VAST #PROGRESS remaining skip time: $remainingSkipTimeS seconds")
            // Posted to the main thread because this can be called from the pool thread.
            uiHandler.post {
                forEachAdPlaybackListener { it.skipTimeChanged(remainingSkipTimeS) }
            }
        }

        override fun onFirstFramePlayed() {
            /*implemented just for ContentViewedFramesManager*/
        }

        override fun onIconDisplayed(vastIcon: VastIcon) {
            Timber.d("#VAST #ICON displayed $vastIcon")
            uiHandler.post {
                adOverlayListener?.onIconDisplayed(vastIcon)
            }
        }

        override fun onIconHidden(vastIcon: VastIcon) {
            Timber.d("#VAST #ICON hidden $vastIcon")
            uiHandler.post {
                adOverlayListener?.onIconHidden(vastIcon)
            }
        }
  }

    /**
     * Content-viewed tracking runs once per event id; a different active event id resets the sent
     * flag in sendContentViewedEvents.
     */
    private var lastContentEventsId: String? = null
    private var lastContentEventsSent = false

    /**
     * Both listener objects are declared above, so they are initialized before these managers are
     * built.
     */
    private val adViewedFramesManager = AdViewedFramesManager(adViewedFramesListener)
    private val contentViewedFramesManager = ContentViewedFramesManager(contentViewedFramesListener)

    private val exoPlayerEventListener: Player.Listener = object : Player.Listener {
        @Suppress("OVERRIDE_DEPRECATION")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Both ended and idle playback stop ad tracking; currentAdStateChanged keeps the main
            // ad only while a client ad is active.
            if (setOf(Player.STATE_ENDED, Player.STATE_IDLE).contains(playbackState)) {
                onStateChanged(State.IDLE, currentAdStateChanged())
            }
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            if (allowAutomaticUpdate) {
                // forceUpdate skips the cache read, so a changed timeline always triggers a fresh
                // fetch.
                updateAds(forceUpdate = true)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            onStateChanged(State.IDLE, currentAdStateChanged())
        }
    }

    /**
     * Can be called again for another player; removing the listener before adding it prevents a
     * duplicate registration, and the pool is created only when none exists.
     */
    fun connectToExoplayer(exoPlayer: ExoPlayer, isInteractive: Boolean) {
        Timber.d("#VAST: Connected to exoplayer")
        this.exoPlayer = exoPlayer
        this.isInteractive = isInteractive

        if (threadPool == null) {
            threadPool = Executors.newFixedThreadPool(1)
        }

        exoPlayer.removeListener(exoPlayerEventListener)
        exoPlayer.addListener(exoPlayerEventListener)

        // Runs for every rendered frame; the work is handed to the pool so lookups stay off the
        // frame callback thread.
        exoPlayer.setVideoFrameMetadataListener { _, _, _, _ ->
            threadPool?.submit {
                val broadcastPosition = exoPlayer.getBroadcastPositionMs()
                // Positions that are null or -1 are skipped.
                if (broadcastPosition != null && broadcastPosition != -1L) {
                    onPlayerPositionChanged(DateTime(broadcastPosition))
                }
            }
        }
    }

    fun updateAds(eventId: String? = null, forceUpdate: Boolean = false) {
        Timber.d("#VAST: updateAds, forceUpdate: $forceUpdate")

        // Ad lists are not reloaded while a client ad plays, so the current main ad stays in
        // place.
        if (isClientAdActive()) {
            return
        }

        // Only HLS manifests are handled; for any other manifest the call only logs.
        if (exoPlayer?.currentManifest is HlsManifest) {
            xmlJob?.cancel()

            val id = eventId ?: activeEventId
            if (id != null) {
                retrieveVastAds(id, forceUpdate)

            } else {
                // With no id at all, listeners receive an empty ad list.
                clearAdData()
            }

        } else {
            Timber.d("#VAST: #MANIFEST is not supported")
        }
    }

    internal var adOverlayListener: AdOverlayListener? = null

    /**
     * Applies the same guards as the position path before starting a fetch.
     */
    fun fetchClientAdsOutsideAd(mainAd: VastAd) {
        if (shouldSyncWrapper(mainAd)) {
            fetchClientAds(mainAd)
        }
    }

    private fun fetchClientAds(mainAd: VastAd) {
        val id = mainAd.id

        Timber.d("#VAST: Update Client AD wrapper")

        // Recorded before the launch, so position ticks that arrive during the fetch do not start
        // a second one; the entry stays after a failure, which blocks retries until
        // clearClientAdsSyncedMetaData runs.
        syncedClientAds[id] = System.currentTimeMillis()

        // Only one client-ad fetch runs at a time; starting one for another main ad cancels the
        // previous one.
        updateWrapperJob?.cancel()
        updateWrapperJob = GlobalScope.launch {
            try {
                val adList = vastProvider.getClientAds(mainAd)

                // An empty client list for the pre-roll marks the pre-roll as played in
                // vastPreRoll.
                if (id == "preroll" && adList.isEmpty()) {
                    vastPreRoll.setAsPlayed()
                }

                transitionJingle = vastProvider.getTransitionJingle(mainAd)
                clientAds[id] = adList

                uiHandler.post {
                    forEachAdPlaybackListener { it.clientAdsLoaded(mainAd, adList) }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * True only when an ad is current and cannot be skipped; without a current ad the result is
     * false.
     */
    fun isPlayingUnSkippableAd() = currentAd?.canBeSkipped?.not() == true

    fun addVastUrl(eventId: String, url: String) {
        vastUrlMap[eventId] = url
    }

    fun addVastUrlAndSetAsActive(eventId: String, url: String) {
        addVastUrl(eventId, url)
        activeEventId = eventId
    }

    fun getRemainingSkipTimeS(): Double? = adViewedFramesManager.getRemainingSkipTimeS()

    /**
     * Returns the first cached mid-roll block whose range contains the time; a null time or no
     * match gives null.
     */
    fun getAdBlock(time: DateTime?) = if (time == null) {
        null
    } else {
        adBlocks.firstOrNull { time.isIn(it.startTime, it.endTime) }
    }

    internal fun getCurrentlyDisplayedIcons() = adViewedFramesManager.getVisibleIcons()

    /**
     * Listeners receive a null event id and an empty list.
     */
    private fun clearAdData() {
        Timber.d("#VAST: clearAdData")

        currentAd = null
        adViewedFramesManager.clear()

        sendAdDataLoaded(null, emptyList())
    }

    private fun retrieveVastAds(eventId: String, forceUpdate: Boolean) {
        Timber.d("#VAST: retrieveVastAds(), eventId: $eventId, forceUpdate: $forceUpdate")

        val xmlUrl = vastUrlMap[eventId]
        Timber.d("#VAST: xmlUrl: $xmlUrl")

        // An event without a registered URL is treated as having no ads.
        if (xmlUrl == null) {
            clearAdData()
            return
        }

        xmlJob?.cancel()
        xmlJob = GlobalScope.launch {
            retrieveVastAdsInternal(xmlUrl, eventId, forceUpdate)?.let {
                emitAds(eventId, it)
            }
        }
    }

    /**
     * Order: the collector gets the content context, then blocks are cached, then the pre-roll
     * mode is applied, and only then are listeners told.
     */
    private fun emitAds(eventId: String, eventAdData: EventAdData) {
        nielsenCollector.onMainContentChanged(eventAdData.context)
        cacheAdBlocksOfActiveEvent(eventAdData.adMap)
        applyPreRollIgnoreMode(eventAdData.adList)
        sendAdDataLoaded(eventId, eventAdData.adList)
    }

    /**
     * The filtered map keeps the TreeMap's ascending start-time order, which the block grouping
     * relies on.
     */
    private fun cacheAdBlocksOfActiveEvent(adMap: TreeMap<DateTime, VastAd>) {
        adBlocks.clear()

        /*pre-roll is played before video starts so it is not expected in adBlocks and groupSortedAdsIntoBlocks shall use only mid-roll ads*/
        val sortedMidRollAds = adMap.filterValues { it.id != "preroll" }
        val midRollAdBlocks = blockUtil.groupSortedAdsIntoBlocks(sortedMidRollAds)

        adBlocks.addAll(midRollAdBlocks)
    }

    private fun applyPreRollIgnoreMode(eventAdList: List<VastAd>) {
        // Only the first pre-roll's ignore mode is used; when there is no pre-roll, null is
        // passed.
        val preRollAd = eventAdList.firstOrNull { it.isPreRoll() }
        vastPreRoll.applyIgnoreMode(preRollAd?.ignoreMode)
    }

    private fun sendAdDataLoaded(eventId: String?, eventAdList: List<VastAd>) {
        // Listeners get only main ads; pre-rolls are left out.
        val mainAdsRaw = eventAdList.filter { it.isPreRoll().not() }

        uiHandler.post {
            forEachAdPlaybackListener { it.adDataLoaded(eventId, mainAdsRaw) }
        }
    }

    private fun getFromCache(key: VastCacheKey): EventAdData? {
        // LruCache.get moves a hit to the most recent position.
        val adData = vastEventCache[key]

        /*every retrieve refresh lru cache for current event*/
        refreshCacheActiveEventData()

        return adData
    }

    private fun refreshCacheActiveEventData() {
        val eventId = activeEventId ?: return
        val url = vastUrlMap[eventId] ?: return
        // Reading the active event's entry marks it as most recently used, so lookups for other
        // events do not push it out of the 25-entry cache.
        vastEventCache[VastCacheKey(eventId, url)]
    }

    private suspend fun retrieveVastAdsInternal(
        xmlUrl: String,
        eventId: String,
        forceUpdate: Boolean = false
    ): EventAdData? {
        // forceUpdate skips the cache read, but the fresh result is always written back.
        val key = VastCacheKey(eventId, xmlUrl)
        val cachedData = if (forceUpdate) null else getFromCache(key)
        if (cachedData != null) {
            return cachedData
        }

        val adData = retrieveCurrentVastAds(xmlUrl)

        val first = adData.adMap[preRollStartTime]
        // The pre-roll is enabled only when this key had no cached data before, so a forced reload
        // of an event that is already cached does not enable it again.
        if (getFromCache(key) == null && first != null) {
            vastPreRoll.setAsEnabled()
        }

        vastEventCache.put(key, adData)

        refreshCacheActiveEventData()

        return adData
    }

    private suspend fun retrieveCurrentVastAds(xmlUrl: String): EventAdData {
        Timber.d("retrieveVastAdsInternal, xmlUrl: $xmlUrl")
        // A null result from the provider becomes an empty list.
        val adList = vastProvider.getAds(xmlUrl) ?: emptyList()
        // The context comes from the first ad that has one; if none has, it is null.
        val context = adList.firstOrNull { it.contextWrapper != null }?.contextWrapper
        val adMap = TreeMap<DateTime, VastAd>()
        adList.forEach {
            // Ads are keyed by start time, so of two ads with the same start the later one in the
            // list wins in the map, while adList keeps both.
            adMap[it.startTime] = it
        }

        return EventAdData(adList, adMap, context)
    }

    private fun logAds(ads: List<VastAd>) {
        Timber.d("ADS START")
        for (vastAd in ads) {
            Timber.d("$vastAd")
        }
        Timber.d("ADS END")
    }

    private fun sendEvents(vastEvents: List<VastEvent>?, eventType: VastEventType) {
        // With a null list no URLs are sent, but the collector is still notified for the matched
        // types.
        val events = vastEvents?.filter { it.type == eventType }

        when (eventType) {
            VastEventType.START -> sendClientAdNielsenEvent(NielsenEventEnum.START)
            VastEventType.FIRST_QUARTILE -> sendClientAdNielsenEvent(NielsenEventEnum.FIRSTQUARTILE)
            VastEventType.MIDPOINT -> sendClientAdNielsenEvent(NielsenEventEnum.MIDPOINT)
            VastEventType.THIRD_QUARTILE -> sendClientAdNielsenEvent(NielsenEventEnum.THIRDQUARTILE)
            VastEventType.COMPLETE -> sendClientAdNielsenEvent(NielsenEventEnum.COMPLETE)
            else -> { }
        }

        sendEvents(events)
    }

    private fun sendClientAdNielsenEvent(nielsenEvent: NielsenEventEnum) {
        if (isClientAdActive()) nielsenCollector.onSendEvent(nielsenEvent)
    }

    private fun sendEvents(events: List<VastEvent>?) {
        val urlList = events?.map { it.url }
        sendEventsRaw(urlList)
    }

    private fun sendEventsRaw(urlList: List<String>?) {
        // A null or empty list sends nothing; otherwise the URLs go out on the main-dispatcher
        // scope.
        if (!urlList.isNullOrEmpty()) {
            scope.launch {
                eventHandler.sendEvents(urlList)
            }
        }
    }

    /**
     * Null when the id is null, has no URL, or its data is not cached because it was never fetched
     * or was evicted; the lookup also refreshes the active entry.
     */
    private fun getActiveAdEventMap(eventId: String? = activeEventId): TreeMap<DateTime, VastAd>? {
        return if (eventId == null) {
            null
        } else {
            vastUrlMap[eventId]?.let { url ->
                getFromCache(VastCacheKey(eventId, url))?.adMap
            }
        }
    }

    private fun getAdByKey(key: DateTime): VastAd? {
        return getActiveAdEventMap()?.let { adMap ->
            /*pre-roll must be treated with priority because playback must start from there*/
            (if (!vastPreRoll.wasPreRollPlayed()) adMap[preRollStartTime] else null)
                ?: adMap.floorKey(key)?.let { adMap[it] }
        }
    }

    private fun getNearAdMain(broadcastTime: DateTime): VastAd? {
        val now = broadcastTime.plusMillis(1000)
        /*get ad even for slight future of one second*/
        val adByKey = getAdByKey(now)
        // During a client ad there is no near main ad.
        return if (isClientAdActive()) { null } else { adByKey }
    }

    private fun getCurrentlyPlayingAd(broadcastTime: DateTime): VastAd? =
        getAdByKey(broadcastTime)?.let { ad ->
            val adDurationInterval = ad.startTime.millis..ad.endTime.millis
            if (isClientAdActive()) {
                currentAd
            } else if (broadcastTime.millis in adDurationInterval) {
                ad
            } else {
                null
            }
        }

    fun getMainAdOnPositionExceptPreRoll(broadcastTime: DateTime?): VastAd? {
        val eventId = activeEventId ?: return null
        val adMap = getActiveAdEventMap(eventId)

        // Pre-rolls are scanned in start order and skipped, and the first main ad whose range
        // contains the time is returned; a null time matches no range.
        adMap?.values?.filter { !it.isPreRoll() }?.forEach {
            val adDurationInterval = it.startTime.millis..it.endTime.millis

            if (broadcastTime?.millis in adDurationInterval) {
                return it
            }
        }

        return null
    }

    private fun onPlayerPositionChanged(broadcastTime: DateTime) {
        // Both lookups drop a pre-roll that vastPreRoll does not allow to play.
        val currentAd = getCurrentlyPlayingAd(broadcastTime).checkIfCanBePlayed()
        val nearAdMain = getNearAdMain(broadcastTime).checkIfCanBePlayed()

        if (shouldTrackEvents(broadcastTime, currentAd, nearAdMain)) {
            adViewedFramesManager.sendTrackingEvents(broadcastTime)
        }

        // An ad starting within the next second is preferred for the client-ad fetch; the playing
        // ad is used only when no such ad exists.
        if (nearAdMain != null && shouldSyncWrapper(nearAdMain)
            && isNearAdValid(broadcastTime, nearAdMain)) {
            fetchClientAds(nearAdMain)
        } else if (currentAd != null && shouldSyncWrapper(currentAd)) {
            fetchClientAds(currentAd)
        }

        // State changes must come before the frame update, because a new ad clears the frames
        // manager in onStateChanged.
        if (currentAd != null) {
            onStateChanged(State.PLAYING_AD, currentAdStateChanged(currentAd))
            adViewedFramesManager.onAdFramePlayed(position = broadcastTime.millis)
        } else {
            onStateChanged(State.PLAYING_CONTENT, currentAdStateChanged())
            sendContentViewedEvents(broadcastTime)
        }
    }

    private fun sendContentViewedEvents(
        broadcastTime: DateTime
    ) {
        val eventId = activeEventId ?: return

        // A new event id restarts content tracking for that event.
        if (lastContentEventsId != eventId) {
            lastContentEventsSent = false
            lastContentEventsId = eventId
        }

        if (lastContentEventsSent) {
            return
        }

        val url = vastUrlMap[eventId] ?: return

        // Content frames are tracked only once the active event's ad data is cached.
        if (vastEventCache[VastCacheKey(eventId, url)] != null) {
            contentViewedFramesManager.sendTrackingEvents(broadcastTime)
        }
    }

    private fun VastAd?.checkIfCanBePlayed(): VastAd? {
        // Only the ad with id "preroll" is checked; every other ad passes unchanged.
        return if (this?.id == "preroll" && !vastPreRoll.canBePlayed()) {
            null
        } else {
            this
        }
    }

    private fun shouldSyncWrapper(nearAd: VastAd): Boolean {
        val id = nearAd.id
        // Fetching is refused when client ads are unsupported, a client ad is playing, free seek
        // is active, or this id has already been synced.
        if (!supportClientAds || isClientAdActive() ||
            vastFreeSeek.isActive ||
            syncedClientAds[id] != null
        ) return false

        return mainAdsPlayedInLive.none { it.first == id }
    }

    /**
     * True for any playing ad, or when the time lies within one second before the near ad starts
     * or one second after it ends; e.g. for an ad from 10:00:00 to 10:00:30, both 09:59:59.5 and
     * 10:00:30.5 give true, while a time inside the ad with no current ad gives false.
     */
    private fun shouldTrackEvents(broadcastTime: DateTime, currentAd: VastAd?, nearAd: VastAd?): Boolean {
        if (currentAd != null) {
            return true
        }

        if (nearAd == null) {
            return false
        }

        val adDurationInterval = nearAd.startTime.millis..nearAd.endTime.millis
        val now = broadcastTime.plusMillis(1000)
        val second = broadcastTime.minusMillis(1000)

        return if (broadcastTime.millis in adDurationInterval) {
            false
        } else if (now.millis in adDurationInterval) {
            /*get ad even for slight future of one second*/
            true
        } else {
            /*get ad even for slight previous one second*/
            second.millis in adDurationInterval
        }
    }

    /**
     * True only when the ad starts within the next second and has not started yet; e.g. for a
     * start at 10:00:00, 09:59:59.2 gives true and 10:00:00 gives false.
     */
    private fun isNearAdValid(broadcastTime: DateTime, nearAd: VastAd): Boolean {
        val adDurationInterval = nearAd.startTime.millis..nearAd.endTime.millis
        val now = broadcastTime.plusMillis(1000)

        /*get ad even for slight future of one second*/
        if (now.millis in adDurationInterval) {
            /*but not when the ad is already playing*/
            if (broadcastTime.millis !in adDurationInterval) {
                return true
            }
        }

        return false
    }

    private fun onStateChanged(state: State, currentAd: VastAd? = null) {
        // Equal state and equal ad leave everything untouched, so repeated position ticks inside
        // one ad do not resend start events.
        if (this.state != state || this.currentAd != currentAd) {
            this.state = state
            this.currentAd = currentAd

            when (state) {
                State.PLAYING_AD -> {
                    // PLAYING_AD with a null ad only records the state and sends nothing.
                    currentAd?.let{
                        Timber.d("#VAST START => $currentAd")

                        adViewedFramesManager.clear()
                        uiHandler.post {
                            forEachAdPlaybackListener { it.adStart(currentAd, this) }
                        }

                        // These sends use the just-assigned currentAd through
                        // getVastEventsForSend, in the order creative view, start, impression.
                        sendEvents(
                            vastEvents = getVastEventsForSend(),
                            eventType = VastEventType.CREATIVE_VIEW
                        )
                        sendEvents(
                            vastEvents = getVastEventsForSend(),
                            eventType = VastEventType.START
                        )
                        sendEvents(
                            vastEvents = getVastEventsForSend(),
                            eventType = VastEventType.IMPRESSION
                        )
                    }
                }

                State.PLAYING_CONTENT, State.IDLE -> {
                    Timber.d("#VAST STOP/IDLE")
                    // Listeners get adStop whenever the state or ad changes to content or idle,
                    // even when no ad was playing before.
                    uiHandler.post {
                        forEachAdPlaybackListener { it.adStop() }
                    }
                    adViewedFramesManager.clear()
                }
            }
        }
    }

    private fun currentAdStateChanged(currentAd: VastAd? = null): VastAd? {
        // An explicitly passed ad wins; otherwise the current main ad is kept only while a client
        // ad plays, so the state does not drop it between ticks.
        return if (transitionJingle is TransitionJingle.InProgress){
            /*no main ad is tracked while the transition jingle is playing*/
            null
        }else {
            if (currentAd != null) {
                currentAd
            } else if (isClientAdActive()) {
                this.currentAd
            } else {
                null
            }
        }
    }

    /**
     * Each player action sends the URLs of its type for the current main or client ad.
     */
    fun onPause() = sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.PAUSE)

    fun onResume() = sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.RESUME)

    fun onAdSkippedEvent() = sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.SKIP)

    fun onFullscreenModeEnabled() = sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.FULL_SCREEN)

    fun onFullscreenModeDisabled() = sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.EXIT_FULL_SCREEN)

    fun onMute() = sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.MUTE)

    fun onUnMute() = sendEvents(vastEvents = getVastEventsForSend(), eventType = VastEventType.UNMUTE)

    /**
     * Icon click URLs are sent as they are, without filtering by type.
     */
    fun onIconClicked(icon: VastIcon) = sendEventsRaw(icon.clickTrackings)

    /**
     * Passes the completion straight to the ad frames manager.
     */
    fun onCompletelyPlayedEvent() = adViewedFramesManager.onCompletelyPlayedEvent()

    fun getLastAdBlock(
        from: DateTime, to: DateTime, onlyUnSkippable: Boolean
    ): AdBlockTimes? =
        getActiveAdEventMap()?.let { adMap ->
            val map = adMap.subMap(from, to)
            val filter: Map<DateTime, VastAd> = if (onlyUnSkippable) {
                map.filterValues { !it.canBeSkipped }
            } else map
            blockUtil.groupSortedAdsIntoBlocks(filter).lastOrNull()
        }

    fun getLastAd(eventId: String, from: DateTime, to: DateTime): VastAd? {
        return getActiveAdEventMap(eventId)?.let { adMap ->
            val filter = adMap.subMap(from, to)

            // Pre-rolls are skipped; the result is the latest main ad starting within the range.
            filter.values.lastOrNull { !it.isPreRoll() }
        }
    }

    private fun forEachAdPlaybackListener(fn: (AdPlaybackListener) -> Unit) {
        if (isClientAdActive()) {
            // With a client ad active but no client listener connected, nobody is notified.
            val listener = adPlaybackListeners[AdPlaybackListenerType.PLAYER_CLIENT] ?: return

            fn(listener)
        } else {
            adPlaybackListeners.filterKeys { it != AdPlaybackListenerType.PLAYER_CLIENT }.values.forEach(fn)
        }
    }

    fun connectMainAdPlaybackListener(listener: AdPlaybackListener) {
        adPlaybackListeners[AdPlaybackListenerType.PLAYER_MAIN] = listener
    }

    fun disconnectMainAdPlaybackListener() {
        adPlaybackListeners.remove(AdPlaybackListenerType.PLAYER_MAIN)
    }

    fun connectClientAdPlaybackListener(listener: AdPlaybackListener) {
        adPlaybackListeners[AdPlaybackListenerType.PLAYER_CLIENT] = listener
    }

    fun disconnectClientAdPlaybackListener() {
        adPlaybackListeners.remove(AdPlaybackListenerType.PLAYER_CLIENT)
    }

    /**
     * Order matters: IDLE is applied while currentAd still holds its value, so listeners get
     * adStop before the fields are cleared.
     */
    fun release() {
        Timber.d("#VAST disconnected from exoplayer")

        adBlocks.clear()

        onStateChanged(State.IDLE, currentAdStateChanged())
        currentAd = null

        resetClientAds()
        clearClientAdsSyncedMetaData()
        clientAds.clear()

        vastEventCache.evictAll()

        scope.coroutineContext.cancelChildren()
        xmlJob?.cancel()
        xmlJob = null

        updateWrapperJob?.cancel()
        updateWrapperJob = null

        adViewedFramesManager.clear()
        contentViewedFramesManager.clear()

        // Later frame callbacks find the pool null and submit nothing.
        threadPool?.shutdown()
        threadPool = null

        exoPlayer = null
    }

    /**
     * Moves to the next client ad of the current main ad: a null index becomes 0, otherwise it is
     * increased by one; e.g. with three ads and index 2 the next index 3 finds nothing, so the
     * index is reset and null returned.
     */
    fun switchToNextClientAd(playbackTitle: String, isUserAction:Boolean = false): AdPlayable? {
        val list = getClientAds(currentAd)
        Timber.d("#VAST switchToNextClientAd, size: ${list?.size}")
        return if (isPlayingAd() && !list.isNullOrEmpty()) {
            val nextIndex = (currentClientAdIndex?.plus(1)) ?: 0

            Timber.d("#VAST switchToNextClientAd, index: $nextIndex")

            list.getOrNull(nextIndex)?.let {
                // A user skip onto an ad flagged skipAllAfterSkipButton ends the whole client
                // sequence instead of playing it.
                if (isUserAction && it.skipAllAfterSkipButton){
                    resetClientAds()
                    null
                } else {
                    currentClientAdIndex = nextIndex
                    createAdPlayable(playbackTitle, it)
                }
            } ?: run {
                resetClientAds()
                null
            }
        } else {
            null
        }
    }

    /**
     * Builds the playable from the client ad's own fields, with its duration in milliseconds.
     */
    fun createAdPlayable(title: String, vastClientAd: VastClientAd): AdPlayable =
        playableFactory.createAdPlayable(
            playableId = vastClientAd.id,
            videoUrl = getClientAdMediaUrl(vastClientAd),
            parentPlayableName = title,
            playableName = vastClientAd.title,
            duration = Duration(vastClientAd.durationMs),
            type = vastClientAd.type,
            akaCode = vastClientAd.akaCode,
            adCategory = vastClientAd.adCategory
        )

    /**
     * Null when no index is set, when the current main ad has no client list, or when the index
     * lies beyond that list.
     */
    fun getActiveClientAd(): VastClientAd? = currentClientAdIndex?.let {
        getClientAds(currentAd)?.getOrNull(it)
    }

    private fun getVastEventsForSend(): List<VastEvent>? {
        // During a client ad the events are the client ad's own plus the main ad's wrapper events
        // with the asset URI filled in; otherwise only the main ad's events.
        return if (isClientAdActive()) {
           (getActiveClientAd()?.events ?: emptyList()) +
                    (getActiveEventsWrapper() ?: emptyList())
        } else {
            currentAd?.events
        }
    }

    private fun getActiveEventsWrapper(): List<VastEvent>? {
        val currentAd = getActiveClientAd() ?: return null
        val assetUri = getClientAdMediaUrl(currentAd)

        // Copies the main ad's wrapper events, changing only the URL, so the stored events keep
        // the macro.
        return this.currentAd?.eventsWrapper?.map {
            VastEvent(
                type = it.type,
                url = insertAssetUriIfNeeded(it.url,assetUri),
                offsetPercent = it.offsetPercent
            )
        }
    }

    /*fills the [ASSETURI] macro with the encoded media url of the client ad*/
    private fun insertAssetUriIfNeeded(url: String, replaceUrl:String): String {
        return if (url.contains("[ASSETURI]")) {
            // URLEncoder uses form encoding, so a space becomes '+' and a slash becomes %2F.
            val assetUri = URLEncoder.encode(replaceUrl, Charsets.UTF_8.name())
            url.replace("[ASSETURI]", assetUri)
        } else {
            url
        }
    }

    fun syncClientAdsWithLive(
        currentVastAd: VastAd?,
        currentStreamTimeMs: Long?,
        adEndMs: Long?
    ) {
        // Does nothing for missing times, a missing ad, a pre-roll, or an empty client list.
        if (currentStreamTimeMs == null || adEndMs == null) return
        if (currentVastAd == null || currentVastAd.isPreRoll()) return

        val clientAdsList = getClientAds(currentVastAd)

        if (clientAdsList.isNullOrEmpty()) return

        val remainingAdTimeMs =
            adEndMs - currentStreamTimeMs /*ms to end of ad*/

        var totalClientAdsTime = 0L
        val playableClientAds = mutableListOf<VastClientAd>()

        // Keeps client ads while their running total stays strictly below the remaining main ad
        // time; e.g. 30000 ms remaining with durations 10000, 15000 and 8000 keeps the first two,
        // since 33000 does not fit, and stops at the first ad that does not fit.
        for (clientAd in clientAdsList) {
            totalClientAdsTime += clientAd.durationMs
            if (totalClientAdsTime < remainingAdTimeMs) {
                playableClientAds.add(clientAd)
            } else break
        }

        // Replaces the stored list, so switchToNextClientAd only sees the ads that fit.
        clientAds[currentVastAd.id] = playableClientAds
    }

    private fun getClientAdMediaUrl(vastClientAd: VastClientAd) = vastClientAd.mediaUrl

    fun getClientAds(vastAd: VastAd?): List<VastClientAd>? = vastAd?.id?.let { adId -> clientAds[adId] }

    fun clearClientAds() {
        clientAds.clear()
    }

    fun clearClientAdsSyncedMetaData() {
        syncedClientAds.clear()
    }

    fun shouldPlayTransitionJingle(positionAfterAd: Long, liveStreamPosition: Long):Boolean {
        // True only when a jingle is Ready and the live position has not yet reached the position
        // after the ad.
        return transitionJingle is TransitionJingle.Ready && liveStreamPosition < positionAfterAd
    }

    /**
     * The jingle must be Ready, because the cast throws otherwise; the main ad is also recorded as
     * played live, which blocks later client-ad fetches for its id.
     */
    fun setTransitionJingleInProgress(mainAdId:String, mainAdStartTime: DateTime): VastClientAd {
        mainAdsPlayedInLive.add(mainAdId to mainAdStartTime)

        val transitionJingleModel = transitionJingle as TransitionJingle.Ready
        val transitionJingle = transitionJingleModel.transitionJingle
        this.transitionJingle = TransitionJingle.InProgress
        return transitionJingle
    }

    fun setTransitionJingleInProgressAsDone() {
        // Only InProgress changes to Empty; Ready and Empty are left as they are.
        if (transitionJingle is TransitionJingle.InProgress){
            transitionJingle = TransitionJingle.Empty
        }
    }

    fun isTransitionJingleActive(): Boolean {
        return transitionJingle is TransitionJingle.InProgress
    }

    /**
     * Removes main ads played in live mode before specified position
     * @param broadcastPosition [DateTime] specified position
     */
    fun filterMainAdsPlayedInLive(broadcastPosition: DateTime? = DateTime(0L)) {
        if (broadcastPosition == null) return

        // Keeps only pairs whose start is strictly before the position, in a new set; a null
        // position leaves the set unchanged.
        mainAdsPlayedInLive =
            mainAdsPlayedInLive
                .filter { it.second.isBefore(broadcastPosition) }
                .toMutableSet()
    }

    fun resetVastConfigsForNewPlayable() {
        // Clears the per-playable state in turn: synced client-ad ids, played-in-live main ads,
        // free seek, pre-roll and content frames.
        clearClientAdsSyncedMetaData()
        // the default DateTime(0L) clears mainAdsPlayedInLive
        filterMainAdsPlayedInLive()
        vastFreeSeek.reset()
        vastPreRoll.reset()
        // reset the content metadata needed for nielsen before the start event for the new playable
        contentViewedFramesManager.clear()
    }

    /**
     * Derived from the index alone, so resetClientAds is enough to end the client-ad path.
     */
    fun isClientAdActive(): Boolean = currentClientAdIndex != null

    fun isPlayingAd(): Boolean = currentAd != null

    fun resetClientAds() {
        currentClientAdIndex = null
    }

    /**
     * Only onStateChanged assigns these states; anything other than PLAYING_AD stops ad tracking.
     */
    internal enum class State {
        IDLE, PLAYING_CONTENT, PLAYING_AD
    }
}
