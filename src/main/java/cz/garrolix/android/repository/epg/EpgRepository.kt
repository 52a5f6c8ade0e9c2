/*
 * Holds EPG segments in memory and answers programme lookups from them without requests.
 * loadLiveSegment fetches an eight-hour window for all channels, and store adds it while dropping
 * the segments it covers. The timers set up by the two schedule methods refresh that window every
 * 30 minutes and purge old segments every hour. getProgram searches the stored segments newest
 * first, so the latest refresh wins where segments overlap. getWindow and getWindowFromApi
 * download windows without storing them.
 */
package cz.garrolix.android.repository.epg

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.epg.EpgRange
import cz.garrolix.android.entities.epg.EpgSegment
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.Api
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import timber.log.Timber

/** The live segment spans from this long before now ... */
private const val LIVE_SEGMENT_BACK_HOURS = 2
/** ... to this long after now. */
private const val LIVE_SEGMENT_FORWARD_HOURS = 6
/**
 * The live segment is reloaded this often, with the first reload one interval after scheduling.
 */
private const val LIVE_SEGMENT_UPDATE_INTERVAL_MINUTES = 30L
private const val PURGE_INTERVAL_MINUTES = 60L
/** Programmes that ended longer ago than this are purged. */
private const val PURGE_KEEP_HOURS = 24

/**
 * EPG of all channels (API epg, epg-event, epg-search). The app keeps EPG segments (programmes of a time
 * window, by channel) in memory: the live segment around now is loaded at login and refreshed regularly,
 * so what is on air can be answered without a request ([getProgram]); old programmes are purged.
 */
@Singleton
class EpgRepository @Inject constructor(
    private val api: Api,
    private val channelRepository: ChannelRepository,
    private val preferences: Preferences,
    private val timeInfo: TimeInfo
) : Repository {

    /**
     * Which channels an EPG list shows.
     */
    enum class Type {
        TV,
        RADIO
    }

    /**
     * Every change copies the array, so readers on any thread iterate a snapshot while the
     * io-thread timers add and remove segments.
     */
    private val segments = CopyOnWriteArrayList<EpgSegment>()

    /**
     * Drops all stored EPG once after an app update or logout asked for it ([Preferences.epgNeedsFullPurge]).
     */
    fun purgeDatabaseIfNeeded(): Completable = Completable.fromAction {
        // The flag is cleared after the purge, so the purge runs once per request.
        if (preferences.epgNeedsFullPurge) {
            Timber.d("#Epg full purge")
            segments.clear()
            preferences.epgNeedsFullPurge = false
        }
    }

    /**
     * Loads the live segment of all channels; an error does not stop the app loading.
     */
    fun initialLiveSegmentLoad(): Completable =
        loadLiveSegment()
            .doOnError { Timber.e(it, "#Epg initial live segment load failed") }
            .onErrorComplete()

    /**
     * Errors of a single reload are swallowed, so one failed request does not end the interval.
     */
    fun scheduleLiveEpgSegmentsUpdate(disposables: CompositeDisposable) {
        disposables.add(
            Observable.interval(LIVE_SEGMENT_UPDATE_INTERVAL_MINUTES, LIVE_SEGMENT_UPDATE_INTERVAL_MINUTES, TimeUnit.MINUTES, Schedulers.io())
                .flatMapCompletable { loadLiveSegment().onErrorComplete() }
                .subscribe({}, Timber::e)
        )
    }

    fun scheduleDatabasePurge(disposables: CompositeDisposable) {
        disposables.add(
            Observable.interval(PURGE_INTERVAL_MINUTES, PURGE_INTERVAL_MINUTES, TimeUnit.MINUTES, Schedulers.io())
                .subscribe({ purgeOld() }, Timber::e)
        )
    }

    /**
     * Frees what is not needed now: all segments but the one holding the current time.
     */
    fun purgeMemory(): Completable = Completable.fromAction {
        val now = timeInfo.now
        // Keeps only segments whose range contains now, then drops old ones as the hourly purge
        // does.
        segments.removeAll { now !in it.range }
        purgeOld()
    }

    /**
     * Downloads the programmes of [range] (not stored).
     */
    fun getWindowFromApi(range: EpgRange): Single<EpgSegment> =
        channelRepository.getChannels().flatMap { channels ->
            val rangeChannels = channels.slice(
                range.channelIndexFrom.coerceAtLeast(0)..range.channelIndexTo.coerceAtMost(channels.size - 1)
            )
            // The channel indices of the range are clamped to the list, so the live segment's 0 to
            // Int.MAX_VALUE takes every channel; an empty channel list gives an empty slice.
            getWindow(range, rangeChannels)
        }

    /**
     * Downloads the programmes of [channels] in the time of [range] (not stored).
     */
    fun getWindow(range: EpgRange, channels: List<Channel>): Single<EpgSegment> {
        // No channels means no request and an empty segment.
        if (channels.isEmpty()) return Single.just(EpgSegment(range, emptyMap()))
        return api.getEpgWindow(range.from, range.durationMinutes, true, null, null, channels)
            .firstOrError()
            .map { programs ->
                // Every requested channel is part of the segment, also those without programmes.
                val byChannel = channels.associate { channel ->
                    channel.id to programs[channel.id].orEmpty().sortedBy { it.startTime }
                }
                EpgSegment(range, byChannel)
            }
    }

    private fun loadLiveSegment(): Completable {
        val now = timeInfo.now
        // Starts at the full hour, two hours back: at 14:37 the window runs from 12:00 to 20:00.
        val from = now.withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0).minusHours(LIVE_SEGMENT_BACK_HOURS)
        val to = from.plusHours(LIVE_SEGMENT_BACK_HOURS + LIVE_SEGMENT_FORWARD_HOURS)
        return getWindowFromApi(EpgRange(from, to, 0, Int.MAX_VALUE))
            .doOnSuccess { store(it) }
            .ignoreElement()
    }

    /**
     * Keeps [segment], replacing stored segments it covers completely.
     */
    fun store(segment: EpgSegment) {
        // Removes stored segments lying wholly inside the new range, then adds the new segment
        // last. A stored 12:00 to 20:00 segment is replaced by a new 12:00 to 20:00 one, but a
        // stored 10:00 to 18:00 segment stays.
        segments.removeAll { !it.range.from.isBefore(segment.range.from) && !it.range.to.isAfter(segment.range.to) }
        segments.add(segment)
    }

    /**
     * The stored programme on [channel] at [time]; null when there is none or the EPG of that time is not loaded.
     */
    fun getProgram(channel: Channel, time: DateTime): Program? =
        segments.asReversed().firstNotNullOfOrNull { it.getProgram(channel, time) }

    fun getEvent(eventId: String): Single<Program> =
        api.getEpgEvent(eventId, null, null).firstOrError()

    /**
     * Programmes whose title matches [query] (epg-search; fewer than two characters give none).
     */
    fun search(query: String?): Single<List<Program>> =
        api.searchEpg(query, true).firstOrError()

    private fun purgeOld() {
        // Segments ending at or before 24 hours ago are removed. At 14:00, one that ended at 14:00
        // the day before goes, while one that ended at 14:01 stays.
        val limit = timeInfo.now.minusHours(PURGE_KEEP_HOURS)
        val old = segments.filter { !it.range.to.isAfter(limit) }
        segments.removeAll(old)
    }

    /**
     * Drops the EPG (logout, app exit); the scheduled updates end with the disposables they were given.
     */
    fun destroy() {
        // Only the stored segments are dropped; the timers end when their disposables are cleared.
        segments.clear()
    }

    override fun clearCache() {
        segments.clear()
    }
}

/**
 * The EPG list a channel belongs to.
 */
fun getRepositoryType(channel: Channel): EpgRepository.Type =
    if (channel.type == Channel.ChannelType.RADIO) EpgRepository.Type.RADIO else EpgRepository.Type.TV
